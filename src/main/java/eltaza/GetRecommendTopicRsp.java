package eltaza;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import dorroto.RecommendTrace;

/**
 * Response for topic recommendations. Paging is signalled by a byte flag, unlike the boolean used
 * in the hashtag response.
 */
public final class GetRecommendTopicRsp extends JceStruct {
    @Nullable
    public ArrayList<RecommendTopicItem> vctRecommendTopic = null;
    @Nullable
    public PassBack stPassBack = null;
    /**
     * Defaults to 0, and a missing tag 2 keeps the current value, so an older sender's reply reads
     * as having no more pages.
     */
    public byte cHasMore = 0;
    @Nullable
    public RecommendTrace stRecTrace = null;
    private static final long serialVersionUID = 0L;
    static ArrayList<RecommendTopicItem> cache_vctRecommendTopic;
    static PassBack cache_stPassBack;
    static RecommendTrace cache_stRecTrace;

    public GetRecommendTopicRsp() {
    }

    public GetRecommendTopicRsp(ArrayList<RecommendTopicItem> vctRecommendTopic) {
        this.vctRecommendTopic = vctRecommendTopic;
    }

    public GetRecommendTopicRsp(ArrayList<RecommendTopicItem> vctRecommendTopic, PassBack stPassBack) {
        this.vctRecommendTopic = vctRecommendTopic;
        this.stPassBack = stPassBack;
    }

    public GetRecommendTopicRsp(ArrayList<RecommendTopicItem> vctRecommendTopic, PassBack stPassBack, byte cHasMore) {
        this.vctRecommendTopic = vctRecommendTopic;
        this.stPassBack = stPassBack;
        this.cHasMore = cHasMore;
    }

    public GetRecommendTopicRsp(ArrayList<RecommendTopicItem> vctRecommendTopic, PassBack stPassBack, byte cHasMore, RecommendTrace stRecTrace) {
        this.vctRecommendTopic = vctRecommendTopic;
        this.stPassBack = stPassBack;
        this.cHasMore = cHasMore;
        this.stRecTrace = stRecTrace;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.vctRecommendTopic) {
            _os.write(this.vctRecommendTopic, 0);
        }

        if (null != this.stPassBack) {
            _os.write(this.stPassBack, 1);
        }

        // Always written, even when it is 0, so the receiver always gets an explicit paging flag.
        _os.write(this.cHasMore, 2);
        if (null != this.stRecTrace) {
            _os.write(this.stRecTrace, 3);
        }

    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The field order here must match the tag numbers in writeTo. Moving a tag breaks
        // compatibility with existing peers.
        this.vctRecommendTopic = (ArrayList<RecommendTopicItem>) _is.read(cache_vctRecommendTopic, 0, false);
        this.stPassBack = (PassBack) _is.read(cache_stPassBack, 1, false);
        this.cHasMore = _is.read(this.cHasMore, 2, false);
        this.stRecTrace = (RecommendTrace) _is.read(cache_stRecTrace, 3, false);
    }

    static {
        // The sample topic item supplies the list element type for decoding. The other caches only
        // supply their struct types.
        cache_vctRecommendTopic = new ArrayList();
        RecommendTopicItem item = new RecommendTopicItem();
        cache_vctRecommendTopic.add(item);
        cache_stPassBack = new PassBack();
        cache_stRecTrace = new RecommendTrace();
    }
}
