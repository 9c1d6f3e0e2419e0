package selberel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * The one-byte static array only tells the reader that tag 1 holds a byte array.
 */
public final class GetTemplateListByClassIdReq extends JceStruct {
    static byte[] cache_binPassback = new byte[1];
    private static final long serialVersionUID = 0L;

    static {
        cache_binPassback[0] = 0;
    }

    /**
     * The class id is always written, so zero is sent rather than omitted.
     */
    public long uClassId = 0L;
    @Nullable
    public byte[] binPassback = null;

    public GetTemplateListByClassIdReq() {
    }

    public GetTemplateListByClassIdReq(long uClassId) {
        this.uClassId = uClassId;
    }

    public GetTemplateListByClassIdReq(long uClassId, byte[] binPassback) {
        this.uClassId = uClassId;
        this.binPassback = binPassback;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.uClassId, 0);
        // A null passback is omitted, which a reader cannot tell apart from one that was never
        // sent.
        if (this.binPassback != null) {
            stream.write(this.binPassback, 1);
        }

    }

    @Override
    public void readFrom(JceInputStream stream) {
        this.uClassId = stream.read(this.uClassId, 0, false);
        // The cache array is a type hint and is not copied into the field.
        this.binPassback = stream.read(cache_binPassback, 1, false);
    }
}
