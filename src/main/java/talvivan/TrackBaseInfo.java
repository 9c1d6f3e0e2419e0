package talvivan;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wire struct for basic track data, serialized through the Jce tag protocol. Each field is bound
 * to a fixed numeric tag in writeTo and readFrom, so reordering fields here is harmless but
 * changing a tag number breaks compatibility with peers.
 */
public final class TrackBaseInfo extends JceStruct {
    private static final long serialVersionUID = 0L;
    /**
     * String fields default to empty, yet may hold null after a constructor call or a read where
     * the tag was absent; writeTo then omits that tag.
     */
    @Nullable
    public String strTrackMid = "";
    @Nullable
    public String strTrackName = "";
    @Nullable
    public String strSingerName = "";
    @Nullable
    public String strTrackCoverUrl = "";
    /**
     * Written unconditionally under tag 4; when tag 4 is missing on read, the current value is
     * kept, so a fresh instance yields 0.
     */
    public long uDuration = 0;
    public long uSize = 0;
    @Nullable
    public String strAlbumMid = "";
    @Nullable
    public String strMediaMid = "";
    /**
     * Read back as an int under tag 8; no range check is done here, so any int from the peer is
     * accepted.
     */
    public int emBgmType = 0;
    @Nullable
    public String strShareId = "";
    @Nullable
    public String strSingerMids = "";
    @Nullable
    public String strKsongMid = "";
    /**
     * Tag 12, the highest in this struct; a new field must take tag 13 or later to avoid colliding
     * with existing data.
     */
    public long lTrackMask = 0;

    public TrackBaseInfo() {
    }

    /**
     * The telescoping constructors each set a prefix of the fields in declaration order and leave
     * the rest at their defaults; passing null stores null.
     */
    public TrackBaseInfo(String strTrackMid) {
        this.strTrackMid = strTrackMid;
    }

    public TrackBaseInfo(String strTrackMid, String strTrackName) {
        this.strTrackMid = strTrackMid;
        this.strTrackName = strTrackName;
    }

    public TrackBaseInfo(String strTrackMid, String strTrackName, String strSingerName) {
        this.strTrackMid = strTrackMid;
        this.strTrackName = strTrackName;
        this.strSingerName = strSingerName;
    }

    public TrackBaseInfo(String strTrackMid, String strTrackName, String strSingerName, String strTrackCoverUrl) {
        this.strTrackMid = strTrackMid;
        this.strTrackName = strTrackName;
        this.strSingerName = strSingerName;
        this.strTrackCoverUrl = strTrackCoverUrl;
    }

    public TrackBaseInfo(String strTrackMid, String strTrackName, String strSingerName, String strTrackCoverUrl, long uDuration) {
        this.strTrackMid = strTrackMid;
        this.strTrackName = strTrackName;
        this.strSingerName = strSingerName;
        this.strTrackCoverUrl = strTrackCoverUrl;
        this.uDuration = uDuration;
    }

    public TrackBaseInfo(String strTrackMid, String strTrackName, String strSingerName, String strTrackCoverUrl, long uDuration, long uSize) {
        this.strTrackMid = strTrackMid;
        this.strTrackName = strTrackName;
        this.strSingerName = strSingerName;
        this.strTrackCoverUrl = strTrackCoverUrl;
        this.uDuration = uDuration;
        this.uSize = uSize;
    }

    public TrackBaseInfo(String strTrackMid, String strTrackName, String strSingerName, String strTrackCoverUrl, long uDuration, long uSize, String strAlbumMid) {
        this.strTrackMid = strTrackMid;
        this.strTrackName = strTrackName;
        this.strSingerName = strSingerName;
        this.strTrackCoverUrl = strTrackCoverUrl;
        this.uDuration = uDuration;
        this.uSize = uSize;
        this.strAlbumMid = strAlbumMid;
    }

    public TrackBaseInfo(String strTrackMid, String strTrackName, String strSingerName, String strTrackCoverUrl, long uDuration, long uSize, String strAlbumMid, String strMediaMid) {
        this.strTrackMid = strTrackMid;
        this.strTrackName = strTrackName;
        this.strSingerName = strSingerName;
        this.strTrackCoverUrl = strTrackCoverUrl;
        this.uDuration = uDuration;
        this.uSize = uSize;
        this.strAlbumMid = strAlbumMid;
        this.strMediaMid = strMediaMid;
    }

    public TrackBaseInfo(String strTrackMid, String strTrackName, String strSingerName, String strTrackCoverUrl, long uDuration, long uSize, String strAlbumMid, String strMediaMid, int emBgmType) {
        this.strTrackMid = strTrackMid;
        this.strTrackName = strTrackName;
        this.strSingerName = strSingerName;
        this.strTrackCoverUrl = strTrackCoverUrl;
        this.uDuration = uDuration;
        this.uSize = uSize;
        this.strAlbumMid = strAlbumMid;
        this.strMediaMid = strMediaMid;
        this.emBgmType = emBgmType;
    }

