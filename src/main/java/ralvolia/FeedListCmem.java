package ralvolia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FeedListCmem extends JceStruct {
    private static final long serialVersionUID = 0L;
    /**
     * This prototype list's single element tells the reader to decode FeedItemCmem entries. Every
     * instance shares it, so never modify it.
     */
    static ArrayList<FeedItemCmem> feedListCache = new ArrayList();
    @Nullable
    public ArrayList<FeedItemCmem> vctFeedList;

    public FeedListCmem() {
        this.vctFeedList = null;
    }

    public FeedListCmem(ArrayList<FeedItemCmem> vctFeedList) {
        this.vctFeedList = vctFeedList;
    }

    /**
     * A null list writes nothing for tag 0, so the reader sees the field as absent.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.vctFeedList != null) {
            _os.write(this.vctFeedList, 0);
        }

    }

    public void readFrom(JceInputStream _is) {
        this.vctFeedList = (ArrayList) _is.read(feedListCache, 0, false);
    }

    static {
        feedListCache.add(new FeedItemCmem());
    }
}
