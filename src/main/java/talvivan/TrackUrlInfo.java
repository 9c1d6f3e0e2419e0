package talvivan;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wire struct pairing a type code with a URL; used as the element type of
 * TrackExtInfo.vctTrackUrl.
 */
public final class TrackUrlInfo extends JceStruct {
    /**
     * Declared for the Jce convention but not referenced in this class.
     */
    static int cache_etype;
    private static final long serialVersionUID = 0L;
    public int etype = 0;
    @Nullable
    public String strTrackUrl = "";

    public TrackUrlInfo() {
    }

    public TrackUrlInfo(int etype) {
        this.etype = etype;
    }

    public TrackUrlInfo(int etype, String strTrackUrl) {
        this.etype = etype;
        this.strTrackUrl = strTrackUrl;
    }

    /**
     * etype is always written under tag 0; a null URL is left out of tag 1.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.etype, 0);
        if (null != this.strTrackUrl) {
            _os.write(this.strTrackUrl, 1);
        }
    }

    /**
     * Both tags optional; a missing tag 1 sets strTrackUrl to null.
     */
    public void readFrom(JceInputStream _is) {
        this.etype = _is.read(this.etype, 0, false);
        this.strTrackUrl = _is.readString(1, false);
    }

}
