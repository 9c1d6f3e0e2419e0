package TALLETO;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Reply with two required strings at tags 0 and 1; both default to empty.
 */
public final class TransUin2OpenidRsp extends JceStruct {
    private static final long serialVersionUID = 0;
    @Nullable
    public String sOpenid;
    @Nullable
    public String sOpenkey;

    public TransUin2OpenidRsp() {
        this.sOpenid = "";
        this.sOpenkey = "";
    }

    public TransUin2OpenidRsp(String sOpenid) {
        this.sOpenid = "";
        this.sOpenkey = "";
        this.sOpenid = sOpenid;
    }

    public TransUin2OpenidRsp(String sOpenid, String sOpenkey) {
        this.sOpenid = "";
        this.sOpenkey = "";
        this.sOpenid = sOpenid;
        this.sOpenkey = sOpenkey;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Both strings are written unconditionally, so neither may be null at write time despite
        // the annotations.
        jceOutputStream.write(this.sOpenid, 0);
        jceOutputStream.write(this.sOpenkey, 1);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Both tags must be present on decode, and the order follows the tag numbers.
        this.sOpenid = jceInputStream.readString(0, true);
        this.sOpenkey = jceInputStream.readString(1, true);
    }
}
