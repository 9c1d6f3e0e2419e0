package TalneLix;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Two-field reply keyed by tags 0 and 1, both required in each direction.
 */
public final class RspBack extends JceStruct {
    private static final long serialVersionUID = 0;
    static int cache_result;
    @Nullable
    public String errmsg = "";
    public int result = 0;

    public RspBack() {
    }

    public RspBack(int result) {
        this.result = result;
    }

    public RspBack(int result, String errmsg) {
        this.result = result;
        this.errmsg = errmsg;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.result = jceInputStream.read(this.result, 0, true);
        this.errmsg = jceInputStream.readString(1, true);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.result, 0);
        // errmsg has no null guard here, so it must be set before writing.
        jceOutputStream.write(this.errmsg, 1);
    }
}
