package ralbetra;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Track entry: an optional mid at tag 0 and a start value at tag 1.
 */
public final class TrackInfo extends JceStruct {
    private static final long serialVersionUID = 0L;
    @Nullable
    public String sTrackMid = "";
    public long iStart = 0L;

    public TrackInfo() {
    }

    public TrackInfo(String sTrackMid) {
        this.sTrackMid = sTrackMid;
    }

    public TrackInfo(String sTrackMid, long iStart) {
        this.sTrackMid = sTrackMid;
        this.iStart = iStart;
    }

    /**
     * The string is skipped when null, but iStart at tag 1 is always written.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.sTrackMid != null) {
            _os.write(this.sTrackMid, 0);
        }

        _os.write(this.iStart, 1);
    }

    /**
     * sTrackMid may come back null when tag 0 is missing.
     */
    public void readFrom(JceInputStream _is) {
        this.sTrackMid = _is.readString(0, false);
        this.iStart = _is.read(this.iStart, 1, false);
    }
}