    public TrackBaseInfo(String strTrackMid, String strTrackName, String strSingerName, String strTrackCoverUrl, long uDuration, long uSize, String strAlbumMid, String strMediaMid, int emBgmType, String strShareId) {
        this.strTrackMid = strTrackMid;
        this.strTrackName = strTrackName;
        this.strSingerName = strSingerName;
        this.strTrackCoverUrl = strTrackCoverUrl;
        this.uDuration = uDuration;
        this.uSize = uSize;
        this.strAlbumMid = strAlbumMid;
        this.strMediaMid = strMediaMid;
        this.emBgmType = emBgmType;
        this.strShareId = strShareId;
    }

    public TrackBaseInfo(String strTrackMid, String strTrackName, String strSingerName, String strTrackCoverUrl, long uDuration, long uSize, String strAlbumMid, String strMediaMid, int emBgmType, String strShareId, String strSingerMids) {
        this.strTrackMid = strTrackMid;
        this.strTrackName = strTrackName;
        this.strSingerName = strSingerName;
        this.strTrackCoverUrl = strTrackCoverUrl;
        this.uDuration = uDuration;
        this.uSize = uSize;
        this.strAlbumMid = strAlbumMid;
        this.strMediaMid = strMediaMid;
        this.emBgmType = emBgmType;
        this.strShareId = strShareId;
        this.strSingerMids = strSingerMids;
    }

    public TrackBaseInfo(String strTrackMid, String strTrackName, String strSingerName, String strTrackCoverUrl, long uDuration, long uSize, String strAlbumMid, String strMediaMid, int emBgmType, String strShareId, String strSingerMids, String strKsongMid) {
        this.strTrackMid = strTrackMid;
        this.strTrackName = strTrackName;
        this.strSingerName = strSingerName;
        this.strTrackCoverUrl = strTrackCoverUrl;
        this.uDuration = uDuration;
        this.uSize = uSize;
        this.strAlbumMid = strAlbumMid;
        this.strMediaMid = strMediaMid;
        this.emBgmType = emBgmType;
        this.strShareId = strShareId;
        this.strSingerMids = strSingerMids;
        this.strKsongMid = strKsongMid;
    }

    public TrackBaseInfo(String strTrackMid, String strTrackName, String strSingerName, String strTrackCoverUrl, long uDuration, long uSize, String strAlbumMid, String strMediaMid, int emBgmType, String strShareId, String strSingerMids, String strKsongMid, long lTrackMask) {
        this.strTrackMid = strTrackMid;
        this.strTrackName = strTrackName;
        this.strSingerName = strSingerName;
        this.strTrackCoverUrl = strTrackCoverUrl;
        this.uDuration = uDuration;
        this.uSize = uSize;
        this.strAlbumMid = strAlbumMid;
        this.strMediaMid = strMediaMid;
        this.emBgmType = emBgmType;
        this.strShareId = strShareId;
        this.strSingerMids = strSingerMids;
        this.strKsongMid = strKsongMid;
        this.lTrackMask = lTrackMask;
    }

    /**
     * Tags must match readFrom exactly. Null strings are skipped instead of written, so the reader
     * sees the tag as absent and gets null back rather than an empty string.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.strTrackMid) {
            _os.write(this.strTrackMid, 0);
        }
        if (null != this.strTrackName) {
            _os.write(this.strTrackName, 1);
        }
        if (null != this.strSingerName) {
            _os.write(this.strSingerName, 2);
        }
        if (null != this.strTrackCoverUrl) {
            _os.write(this.strTrackCoverUrl, 3);
        }
        // Primitives have no null state and are always written, even when zero.
        _os.write(this.uDuration, 4);
        _os.write(this.uSize, 5);
        if (null != this.strAlbumMid) {
            _os.write(this.strAlbumMid, 6);
        }
        if (null != this.strMediaMid) {
            _os.write(this.strMediaMid, 7);
        }
        _os.write(this.emBgmType, 8);
        if (null != this.strShareId) {
            _os.write(this.strShareId, 9);
        }
        if (null != this.strSingerMids) {
            _os.write(this.strSingerMids, 10);
        }
        if (null != this.strKsongMid) {
            _os.write(this.strKsongMid, 11);
        }
        _os.write(this.lTrackMask, 12);
    }

    /**
     * Assigned in the static block below but never read in this class.
     */
    static int cache_emBgmType;

    static {
        cache_emBgmType = 0;
    }

    /**
     * Every field is optional (the false argument), so a stream from an older writer that lacks
     * later tags still parses. For primitives the current field value is passed as the fallback,
     * so reading into a reused object keeps stale values for missing tags.
     */
    public void readFrom(JceInputStream _is) {
        // readString returns null for an absent tag, replacing the empty-string default.
        this.strTrackMid = _is.readString(0, false);
        this.strTrackName = _is.readString(1, false);
        this.strSingerName = _is.readString(2, false);
        this.strTrackCoverUrl = _is.readString(3, false);
        this.uDuration = _is.read(this.uDuration, 4, false);
        this.uSize = _is.read(this.uSize, 5, false);
        this.strAlbumMid = _is.readString(6, false);
        this.strMediaMid = _is.readString(7, false);
        this.emBgmType = _is.read(this.emBgmType, 8, false);
        this.strShareId = _is.readString(9, false);
        this.strSingerMids = _is.readString(10, false);
        this.strKsongMid = _is.readString(11, false);
        this.lTrackMask = _is.read(this.lTrackMask, 12, false);
    }
}
