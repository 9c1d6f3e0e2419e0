package torrelin;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Request for a hashtag's UGC list with sort type and passback.
 */
public final class HashtagUgcListReq extends JceStruct
{
    static int cache_eSortType;
    static byte[] cache_vctPassback;
    static {
        // One-byte sample marking tag 2 as a byte array for the reader.
        cache_vctPassback = new byte[1];
        cache_vctPassback[0] = (byte) 0;
    }
    private static final long serialVersionUID = 0L;
    public long uHashtagId = 0L;
    //排序方式
    public int eSortType = 2;
    @Nullable
    public byte[] vctPassback = null;

    public HashtagUgcListReq()
    {
    }

    public HashtagUgcListReq(
        long uHashtagId)
    {
        this.uHashtagId = uHashtagId;
    }

    public HashtagUgcListReq(
        long uHashtagId,
        int eSortType)
    {
        this.uHashtagId = uHashtagId;
        this.eSortType = eSortType;
    }

    public HashtagUgcListReq(
        long uHashtagId,
        int eSortType,
        byte[] vctPassback)
    {
        this.uHashtagId = uHashtagId;
        this.eSortType = eSortType;
        this.vctPassback = vctPassback;
    }

    @Override
    public void writeTo(JceOutputStream _os) {

        // Id and sort type are primitives and so are always written, including zero.
        _os.write(this.uHashtagId, 0);
        _os.write(this.eSortType, 1);
        // Passback is omitted on the first page.
        if (null != this.vctPassback) {
            _os.write(this.vctPassback, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {

        this.uHashtagId = _is.read(this.uHashtagId, 0, false);
        // An absent tag 1 keeps the eSortType default of 2.
        this.eSortType = _is.read(this.eSortType, 1, false);
        this.vctPassback = _is.read(cache_vctPassback, 2, false);
    }
}
