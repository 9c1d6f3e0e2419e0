package ralvolia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Feed request. uiUid and uiSource are always written. stUserGps and binFeedsPassback are written
 * only when non-null.
 */
public final class GetFeedsReq extends JceStruct {
    static UserGps userGpsCache = new UserGps();
    /**
     * These are type prototypes for readFrom, shared by every instance. writeTo never sends them.
     */
    static byte[] feedsPassbackCache = new byte[1];
    static int uiSourceCache = 0;
    private static final long serialVersionUID = 0L;

    public long uiUid;
    @Nullable
    public UserGps stUserGps;
    @Nullable
    public byte[] binFeedsPassback;
    public int uiSource;

    public GetFeedsReq() {
        this.uiUid = 0L;
        this.stUserGps = null;
        this.binFeedsPassback = null;
        this.uiSource = 0;
    }

    public GetFeedsReq(long uiUid) {
        this.uiUid = uiUid;
        this.stUserGps = null;
        this.binFeedsPassback = null;
        this.uiSource = 0;
    }

    public GetFeedsReq(long uiUid, UserGps stUserGps) {
        this.uiUid = uiUid;
        this.stUserGps = stUserGps;
        this.binFeedsPassback = null;
        this.uiSource = 0;
    }

    public GetFeedsReq(long uiUid, UserGps stUserGps, byte[] binFeedsPassback) {
        this.uiUid = uiUid;
        this.stUserGps = stUserGps;
        this.binFeedsPassback = binFeedsPassback;
        this.uiSource = 0;
    }

    public GetFeedsReq(long uiUid, UserGps stUserGps, byte[] binFeedsPassback, int uiSource) {
        this.uiUid = uiUid;
        this.stUserGps = stUserGps;
        this.binFeedsPassback = binFeedsPassback;
        this.uiSource = uiSource;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.uiUid, 0);
        if (this.stUserGps != null) {
            _os.write(this.stUserGps, 1);
        }

        if (this.binFeedsPassback != null) {
            _os.write(this.binFeedsPassback, 2);
        }

        _os.write(this.uiSource, 3);
    }

    /**
     * Reads run from tag 0 to tag 3, the same order as writeTo. An absent numeric tag keeps the
     * current value. stUserGps and binFeedsPassback may come back null.
     */
    public void readFrom(JceInputStream _is) {
        this.uiUid = _is.read(this.uiUid, 0, false);
        this.stUserGps = (UserGps) _is.read(userGpsCache, 1, false);
        this.binFeedsPassback = _is.read(feedsPassbackCache, 2, false);
        this.uiSource = _is.read(this.uiSource, 3, false);
    }

    static {
        feedsPassbackCache[0] = 0;
    }
}
