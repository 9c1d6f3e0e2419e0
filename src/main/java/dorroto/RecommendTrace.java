package dorroto;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Recommendation trace data in JCE form, with tags 0 to 8. Strings and mapExt may be null and are
 * then left out of the stream. The four long fields are always written.
 */
public final class RecommendTrace extends JceStruct {
    public RecommendTrace() {
    }

    public RecommendTrace(String strTraceId) {
        this.strTraceId = strTraceId;
    }

    public RecommendTrace(String strTraceId, long uItemType) {
        this.strTraceId = strTraceId;
        this.uItemType = uItemType;
    }

    public RecommendTrace(String strTraceId, long uItemType, long uAlgorithmType) {
        this.strTraceId = strTraceId;
        this.uItemType = uItemType;
        this.uAlgorithmType = uAlgorithmType;
    }

    public RecommendTrace(String strTraceId, long uItemType, long uAlgorithmType, String strAlgorithmId) {
        this.strTraceId = strTraceId;
        this.uItemType = uItemType;
        this.uAlgorithmType = uAlgorithmType;
        this.strAlgorithmId = strAlgorithmId;
    }

    public RecommendTrace(String strTraceId, long uItemType, long uAlgorithmType, String strAlgorithmId, String strRecReason) {
        this.strTraceId = strTraceId;
        this.uItemType = uItemType;
        this.uAlgorithmType = uAlgorithmType;
        this.strAlgorithmId = strAlgorithmId;
        this.strRecReason = strRecReason;
    }

    public RecommendTrace(String strTraceId, long uItemType, long uAlgorithmType, String strAlgorithmId, String strRecReason, String strRecReasonTitle) {
        this.strTraceId = strTraceId;
        this.uItemType = uItemType;
        this.uAlgorithmType = uAlgorithmType;
        this.strAlgorithmId = strAlgorithmId;
        this.strRecReason = strRecReason;
        this.strRecReasonTitle = strRecReasonTitle;
    }

    public RecommendTrace(String strTraceId, long uItemType, long uAlgorithmType, String strAlgorithmId, String strRecReason, String strRecReasonTitle, long uRecReasonId) {
        this.strTraceId = strTraceId;
        this.uItemType = uItemType;
        this.uAlgorithmType = uAlgorithmType;
        this.strAlgorithmId = strAlgorithmId;
        this.strRecReason = strRecReason;
        this.strRecReasonTitle = strRecReasonTitle;
        this.uRecReasonId = uRecReasonId;
    }

    public RecommendTrace(String strTraceId, long uItemType, long uAlgorithmType, String strAlgorithmId, String strRecReason, String strRecReasonTitle, long uRecReasonId, long uABTestGroupId) {
        this.strTraceId = strTraceId;
        this.uItemType = uItemType;
        this.uAlgorithmType = uAlgorithmType;
        this.strAlgorithmId = strAlgorithmId;
        this.strRecReason = strRecReason;
        this.strRecReasonTitle = strRecReasonTitle;
        this.uRecReasonId = uRecReasonId;
        this.uABTestGroupId = uABTestGroupId;
    }

    /**
     * mapExt is stored by reference, not copied, so later changes to the caller's map show up in
     * this object.
     */
    public RecommendTrace(String strTraceId, long uItemType, long uAlgorithmType, String strAlgorithmId, String strRecReason, String strRecReasonTitle, long uRecReasonId, long uABTestGroupId, Map<String, String> mapExt) {
        this.strTraceId = strTraceId;
        this.uItemType = uItemType;
        this.uAlgorithmType = uAlgorithmType;
        this.strAlgorithmId = strAlgorithmId;
        this.strRecReason = strRecReason;
        this.strRecReasonTitle = strRecReasonTitle;
        this.uRecReasonId = uRecReasonId;
        this.uABTestGroupId = uABTestGroupId;
        this.mapExt = mapExt;
    }

    @Nullable
    public String strTraceId = "";
    public long uItemType = 0L;
    public long uAlgorithmType = 0L;
    @Nullable
    public String strAlgorithmId = "";
    @Nullable
    public String strRecReason = "";
    @Nullable
    public String strRecReasonTitle = "";
    public long uRecReasonId = 0L;
    public long uABTestGroupId = 0L;
    /**
     * Defaults to null, so tag 8 is absent from the output until a map is assigned.
     */
    @Nullable
    public Map<String, String> mapExt = null;

    @Override
    public void writeTo(JceOutputStream _os) {
        // The writes must keep the same tag numbers as readFrom. Adding a field means using a new
        // tag above 8 rather than reusing an existing one.
        if (this.strTraceId != null) {
            _os.write(this.strTraceId, 0);
        }
        _os.write(this.uItemType, 1);
        _os.write(this.uAlgorithmType, 2);
        if (this.strAlgorithmId != null) {
            _os.write(this.strAlgorithmId, 3);
        }
        if (this.strRecReason != null) {
            _os.write(this.strRecReason, 4);
        }
        if (this.strRecReasonTitle != null) {
            _os.write(this.strRecReasonTitle, 5);
        }
        _os.write(this.uRecReasonId, 6);
        _os.write(this.uABTestGroupId, 7);
        if (this.mapExt != null) {
            _os.write(this.mapExt, 8);
        }
    }

    /**
     * Static template map that tells the reader the key and value types for tag 8. Its single
     * sample entry is filled in by the static block below. Clearing or retyping it would change
     * how tag 8 is decoded for every RecommendTrace.
     */
    static Map<String, String> cache_mapExt = new HashMap<String, String>();

    // Sample entry that tells the JCE reader the map's key and value types
    static {
        cache_mapExt.put("", "");
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.strTraceId = _is.readString(0, false);
        this.uItemType = _is.read(this.uItemType, 1, false);
        this.uAlgorithmType = _is.read(this.uAlgorithmType, 2, false);
        this.strAlgorithmId = _is.readString(3, false);
        this.strRecReason = _is.readString(4, false);
        this.strRecReasonTitle = _is.readString(5, false);
        this.uRecReasonId = _is.read(this.uRecReasonId, 6, false);
        this.uABTestGroupId = _is.read(this.uABTestGroupId, 7, false);
        // The unchecked cast depends on cache_mapExt holding String keys and values. The result is
        // null when tag 8 is absent.
        this.mapExt = (Map<String, String>) _is.read(cache_mapExt, 8, false);
    }

    private static final long serialVersionUID = 0L;
}
