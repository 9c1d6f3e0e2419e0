package welrelor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TrackFavoritesGetReq extends JceStruct {
    private static final long serialVersionUID = 0L;
    public long uid = 0;
    /**
     * Shared prototype built in the static block. The reader uses it to learn that tag 1 holds a
     * ListPassback.
     */
    static ListPassback cache_passback;
    @Nullable
    public ListPassback passback = null;

    public TrackFavoritesGetReq() {
    }

    public TrackFavoritesGetReq(long uid) {
        this.uid = uid;
    }

    public TrackFavoritesGetReq(long uid, ListPassback passback) {
        this.uid = uid;
        this.passback = passback;
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(this.uid, 0);
        if(this.passback != null) {
            stream.write(this.passback, 1);
        }
    }

    /**
     * No tag is required, so a missing uid leaves the current value in place.
     */
    public void readFrom(JceInputStream stream) {
        this.uid = stream.read(this.uid, 0, false);
        this.passback = (ListPassback)stream.read(TrackFavoritesGetReq.cache_passback, 1, false);
    }

    static {
        TrackFavoritesGetReq.cache_passback = new ListPassback();
    }
}
