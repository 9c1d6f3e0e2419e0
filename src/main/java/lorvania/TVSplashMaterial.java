package lorvania;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Wire struct for a splash ad, with tags 0 through 13. writeTo and readFrom must stay in step on
 * tag numbers. Tags are specific to this struct, so the same field name here and in
 * TVPlayPageAdMaterial can carry a different tag. For example, i32AdID is tag 5 here and tag 6
 * there.
 */
public final class TVSplashMaterial extends JceStruct {

    private static final long serialVersionUID = 0L;
    /**
     * Type prototypes for decoding the map and list fields. mapSplashPic and mapSplashPicHeight
     * each get their own prototype even though they share the type Map<String, String>.
     */
    static Map<String, String> cache_mapExtend;
    static Map<String, String> cache_mapSplashPic;
    static ArrayList<String> cache_vctJumpPicList;
    static Map<String, String> cache_mapSplashPicHeight;
    @Nullable
    public String strSplashPic = "";
    @Nullable
    public String strJumpSchema = "";
    public int i32BeginTs = 0;
    public int i32EndTs = 0;
    public int i32FlashTime = 0;
    public int i32AdID = 0;
    @Nullable
    public Map<String, String> mapExtend = null;
    public int i32Frequency = 0;
    public int i32TimeNoSkip = 0;
    public int i32PicOrVideo = 0;
    @Nullable
    public Map<String, String> mapSplashPic = null;
    @Nullable
    public String strVideoUrl = "";
    @Nullable
    public ArrayList<String> vctJumpPicList = null;
    @Nullable
    public Map<String, String> mapSplashPicHeight = null;

    public TVSplashMaterial() {
    }

    /**
     * The constructors assign the leading fields in tag order. All remaining fields keep their
     * defaults: an empty string, zero, or null for the maps and the list.
     */
    public TVSplashMaterial(String strSplashPic) {
        this.strSplashPic = strSplashPic;
    }

    public TVSplashMaterial(String strSplashPic, String strJumpSchema) {
        this.strSplashPic = strSplashPic;
        this.strJumpSchema = strJumpSchema;
    }

