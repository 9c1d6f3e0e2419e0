package torrelin;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Request for details of several hashtags at once; the single field travels under tag 0.
 */
public final class BatchHashtagDetailReq extends JceStruct
{
    static ArrayList<Long> cache_vecHashtagId;
    static {
        // Sample list for the JCE reader: its one element tells read() what element type to
        // decode; it is never sent.
        cache_vecHashtagId = new ArrayList<Long>();
        final long hashtagId = 0L;
        cache_vecHashtagId.add(Long.valueOf(hashtagId));
    }
    private static final long serialVersionUID = 0L;
    @Nullable
    public ArrayList<Long> vecHashtagId = null;

    public BatchHashtagDetailReq()
    {
    }

    public BatchHashtagDetailReq(
        ArrayList<Long> vecHashtagId)
    {
        this.vecHashtagId = vecHashtagId;
    }

    @Override
    public void writeTo(JceOutputStream _os) {

        // A null list writes nothing, so the reader falls back and the field comes back null.
        if (null != this.vecHashtagId) {
            _os.write(this.vecHashtagId, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {

        this.vecHashtagId = ((ArrayList<Long>)_is.read(cache_vecHashtagId, 0, false));
    }
}
