package torrelin;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Hashtag list request; only the paging passback is sent, under tag 0.
 */
public final class HashtagListReq extends JceStruct
{
    static byte[] cache_vctPassback;
    static {
        // One-byte sample marking tag 0 as a byte array for the reader.
        cache_vctPassback = new byte[1];
        cache_vctPassback[0] = (byte) 0;
    }
    private static final long serialVersionUID = 0L;
    @Nullable
    public byte[] vctPassback = null;

    public HashtagListReq()
    {
    }

    public HashtagListReq(
        byte[] vctPassback)
    {
        this.vctPassback = vctPassback;
    }

    @Override
    public void writeTo(JceOutputStream _os) {

        // A null passback is omitted, which asks for the first page.
        if (null != this.vctPassback) {
            _os.write(this.vctPassback, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {

        this.vctPassback = _is.read(cache_vctPassback, 0, false);
    }
}
