package selberel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * The request holds only the passback bytes under tag 0, and a null value sends an empty message.
 */
public final class GetTemplateListReq extends JceStruct {
    static byte[] cache_binPassback = new byte[1];
    private static final long serialVersionUID = 0L;

    static {
        cache_binPassback[0] = 0;
    }

    @Nullable
    public byte[] binPassback = null;

    public GetTemplateListReq() {
    }

    public GetTemplateListReq(byte[] binPassback) {
        this.binPassback = binPassback;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        if (this.binPassback != null) {
            stream.write(this.binPassback, 0);
        }

    }

    @Override
    public void readFrom(JceInputStream stream) {
        // A missing tag 0 leaves the passback to the library's default for an absent optional
        // field.
        this.binPassback = stream.read(cache_binPassback, 0, false);
    }
}
