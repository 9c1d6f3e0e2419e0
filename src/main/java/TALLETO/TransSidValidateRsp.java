package TALLETO;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TransSidValidateRsp extends JceStruct {
    /**
     * This one-byte array serves only as a type prototype for the byte-array read in readFrom. Its
     * content is never returned as a default, because tag 1 is required.
     */
    static byte[] defaultA8key;

    static {
        defaultA8key = new byte[1];
        defaultA8key[0] = 0;
    }

    private static final long serialVersionUID = 0;
    public long uUin = 0;
    @Nullable
    public byte[] a8key = null;
    public int retcode = 0;

    public TransSidValidateRsp() {
    }

    public TransSidValidateRsp(long uUin) {
        this.uUin = uUin;
    }

    public TransSidValidateRsp(long uUin, byte[] a8key) {
        this.uUin = uUin;
        this.a8key = a8key;
    }

    public TransSidValidateRsp(long uUin, byte[] a8key, int retcode) {
        this.uUin = uUin;
        this.a8key = a8key;
        this.retcode = retcode;
    }

    /**
     * a8key is written without a null check, and the reader requires tag 1, so it must be set
     * before sending.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.uUin, 0);
        _os.write(this.a8key, 1);
        _os.write(this.retcode, 2);
    }

    /**
     * Tags 0 and 1 are required. The retcode at tag 2 is optional and keeps its current value when
     * absent.
     */
    public void readFrom(JceInputStream _is) {
        this.uUin = _is.read(this.uUin, 0, true);
        this.a8key = _is.read(defaultA8key, 1, true);
        this.retcode = _is.read(this.retcode, 2, false);
    }
}