    public TVSplashMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs) {
        this.strSplashPic = strSplashPic;
        this.strJumpSchema = strJumpSchema;
        this.i32BeginTs = i32BeginTs;
    }

    public TVSplashMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs) {
        this.strSplashPic = strSplashPic;
        this.strJumpSchema = strJumpSchema;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
    }

    public TVSplashMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime) {
        this.strSplashPic = strSplashPic;
        this.strJumpSchema = strJumpSchema;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32FlashTime = i32FlashTime;
    }

    public TVSplashMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID) {
        this.strSplashPic = strSplashPic;
        this.strJumpSchema = strJumpSchema;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32FlashTime = i32FlashTime;
        this.i32AdID = i32AdID;
    }

    public TVSplashMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend) {
        this.strSplashPic = strSplashPic;
        this.strJumpSchema = strJumpSchema;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32FlashTime = i32FlashTime;
        this.i32AdID = i32AdID;
        this.mapExtend = mapExtend;
    }

    public TVSplashMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency) {
        this.strSplashPic = strSplashPic;
        this.strJumpSchema = strJumpSchema;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32FlashTime = i32FlashTime;
        this.i32AdID = i32AdID;
        this.mapExtend = mapExtend;
        this.i32Frequency = i32Frequency;
    }

    public TVSplashMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency, int i32TimeNoSkip) {
        this.strSplashPic = strSplashPic;
        this.strJumpSchema = strJumpSchema;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32FlashTime = i32FlashTime;
        this.i32AdID = i32AdID;
        this.mapExtend = mapExtend;
        this.i32Frequency = i32Frequency;
        this.i32TimeNoSkip = i32TimeNoSkip;
    }

    public TVSplashMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency, int i32TimeNoSkip, int i32PicOrVideo) {
        this.strSplashPic = strSplashPic;
        this.strJumpSchema = strJumpSchema;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32FlashTime = i32FlashTime;
        this.i32AdID = i32AdID;
        this.mapExtend = mapExtend;
        this.i32Frequency = i32Frequency;
        this.i32TimeNoSkip = i32TimeNoSkip;
        this.i32PicOrVideo = i32PicOrVideo;
    }

    public TVSplashMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency, int i32TimeNoSkip, int i32PicOrVideo, Map<String, String> mapSplashPic) {
        this.strSplashPic = strSplashPic;
        this.strJumpSchema = strJumpSchema;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32FlashTime = i32FlashTime;
        this.i32AdID = i32AdID;
        this.mapExtend = mapExtend;
        this.i32Frequency = i32Frequency;
        this.i32TimeNoSkip = i32TimeNoSkip;
        this.i32PicOrVideo = i32PicOrVideo;
        this.mapSplashPic = mapSplashPic;
    }

    public TVSplashMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency, int i32TimeNoSkip, int i32PicOrVideo, Map<String, String> mapSplashPic, String strVideoUrl) {
        this.strSplashPic = strSplashPic;
        this.strJumpSchema = strJumpSchema;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32FlashTime = i32FlashTime;
        this.i32AdID = i32AdID;
        this.mapExtend = mapExtend;
        this.i32Frequency = i32Frequency;
        this.i32TimeNoSkip = i32TimeNoSkip;
        this.i32PicOrVideo = i32PicOrVideo;
        this.mapSplashPic = mapSplashPic;
        this.strVideoUrl = strVideoUrl;
    }

    public TVSplashMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency, int i32TimeNoSkip, int i32PicOrVideo, Map<String, String> mapSplashPic, String strVideoUrl, ArrayList<String> vctJumpPicList) {
        this.strSplashPic = strSplashPic;
        this.strJumpSchema = strJumpSchema;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32FlashTime = i32FlashTime;
        this.i32AdID = i32AdID;
        this.mapExtend = mapExtend;
        this.i32Frequency = i32Frequency;
        this.i32TimeNoSkip = i32TimeNoSkip;
        this.i32PicOrVideo = i32PicOrVideo;
        this.mapSplashPic = mapSplashPic;
        this.strVideoUrl = strVideoUrl;
        this.vctJumpPicList = vctJumpPicList;
    }

    public TVSplashMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency, int i32TimeNoSkip, int i32PicOrVideo, Map<String, String> mapSplashPic, String strVideoUrl, ArrayList<String> vctJumpPicList, Map<String, String> mapSplashPicHeight) {
        this.strSplashPic = strSplashPic;
        this.strJumpSchema = strJumpSchema;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32FlashTime = i32FlashTime;
        this.i32AdID = i32AdID;
        this.mapExtend = mapExtend;
        this.i32Frequency = i32Frequency;
        this.i32TimeNoSkip = i32TimeNoSkip;
        this.i32PicOrVideo = i32PicOrVideo;
        this.mapSplashPic = mapSplashPic;
        this.strVideoUrl = strVideoUrl;
        this.vctJumpPicList = vctJumpPicList;
        this.mapSplashPicHeight = mapSplashPicHeight;
    }

    /**
     * Tags are written in ascending order. The int fields at tags 2 to 5 and 7 to 9 are always
     * emitted, even when zero. The strings, maps and list are skipped when null, which leaves
     * their tags absent.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.strSplashPic) {
            _os.write(this.strSplashPic, 0);
        }

        if (null != this.strJumpSchema) {
            _os.write(this.strJumpSchema, 1);
        }

        _os.write(this.i32BeginTs, 2);
        _os.write(this.i32EndTs, 3);
        _os.write(this.i32FlashTime, 4);
        _os.write(this.i32AdID, 5);
        if (null != this.mapExtend) {
            _os.write(this.mapExtend, 6);
        }

        _os.write(this.i32Frequency, 7);
        _os.write(this.i32TimeNoSkip, 8);
        _os.write(this.i32PicOrVideo, 9);
        if (null != this.mapSplashPic) {
            _os.write(this.mapSplashPic, 10);
        }

        // strVideoUrl sits at tag 11, between the map at tag 10 and the list at tag 12. It is not
        // grouped with the other strings at tags 0 and 1, so moving it would change the wire
        // layout.
        if (null != this.strVideoUrl) {
            _os.write(this.strVideoUrl, 11);
        }

        if (null != this.vctJumpPicList) {
            _os.write(this.vctJumpPicList, 12);
        }

        if (null != this.mapSplashPicHeight) {
            _os.write(this.mapSplashPicHeight, 13);
        }

    }

    /**
     * All tags are read as optional. A missing string or container tag yields whatever the reader
     * returns for an absent field, which for readString is null. A missing int tag keeps the
     * field's current value, because that value is passed in as the default.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        this.strSplashPic = _is.readString(0, false);
        this.strJumpSchema = _is.readString(1, false);
        this.i32BeginTs = _is.read(this.i32BeginTs, 2, false);
        this.i32EndTs = _is.read(this.i32EndTs, 3, false);
        this.i32FlashTime = _is.read(this.i32FlashTime, 4, false);
        this.i32AdID = _is.read(this.i32AdID, 5, false);
        // The result is cast without checking. Its element types come only from the matching
        // prototype, so a prototype with a different type would decode the field differently.
        this.mapExtend = (Map) _is.read(cache_mapExtend, 6, false);
        this.i32Frequency = _is.read(this.i32Frequency, 7, false);
        this.i32TimeNoSkip = _is.read(this.i32TimeNoSkip, 8, false);
        this.i32PicOrVideo = _is.read(this.i32PicOrVideo, 9, false);
        this.mapSplashPic = (Map) _is.read(cache_mapSplashPic, 10, false);
        // strVideoUrl is read with readString like tags 0 and 1, so it too can become null when
        // tag 11 is absent.
        this.strVideoUrl = _is.readString(11, false);
        this.vctJumpPicList = (ArrayList) _is.read(cache_vctJumpPicList, 12, false);
        this.mapSplashPicHeight = (Map) _is.read(cache_mapSplashPicHeight, 13, false);
    }

    static {
        cache_mapExtend = new HashMap();
        cache_mapExtend.put("", "");
        cache_mapSplashPic = new HashMap();
        cache_mapSplashPic.put("", "");
        cache_vctJumpPicList = new ArrayList();
        cache_vctJumpPicList.add("");
        cache_mapSplashPicHeight = new HashMap();
        cache_mapSplashPicHeight.put("", "");
    }
}
