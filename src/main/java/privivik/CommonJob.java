package privivik;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Outer job envelope; eType holds a JobType value.
 */
public final class CommonJob extends JceStruct {
    private static final long serialVersionUID = 0L;
    static int eTypeCache;
    /**
     * This one-element array only marks tag 1 as a byte array for the reader.
     */
    static byte[] vctFailCtxCache = new byte[]{0};
    public int eType = 0;
    @Nullable
    public byte[] vctFailCtx = null;

    public CommonJob() {
    }

    public CommonJob(int eType) {
        this.eType = eType;
    }

    public CommonJob(int eType, byte[] vctFailCtx) {
        this.eType = eType;
        this.vctFailCtx = vctFailCtx;
    }


    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(eType, 0);
        // A null vctFailCtx is omitted, so tag 1 is absent when decoded.
        if (null != vctFailCtx) {
            _os.write(vctFailCtx, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.eType = _is.read(eType, 0, false);
        this.vctFailCtx = _is.read(vctFailCtxCache, 1, false);
    }

}
