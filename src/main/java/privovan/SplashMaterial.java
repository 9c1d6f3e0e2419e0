package privovan;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Wire struct for one splash entry. Each field owns a fixed tag from 0 to 16, so renumbering or
 * reusing a tag breaks data exchanged with existing peers.
 */
public final class SplashMaterial extends JceStruct {

    private static final long serialVersionUID = 0L;

    @Nullable
    public String       strSplashPic                 = "";

    @Nullable
    public String       strJumUrl                    = "";

    public int          i32UpdateTs                  = 0;

    public int          i32BeginTs                   = 0;

    public int          i32EndTs                     = 0;

    public int          i32Score                     = 0;

    public int          i32FlashTime                 = 0;

    public int          i32AdID                      = 0;

    @Nullable
    public Map<String, String> mapExtend                    = null;

    public int          i32Frequency                 = 0;

    public int          i32TimeNoSkip                = 0;

    @Nullable
    public Map<String, String> mapStatus                    = null;

    public int          i32PicOrVideo                = 0;

    public int          emSplashSrc                  = 0;

    @Nullable
    public String       strGdtSplashShowReportUrl    = "";

    @Nullable
    public String       strGdtSplashClickReportUrl   = "";

    @Nullable
    public String       strGdtSplashSkipReportUrl    = "";

    public SplashMaterial() {
    }

    /**
     * Each shorter constructor sets a leading run of fields in declaration order and leaves the
     * rest at their defaults. This one sets all seventeen.
     */
    public SplashMaterial(String strSplashPic, String strJumUrl, int i32UpdateTs, int i32BeginTs, int i32EndTs,
            int i32Score, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency,
            int i32TimeNoSkip, Map<String, String> mapStatus, int i32PicOrVideo, int emSplashSrc,
            String strGdtSplashShowReportUrl, String strGdtSplashClickReportUrl, String strGdtSplashSkipReportUrl) {
        this.strSplashPic = strSplashPic;
        this.strJumUrl = strJumUrl;
        this.i32UpdateTs = i32UpdateTs;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32Score = i32Score;
        this.i32FlashTime = i32FlashTime;
        this.i32AdID = i32AdID;
        this.mapExtend = mapExtend;
        this.i32Frequency = i32Frequency;
        this.i32TimeNoSkip = i32TimeNoSkip;
        this.mapStatus = mapStatus;
        this.i32PicOrVideo = i32PicOrVideo;
        this.emSplashSrc = emSplashSrc;
        this.strGdtSplashShowReportUrl = strGdtSplashShowReportUrl;
        this.strGdtSplashClickReportUrl = strGdtSplashClickReportUrl;
        this.strGdtSplashSkipReportUrl = strGdtSplashSkipReportUrl;
    }

    public SplashMaterial(String strSplashPic, String strJumUrl, int i32UpdateTs, int i32BeginTs, int i32EndTs,
            int i32Score, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency,
            int i32TimeNoSkip, Map<String, String> mapStatus, int i32PicOrVideo, int emSplashSrc,
            String strGdtSplashShowReportUrl, String strGdtSplashClickReportUrl) {
        this.strSplashPic = strSplashPic;
        this.strJumUrl = strJumUrl;
        this.i32UpdateTs = i32UpdateTs;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32Score = i32Score;
        this.i32FlashTime = i32FlashTime;
        this.i32AdID = i32AdID;
        this.mapExtend = mapExtend;
        this.i32Frequency = i32Frequency;
        this.i32TimeNoSkip = i32TimeNoSkip;
        this.mapStatus = mapStatus;
        this.i32PicOrVideo = i32PicOrVideo;
        this.emSplashSrc = emSplashSrc;
        this.strGdtSplashShowReportUrl = strGdtSplashShowReportUrl;
        this.strGdtSplashClickReportUrl = strGdtSplashClickReportUrl;
    }

    public SplashMaterial(String strSplashPic, String strJumUrl, int i32UpdateTs, int i32BeginTs, int i32EndTs,
            int i32Score, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency,
            int i32TimeNoSkip, Map<String, String> mapStatus, int i32PicOrVideo, int emSplashSrc,
            String strGdtSplashShowReportUrl) {
        this.strSplashPic = strSplashPic;
        this.strJumUrl = strJumUrl;
        this.i32UpdateTs = i32UpdateTs;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32Score = i32Score;
        this.i32FlashTime = i32FlashTime;
        this.i32AdID = i32AdID;
        this.mapExtend = mapExtend;
        this.i32Frequency = i32Frequency;
        this.i32TimeNoSkip = i32TimeNoSkip;
        this.mapStatus = mapStatus;
        this.i32PicOrVideo = i32PicOrVideo;
        this.emSplashSrc = emSplashSrc;
        this.strGdtSplashShowReportUrl = strGdtSplashShowReportUrl;
    }

