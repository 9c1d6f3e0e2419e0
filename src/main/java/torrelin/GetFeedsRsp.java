package torrelin;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import ralvolia.SingleFeed;

/**
 * One page of feeds plus the passback and more-pages flag for the next request.
 */
public final class GetFeedsRsp extends JceStruct
{
    static ArrayList<SingleFeed> cache_vctFeeds;
    static {
        // Sample list whose single element gives the reader the element type of tag 0.
        cache_vctFeeds = new ArrayList<SingleFeed>();
        final SingleFeed feed = new SingleFeed();
        cache_vctFeeds.add(feed);
    }
    static byte[] cache_vctPassback;
    static {
        cache_vctPassback = new byte[1];
        cache_vctPassback[0] = (byte) 0;
    }
    private static final long serialVersionUID = 0L;
    @Nullable
    public ArrayList<SingleFeed> vctFeeds = null;
    @Nullable
    public byte[] vctPassback = null;
    /**
     * Defaults to true, so a reply missing tag 2 still reads as having more pages.
     */
    public boolean bHasMore = true;

    public GetFeedsRsp()
    {
    }

    public GetFeedsRsp(
        ArrayList<SingleFeed> vctFeeds)
    {
        this.vctFeeds = vctFeeds;
    }

    public GetFeedsRsp(
        ArrayList<SingleFeed> vctFeeds,
        byte[] vctPassback)
    {
        this.vctFeeds = vctFeeds;
        this.vctPassback = vctPassback;
    }

    public GetFeedsRsp(
        ArrayList<SingleFeed> vctFeeds,
        byte[] vctPassback,
        boolean bHasMore)
    {
        this.vctFeeds = vctFeeds;
        this.vctPassback = vctPassback;
        this.bHasMore = bHasMore;
    }

    @Override
    public void writeTo(JceOutputStream _os) {

        // Null fields are skipped so their tags are absent rather than empty.
        if (null != this.vctFeeds) {
            _os.write(this.vctFeeds, 0);
        }
        if (null != this.vctPassback) {
            _os.write(this.vctPassback, 1);
        }
        _os.write(this.bHasMore, 2);
    }

    @Override
    public void readFrom(JceInputStream _is) {

        this.vctFeeds = ((ArrayList<SingleFeed>)_is.read(cache_vctFeeds, 0, false));
        this.vctPassback = _is.read(cache_vctPassback, 1, false);
        this.bHasMore = _is.read(this.bHasMore, 2, false);
    }
}
