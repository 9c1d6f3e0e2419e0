package eltaza;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import dorroto.RecommendTrace;

import talvivan.TrackBaseInfo;

/**
 * Track entry holding base info (tag 0), an int reason (tag 1) and a trace (tag 2); only the int
 * is always serialized.
 */
public final class RecommendTrackItem extends JceStruct
{
    /**
     * Not used by readFrom or writeTo in this class.
     */
    static int cache_emRecReason;
    private static final long serialVersionUID = 0L;
    @Nullable
    public TrackBaseInfo stTrackBaseInfo = null;
    public int emRecReason = 0;
    @Nullable
    public RecommendTrace stRecTrace = null;

    public RecommendTrackItem()
    {
    }

    public RecommendTrackItem(TrackBaseInfo stTrackBaseInfo)
    {
        this.stTrackBaseInfo = stTrackBaseInfo;
    }

    public RecommendTrackItem(TrackBaseInfo stTrackBaseInfo, int emRecReason)
    {
        this.stTrackBaseInfo = stTrackBaseInfo;
        this.emRecReason = emRecReason;
    }

    public RecommendTrackItem(TrackBaseInfo stTrackBaseInfo, int emRecReason, RecommendTrace stRecTrace)
    {
        this.stTrackBaseInfo = stTrackBaseInfo;
        this.emRecReason = emRecReason;
        this.stRecTrace = stRecTrace;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (null != this.stTrackBaseInfo) {
            _os.write(this.stTrackBaseInfo, 0);
        }
        _os.write(this.emRecReason, 1);
        if (null != this.stRecTrace) {
            _os.write(this.stRecTrace, 2);
        }
    }

    /**
     * Prototypes that give the JCE reader the struct types for tags 0 and 2.
     */
    static TrackBaseInfo cache_stTrackBaseInfo = new TrackBaseInfo();
    static RecommendTrace cache_stRecTrace = new RecommendTrace();

    public void readFrom(JceInputStream _is)
    {
        this.stTrackBaseInfo = (TrackBaseInfo) _is.read(cache_stTrackBaseInfo, 0, false);
        // When tag 1 is absent, emRecReason keeps its current value, 0 by default.
        this.emRecReason = _is.read(this.emRecReason, 1, false);
        this.stRecTrace = (RecommendTrace) _is.read(cache_stRecTrace, 2, false);
    }
}
