package torrelin;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Feed page request; tags 0 to 3 must stay in the same order and numbering on both sides.
 */
public final class GetFeedsReq extends JceStruct
{
    static int cache_eType;
    static byte[] cache_vctPassback;
    static {
        // One-byte sample that only marks tag 2 as a byte array for the reader.
        cache_vctPassback = new byte[1];
        cache_vctPassback[0] = (byte) 0;
    }
    private static final long serialVersionUID = 0L;
    public long uiUid = 0L;
    /**
     * eType starts at 1, and that value is sent when a constructor does not set it.
     */
    public int eType = 1;
    @Nullable
    public byte[] vctPassback = null;
    public long uHashtagId = 0L;

    public GetFeedsReq()
    {
    }

    public GetFeedsReq(long uiUid)
    {
        this.uiUid = uiUid;
    }

    public GetFeedsReq(long uiUid, int eType)
    {
        this.uiUid = uiUid;
        this.eType = eType;
    }

    public GetFeedsReq(long uiUid, int eType, byte[] vctPassback)
    {
        this.uiUid = uiUid;
        this.eType = eType;
        this.vctPassback = vctPassback;
    }

    public GetFeedsReq(long uiUid, int eType, byte[] vctPassback, long uHashtagId)
    {
        this.uiUid = uiUid;
        this.eType = eType;
        this.vctPassback = vctPassback;
        this.uHashtagId = uHashtagId;
    }

    @Override
    public void writeTo(JceOutputStream _os) {

        _os.write(this.uiUid, 0);
        _os.write(this.eType, 1);
        // Without a passback tag 2 is omitted, which the reader takes as a missing optional field.
        if (null != this.vctPassback) {
            _os.write(this.vctPassback, 2);
        }
        _os.write(this.uHashtagId, 3);
    }

    @Override
    public void readFrom(JceInputStream _is) {

        // Each read passes the current value as the fallback, so an absent tag keeps the field
        // default.
        this.uiUid = _is.read(this.uiUid, 0, false);
        this.eType = _is.read(this.eType, 1, false);
        this.vctPassback = _is.read(cache_vctPassback, 2, false);
        this.uHashtagId = _is.read(this.uHashtagId, 3, false);
    }
}