    public SplashMaterial(String strSplashPic, String strJumUrl, int i32UpdateTs, int i32BeginTs, int i32EndTs,
            int i32Score, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency,
            int i32TimeNoSkip, Map<String, String> mapStatus, int i32PicOrVideo, int emSplashSrc) {
        this.strSplashPic = strSplashPic;
        this.strJumUrl = strJumUrl;
        this.i32UpdateTs = i32UpdateTs;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32Score = i32Score;
        this.i32FlashTime = i32FlashTime;
        this.i32AdID = i32AdID;
        this.mapExtend = mapExtend;
        this.i32Frequency = i32Frequency;
        this.i32TimeNoSkip = i32TimeNoSkip;
        this.mapStatus = mapStatus;
        this.i32PicOrVideo = i32PicOrVideo;
        this.emSplashSrc = emSplashSrc;
    }

    public SplashMaterial(String strSplashPic, String strJumUrl, int i32UpdateTs, int i32BeginTs, int i32EndTs,
            int i32Score, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency,
            int i32TimeNoSkip, Map<String, String> mapStatus, int i32PicOrVideo) {
        this.strSplashPic = strSplashPic;
        this.strJumUrl = strJumUrl;
        this.i32UpdateTs = i32UpdateTs;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32Score = i32Score;
        this.i32FlashTime = i32FlashTime;
        this.i32AdID = i32AdID;
        this.mapExtend = mapExtend;
        this.i32Frequency = i32Frequency;
        this.i32TimeNoSkip = i32TimeNoSkip;
        this.mapStatus = mapStatus;
        this.i32PicOrVideo = i32PicOrVideo;
    }

    public SplashMaterial(String strSplashPic, String strJumUrl, int i32UpdateTs, int i32BeginTs, int i32EndTs,
            int i32Score, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency,
            int i32TimeNoSkip, Map<String, String> mapStatus) {
        this.strSplashPic = strSplashPic;
        this.strJumUrl = strJumUrl;
        this.i32UpdateTs = i32UpdateTs;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32Score = i32Score;
        this.i32FlashTime = i32FlashTime;
        this.i32AdID = i32AdID;
        this.mapExtend = mapExtend;
        this.i32Frequency = i32Frequency;
        this.i32TimeNoSkip = i32TimeNoSkip;
        this.mapStatus = mapStatus;
    }

    public SplashMaterial(String strSplashPic, String strJumUrl, int i32UpdateTs, int i32BeginTs, int i32EndTs,
            int i32Score, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency,
            int i32TimeNoSkip) {
        this.strSplashPic = strSplashPic;
        this.strJumUrl = strJumUrl;
        this.i32UpdateTs = i32UpdateTs;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32Score = i32Score;
        this.i32FlashTime = i32FlashTime;
        this.i32AdID = i32AdID;
        this.mapExtend = mapExtend;
        this.i32Frequency = i32Frequency;
        this.i32TimeNoSkip = i32TimeNoSkip;
    }

    public SplashMaterial(String strSplashPic, String strJumUrl, int i32UpdateTs, int i32BeginTs, int i32EndTs,
            int i32Score, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency) {
        this.strSplashPic = strSplashPic;
        this.strJumUrl = strJumUrl;
        this.i32UpdateTs = i32UpdateTs;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32Score = i32Score;
        this.i32FlashTime = i32FlashTime;
        this.i32AdID = i32AdID;
        this.mapExtend = mapExtend;
        this.i32Frequency = i32Frequency;
    }

    public SplashMaterial(String strSplashPic, String strJumUrl, int i32UpdateTs, int i32BeginTs, int i32EndTs,
            int i32Score, int i32FlashTime, int i32AdID, Map<String, String> mapExtend) {
        this.strSplashPic = strSplashPic;
        this.strJumUrl = strJumUrl;
        this.i32UpdateTs = i32UpdateTs;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32Score = i32Score;
        this.i32FlashTime = i32FlashTime;
        this.i32AdID = i32AdID;
        this.mapExtend = mapExtend;
    }

    public SplashMaterial(String strSplashPic, String strJumUrl, int i32UpdateTs, int i32BeginTs, int i32EndTs,
            int i32Score, int i32FlashTime, int i32AdID) {
        this.strSplashPic = strSplashPic;
        this.strJumUrl = strJumUrl;
        this.i32UpdateTs = i32UpdateTs;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32Score = i32Score;
        this.i32FlashTime = i32FlashTime;
        this.i32AdID = i32AdID;
    }

    public SplashMaterial(String strSplashPic, String strJumUrl, int i32UpdateTs, int i32BeginTs, int i32EndTs,
            int i32Score, int i32FlashTime) {
        this.strSplashPic = strSplashPic;
        this.strJumUrl = strJumUrl;
        this.i32UpdateTs = i32UpdateTs;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32Score = i32Score;
        this.i32FlashTime = i32FlashTime;
    }

    public SplashMaterial(String strSplashPic, String strJumUrl, int i32UpdateTs, int i32BeginTs, int i32EndTs,
            int i32Score) {
        this.strSplashPic = strSplashPic;
        this.strJumUrl = strJumUrl;
        this.i32UpdateTs = i32UpdateTs;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32Score = i32Score;
    }

    public SplashMaterial(String strSplashPic, String strJumUrl, int i32UpdateTs, int i32BeginTs, int i32EndTs) {
        this.strSplashPic = strSplashPic;
        this.strJumUrl = strJumUrl;
        this.i32UpdateTs = i32UpdateTs;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
    }

