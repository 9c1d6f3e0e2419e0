package ralvolia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Same layout as GetFeedsRsp, plus uiFollowingCount at tag 3. cHasMore and uiFollowingCount are
 * always written.
 */
public final class GetFollowFeedSvrRsp extends JceStruct {
    private static final long serialVersionUID = 0L;
    /**
     * The single SingleFeed element tells the reader the list's element type. These prototypes are
     * shared, so never modify them.
     */
    static ArrayList<SingleFeed> feedsCache = new ArrayList();
    static byte[] feedsPassbackCache = new byte[1];
    @Nullable
    public ArrayList<SingleFeed> vctFeeds;
    public byte cHasMore;
    @Nullable
    public byte[] binFeedsPassback;
    public long uiFollowingCount;

    public GetFollowFeedSvrRsp() {
        this.vctFeeds = null;
        this.cHasMore = 0;
        this.binFeedsPassback = null;
        this.uiFollowingCount = 0L;
    }

    public GetFollowFeedSvrRsp(ArrayList<SingleFeed> vctFeeds) {
        this.vctFeeds = vctFeeds;
        this.cHasMore = 0;
        this.binFeedsPassback = null;
        this.uiFollowingCount = 0L;
    }

    public GetFollowFeedSvrRsp(ArrayList<SingleFeed> vctFeeds, byte cHasMore) {
        this.vctFeeds = vctFeeds;
        this.cHasMore = cHasMore;
        this.binFeedsPassback = null;
        this.uiFollowingCount = 0L;
    }

    public GetFollowFeedSvrRsp(ArrayList<SingleFeed> vctFeeds, byte cHasMore, byte[] binFeedsPassback) {
        this.vctFeeds = vctFeeds;
        this.cHasMore = cHasMore;
        this.binFeedsPassback = binFeedsPassback;
        this.uiFollowingCount = 0L;
    }

    public GetFollowFeedSvrRsp(ArrayList<SingleFeed> vctFeeds, byte cHasMore, byte[] binFeedsPassback, long uiFollowingCount) {
        this.vctFeeds = vctFeeds;
        this.cHasMore = cHasMore;
        this.binFeedsPassback = binFeedsPassback;
        this.uiFollowingCount = uiFollowingCount;
    }

    public void writeTo(JceOutputStream _os) {
        if (this.vctFeeds != null) {
            _os.write(this.vctFeeds, 0);
        }

        _os.write(this.cHasMore, 1);
        if (this.binFeedsPassback != null) {
            _os.write(this.binFeedsPassback, 2);
        }

        _os.write(this.uiFollowingCount, 3);
    }

    /**
     * Reads follow the tag order of writeTo. A message without tag 3 leaves uiFollowingCount at
     * its current value.
     */
    public void readFrom(JceInputStream _is) {
        this.vctFeeds = (ArrayList) _is.read(feedsCache, 0, false);
        this.cHasMore = _is.read(this.cHasMore, 1, false);
        this.binFeedsPassback = _is.read(feedsPassbackCache, 2, false);
        this.uiFollowingCount = _is.read(this.uiFollowingCount, 3, false);
    }

    static {
        feedsCache.add(new SingleFeed());
        feedsPassbackCache[0] = 0;
    }
}
