package TALLETO;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Request with a long at tag 0 and a string at tag 1, both required when read.
 */
public final class TransUin2OpenidReq extends JceStruct {
    private static final long serialVersionUID = 0;
    @Nullable
    public String sSkey;
    public long uUin;

    public TransUin2OpenidReq() {
        this.uUin = 0;
        this.sSkey = "";
    }

    public TransUin2OpenidReq(long uUin) {
        this.uUin = 0;
        this.sSkey = "";
        this.uUin = uUin;
    }

    public TransUin2OpenidReq(long uUin, String sSkey) {
        this.uUin = 0;
        this.sSkey = "";
        this.uUin = uUin;
        this.sSkey = sSkey;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.uUin, 0);
        // This is written even when null, unlike the optional fields elsewhere, so a null sSkey is
        // handed straight to the stream.
        jceOutputStream.write(this.sSkey, 1);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.uUin = jceInputStream.read(this.uUin, 0, true);
        // Required read: decoding fails when tag 1 is absent, so writers must always emit it.
        this.sSkey = jceInputStream.readString(1, true);
    }
}
