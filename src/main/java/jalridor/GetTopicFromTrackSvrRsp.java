package jalridor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

import dorroto.RecommendTrace;

/**
 * Response mapping each key string to a Long topic id.
 */
public final class GetTopicFromTrackSvrRsp extends JceStruct {
    private static final long serialVersionUID = 0;
    static Map<String, Long> cache_mapTopicId;
    static RecommendTrace cache_stRecTrace;
    @Nullable
    public Map<String, Long> mapTopicId = null;
    @Nullable
    public RecommendTrace stRecTrace = null;

    public GetTopicFromTrackSvrRsp() {
    }

    public GetTopicFromTrackSvrRsp(Map<String, Long> mapTopicId) {
        this.mapTopicId = mapTopicId;
    }

    public GetTopicFromTrackSvrRsp(Map<String, Long> mapTopicId, RecommendTrace stRecTrace) {
        this.mapTopicId = mapTopicId;
        this.stRecTrace = stRecTrace;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.mapTopicId) {
            _os.write(this.mapTopicId, 0);
        }
        if (null != this.stRecTrace) {
            _os.write(this.stRecTrace, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Null when tag 0 is missing; an empty map is only produced if the server sent one.
        this.mapTopicId = (Map<String, Long>) _is.read(cache_mapTopicId, 0, false);
        this.stRecTrace = (RecommendTrace) _is.read(cache_stRecTrace, 1, false);
    }

    static {
        // A map template needs one sample entry so the reader can learn both the key type (String)
        // and the value type (Long).
        cache_mapTopicId = new HashMap<String, Long>();
        Long topicId = 0L;
        cache_mapTopicId.put("", topicId);
        cache_stRecTrace = new RecommendTrace();
    }
}
