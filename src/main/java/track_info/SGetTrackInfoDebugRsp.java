package track_info;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wraps an SGetTrackInfoRsp under tag 0 and debug data under tag 1.
 */
public final class SGetTrackInfoDebugRsp extends JceStruct {
    private static final long serialVersionUID = 0L;

    @Nullable
    public SGetTrackInfoRsp rsp;
    @Nullable
    public TrackInfoDebug debug;

    public SGetTrackInfoDebugRsp() { }

    public SGetTrackInfoDebugRsp(SGetTrackInfoRsp rsp) {
        this.rsp = rsp;
    }

    public SGetTrackInfoDebugRsp(SGetTrackInfoRsp rsp, TrackInfoDebug debug) {
        this.rsp = rsp;
        this.debug = debug;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Neither field is null-checked, unlike the other structs here, so both should be set
        // before encoding.
        _os.write(rsp, 0);
        _os.write(debug, 1);
    }

    /**
     * Shared prototypes tell the reader which struct type to decode for each tag.
     */
    static SGetTrackInfoRsp cache_rsp = new SGetTrackInfoRsp();
    static TrackInfoDebug cache_debug = new TrackInfoDebug();

    @Override
    public void readFrom(JceInputStream _is) {
        // Both tags are required here, so input missing either one fails to decode instead of
        // leaving the field null.
        rsp = (SGetTrackInfoRsp) _is.read(cache_rsp, 0, true);
        debug = (TrackInfoDebug) _is.read(cache_debug, 1, true);
    }

}
