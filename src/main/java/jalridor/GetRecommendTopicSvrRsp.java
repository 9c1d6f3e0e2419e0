package jalridor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import dorroto.RecommendTrace;

import eltaza.PassBack;
import eltaza.RecommendTopicItem;

/**
 * Response carrying recommended topics plus the PassBack to send with the next page request.
 */
public final class GetRecommendTopicSvrRsp extends JceStruct {
    private static final long serialVersionUID = 0;
    static ArrayList<RecommendTopicItem> cache_vctRecommendTopic;
    static PassBack cache_stPassBack;
    static RecommendTrace cache_stRecTrace;
    @Nullable
    public ArrayList<RecommendTopicItem> vctRecommendTopic = null;
    @Nullable
    public PassBack stPassBack = null;
    /**
     * Paging flag, written on every call and read back as 0 when the tag is missing, so an old or
     * partial payload reads as having no more pages.
     */
    public byte cHasMore = 0;
    @Nullable
    public RecommendTrace stRecTrace = null;

    public GetRecommendTopicSvrRsp() {
    }

    public GetRecommendTopicSvrRsp(ArrayList<RecommendTopicItem> vctRecommendTopic) {
        this.vctRecommendTopic = vctRecommendTopic;
    }

    public GetRecommendTopicSvrRsp(ArrayList<RecommendTopicItem> vctRecommendTopic,
                                   PassBack stPassBack) {
        this.vctRecommendTopic = vctRecommendTopic;
        this.stPassBack = stPassBack;
    }

    public GetRecommendTopicSvrRsp(ArrayList<RecommendTopicItem> vctRecommendTopic,
                                   PassBack stPassBack,
                                   byte cHasMore) {
        this.vctRecommendTopic = vctRecommendTopic;
        this.stPassBack = stPassBack;
        this.cHasMore = cHasMore;
    }

    public GetRecommendTopicSvrRsp(ArrayList<RecommendTopicItem> vctRecommendTopic,
                                   PassBack stPassBack,
                                   byte cHasMore,
                                   RecommendTrace stRecTrace) {
        this.vctRecommendTopic = vctRecommendTopic;
        this.stPassBack = stPassBack;
        this.cHasMore = cHasMore;
        this.stRecTrace = stRecTrace;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Skipping a null list means an empty result and a missing field decode the same way;
        // callers must null-check vctRecommendTopic.
        if (null != this.vctRecommendTopic) {
            _os.write(this.vctRecommendTopic, 0);
        }
        if (null != this.stPassBack) {
            _os.write(this.stPassBack, 1);
        }
        _os.write(this.cHasMore, 2);
        if (null != this.stRecTrace) {
            _os.write(this.stRecTrace, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.vctRecommendTopic =
                (ArrayList<RecommendTopicItem>) _is.read(cache_vctRecommendTopic, 0, false);
        this.stPassBack = (PassBack) _is.read(cache_stPassBack, 1, false);
        this.cHasMore = _is.read(this.cHasMore, 2, false);
        this.stRecTrace = (RecommendTrace) _is.read(cache_stRecTrace, 3, false);
    }

    static {
        // Decode templates built once per class load and shared by all instances; they are never
        // returned to callers, only used to drive type detection.
        cache_vctRecommendTopic = new ArrayList<RecommendTopicItem>();
        cache_vctRecommendTopic.add(new RecommendTopicItem());
        cache_stPassBack = new PassBack();
        cache_stRecTrace = new RecommendTrace();
    }
}
