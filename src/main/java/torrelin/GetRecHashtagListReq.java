package torrelin;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Recommended hashtag list request carrying only the passback from the previous page.
 */
public final class GetRecHashtagListReq extends JceStruct
{
    static byte[] cache_vctPassback;
    static {
        // One-byte sample that only marks tag 0 as a byte array.
        cache_vctPassback = new byte[1];
        cache_vctPassback[0] = (byte) 0;
    }
    private static final long serialVersionUID = 0L;
    @Nullable
    public byte[] vctPassback = null;

    public GetRecHashtagListReq()
    {
    }

    public GetRecHashtagListReq(
        byte[] vctPassback)
    {
        this.vctPassback = vctPassback;
    }

    @Override
    public void writeTo(JceOutputStream _os) {

        // The first page sends no passback, leaving tag 0 absent.
        if (null != this.vctPassback) {
            _os.write(this.vctPassback, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {

        this.vctPassback = _is.read(cache_vctPassback, 0, false);
    }
}
