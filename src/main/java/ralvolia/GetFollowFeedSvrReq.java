package ralvolia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Request under tags 0 to 4. Only uiUid is written unconditionally. Every object or string field
 * is skipped when null.
 */
public final class GetFollowFeedSvrReq extends JceStruct {
    static UserGps userGpsCache = new UserGps();
    /**
     * These type prototypes for readFrom are shared by every instance. writeTo never sends them.
     */
    static byte[] feedsPassbackCache = new byte[1];
    private static final long serialVersionUID = 0L;
    public long uiUid;
    @Nullable
    public UserGps stUserGps;
    @Nullable
    public byte[] binFeedsPassback;
    @Nullable
    public String strQua;
    @Nullable
    public String strClientIp;

    /**
     * The strings default to empty rather than null, so writeTo sends tags 3 and 4 unless a caller
     * sets them to null.
     */
    public GetFollowFeedSvrReq() {
        this.uiUid = 0L;
        this.stUserGps = null;
        this.binFeedsPassback = null;
        this.strQua = "";
        this.strClientIp = "";
    }

    public GetFollowFeedSvrReq(long uiUid) {
        this.uiUid = uiUid;
        this.stUserGps = null;
        this.binFeedsPassback = null;
        this.strQua = "";
        this.strClientIp = "";
    }

    public GetFollowFeedSvrReq(long uiUid, UserGps stUserGps) {
        this.uiUid = uiUid;
        this.stUserGps = stUserGps;
        this.binFeedsPassback = null;
        this.strQua = "";
        this.strClientIp = "";
    }

    public GetFollowFeedSvrReq(long uiUid, UserGps stUserGps, byte[] binFeedsPassback) {
        this.uiUid = uiUid;
        this.stUserGps = stUserGps;
        this.binFeedsPassback = binFeedsPassback;
        this.strQua = "";
        this.strClientIp = "";
    }

    public GetFollowFeedSvrReq(long uiUid, UserGps stUserGps, byte[] binFeedsPassback, String strQua) {
        this.uiUid = uiUid;
        this.stUserGps = stUserGps;
        this.binFeedsPassback = binFeedsPassback;
        this.strQua = strQua;
        this.strClientIp = "";
    }

    public GetFollowFeedSvrReq(long uiUid, UserGps stUserGps, byte[] binFeedsPassback, String strQua, String strClientIp) {
        this.uiUid = uiUid;
        this.stUserGps = stUserGps;
        this.binFeedsPassback = binFeedsPassback;
        this.strQua = strQua;
        this.strClientIp = strClientIp;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.uiUid, 0);
        if (this.stUserGps != null) {
            _os.write(this.stUserGps, 1);
        }

        if (this.binFeedsPassback != null) {
            _os.write(this.binFeedsPassback, 2);
        }

        if (this.strQua != null) {
            _os.write(this.strQua, 3);
        }

        if (this.strClientIp != null) {
            _os.write(this.strClientIp, 4);
        }

    }

    /**
     * Tags are read from 0 to 4, the order they are written. Any absent object or string tag can
     * leave its field null.
     */
    public void readFrom(JceInputStream _is) {
        this.uiUid = _is.read(this.uiUid, 0, false);
        this.stUserGps = (UserGps) _is.read(userGpsCache, 1, false);
        this.binFeedsPassback = _is.read(feedsPassbackCache, 2, false);
        this.strQua = _is.readString(3, false);
        this.strClientIp = _is.readString(4, false);
    }

    static {
        feedsPassbackCache[0] = 0;
    }
}
