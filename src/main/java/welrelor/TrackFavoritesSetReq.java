package welrelor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Request that changes one favorite track, identified by strTrackMid, for uid.
 */
public final class TrackFavoritesSetReq extends JceStruct {
    private static final long serialVersionUID = 0L;
    static int cache_eFavoritesType;
    public long uid = 0;
    @Nullable
    public String strTrackMid = "";
    /**
     * Defaults to 0, which equals _TRACK_FAVORITES_REQ_TYPE_SET.
     */
    public int eFavoritesType = 0;

    public TrackFavoritesSetReq() {
    }

    public TrackFavoritesSetReq(long uid) {
        this.uid = uid;
    }

    public TrackFavoritesSetReq(long uid, String strTrackMid) {
        this.uid = uid;
        this.strTrackMid = strTrackMid;
    }

    public TrackFavoritesSetReq(long uid, String strTrackMid, int eFavoritesType) {
        this.uid = uid;
        this.strTrackMid = strTrackMid;
        this.eFavoritesType = eFavoritesType;
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(this.uid, 0);
        if(this.strTrackMid != null) {
            stream.write(this.strTrackMid, 1);
        }

        stream.write(this.eFavoritesType, 2);
    }

    /**
     * All tags are optional. Absent ints keep their current values.
     */
    public void readFrom(JceInputStream stream) {
        this.uid = stream.read(this.uid, 0, false);
        this.strTrackMid = stream.readString(1, false);
        this.eFavoritesType = stream.read(this.eFavoritesType, 2, false);
    }
}