    public SplashMaterial(String strSplashPic, String strJumUrl, int i32UpdateTs, int i32BeginTs) {
        this.strSplashPic = strSplashPic;
        this.strJumUrl = strJumUrl;
        this.i32UpdateTs = i32UpdateTs;
        this.i32BeginTs = i32BeginTs;
    }

    public SplashMaterial(String strSplashPic, String strJumUrl, int i32UpdateTs) {
        this.strSplashPic = strSplashPic;
        this.strJumUrl = strJumUrl;
        this.i32UpdateTs = i32UpdateTs;
    }

    public SplashMaterial(String strSplashPic, String strJumUrl) {
        this.strSplashPic = strSplashPic;
        this.strJumUrl = strJumUrl;
    }

    public SplashMaterial(String strSplashPic) {
        this.strSplashPic = strSplashPic;
    }

    /**
     * Reference fields that are null are skipped rather than written, so the reader sees the tag
     * as absent. Primitive fields are always written, zero included.
     */
    public void writeTo(JceOutputStream _os) {
        // Writing a null string here would fail, which is why every reference field is guarded.
        if (null != this.strSplashPic) {
            _os.write(this.strSplashPic, 0);
        }
        if (null != this.strJumUrl) {
            _os.write(this.strJumUrl, 1);
        }
        // Tags are written in ascending order. Keep that order when adding fields so tag order
        // stays consistent with readFrom.
        _os.write(this.i32UpdateTs, 2);
        _os.write(this.i32BeginTs, 3);
        _os.write(this.i32EndTs, 4);
        _os.write(this.i32Score, 5);
        _os.write(this.i32FlashTime, 6);
        _os.write(this.i32AdID, 7);
        if (null != this.mapExtend) {
            _os.write(this.mapExtend, 8);
        }
        _os.write(this.i32Frequency, 9);
        _os.write(this.i32TimeNoSkip, 10);
        if (null != this.mapStatus) {
            _os.write(this.mapStatus, 11);
        }
        _os.write(this.i32PicOrVideo, 12);
        _os.write(this.emSplashSrc, 13);
        if (null != this.strGdtSplashShowReportUrl) {
            _os.write(this.strGdtSplashShowReportUrl, 14);
        }
        if (null != this.strGdtSplashClickReportUrl) {
            _os.write(this.strGdtSplashClickReportUrl, 15);
        }
        if (null != this.strGdtSplashSkipReportUrl) {
            _os.write(this.strGdtSplashSkipReportUrl, 16);
        }
    }

    /**
     * Every field is read as optional, so a stream from a peer that lacks the later tags still
     * decodes, and the missing fields fall back to defaults.
     */
    public void readFrom(JceInputStream _is) {
        // Unlike the primitive reads, which pass the current value as the fallback, an absent
        // string tag gives whatever readString returns for a missing field, not the field's ""
        // default.
        this.strSplashPic = _is.readString(0, false);
        this.strJumUrl = _is.readString(1, false);
        this.i32UpdateTs = _is.read(this.i32UpdateTs, 2, false);
        this.i32BeginTs = _is.read(this.i32BeginTs, 3, false);
        this.i32EndTs = _is.read(this.i32EndTs, 4, false);
        this.i32Score = _is.read(this.i32Score, 5, false);
        this.i32FlashTime = _is.read(this.i32FlashTime, 6, false);
        this.i32AdID = _is.read(this.i32AdID, 7, false);
        // The cache map only tells the reader the key and value types to expect. The result is a
        // fresh map, and the unchecked cast relies on that template.
        this.mapExtend = (Map<String, String>) _is.read(cache_mapExtend, 8, false);
        this.i32Frequency = _is.read(this.i32Frequency, 9, false);
        this.i32TimeNoSkip = _is.read(this.i32TimeNoSkip, 10, false);
        this.mapStatus = (Map<String, String>) _is.read(cache_mapStatus, 11, false);
        this.i32PicOrVideo = _is.read(this.i32PicOrVideo, 12, false);
        this.emSplashSrc = _is.read(this.emSplashSrc, 13, false);
        this.strGdtSplashShowReportUrl = _is.readString(14, false);
        this.strGdtSplashClickReportUrl = _is.readString(15, false);
        this.strGdtSplashSkipReportUrl = _is.readString(16, false);
    }

    /**
     * Template for decoding tag 8. The single entry exists so the reader can infer String keys and
     * values from a non-empty map. It is shared static state, so it must not be changed.
     */
    static Map<String, String> cache_mapExtend     = new HashMap<String, String>();

    static {
        cache_mapExtend.put("", "");
    }

    /**
     * Template for decoding tag 11, built the same way as cache_mapExtend.
     */
    static Map<String, String> cache_mapStatus     = new HashMap<String, String>();

    static {
        cache_mapStatus.put("", "");
    }

    /**
     * Type template kept alongside the map templates; readFrom reads tag 13 with the field's own
     * value, so this one is not referenced there.
     */
    static int                  cache_emSplashSrc  = 0;
}
