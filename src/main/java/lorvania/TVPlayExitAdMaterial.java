package lorvania;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Wire struct for an exit ad's material, encoded with JCE by tag number. Field declaration order,
 * constructor parameter order and tag order all run the same way, from strSplashPic at tag 0 to
 * intFreq at tag 17.
 */
public final class TVPlayExitAdMaterial extends JceStruct {
    private static final long serialVersionUID = 0L;

    /**
     * Strings start as empty rather than null, so a new instance writes tags 0, 1, 11, 14 and 15.
     * Setting one to null drops that tag from the output.
     */
    @Nullable
    public String strSplashPic = "";        //开屏图片
    @Nullable
    public String strJumpSchema = "";       // 跳转URL地址
    public int i32BeginTs = 0;      // 开始时间戳
    public int i32EndTs = 0;        // 结束时间戳
    public int i32FlashTime = 0;    // 闪屏时间
    public int i32AdID = 0;         // 广告ID
    /**
     * The maps and lists start as null, so a new instance omits tags 6, 10, 12, 13 and 16 until
     * they are assigned.
     */
    @Nullable
    public Map<String, String> mapExtend = null;
    public int i32Frequency = 0;    // 频率
    public int i32TimeNoSkip = 0;   // 无法跳过的时长
    public int i32PicOrVideo = 0;   // 广告类型

    @Nullable
    public Map<String, String> mapSplashPic = null;//开屏图片
    @Nullable
    public String strVideoUrl = "";            //  广告视频
    @Nullable
    public ArrayList<String> vctJumpPicList = null;       // 跳转图片地址
    @Nullable
    public Map<String, String> mapSplashPicHeight = null; // 开屏图片
    @Nullable
    public String strTitle = "";               // 跳转的title
    @Nullable
    public String strSubTitle = "";            // 跳转到的subtitle
    @Nullable
    public ArrayList<String> vctSplashPics = null;        // 开屏图片

    public int intFreq = 0;

    /**
     * Shared static templates used by every instance's readFrom. Mutating them at runtime would
     * affect all decoding of this type.
     */
    static Map<String, String> cache_mapExtend = new HashMap();
    static Map<String, String> cache_mapSplashPic;
    static ArrayList<String> cache_vctJumpPicList;
    static Map<String, String> cache_mapSplashPicHeight;
    static ArrayList<String> cache_vctSplashPics;

    /**
     * Leaves every field at its declared default, which readFrom relies on for absent int tags.
     */
    public TVPlayExitAdMaterial() {
    }

    /**
     * The constructors form a chain where each adds the next field in tag order. Fields not taken
     * keep their declared defaults. Arguments are stored as given, so passing null for a string or
     * collection means that tag is not written.
     */
    public TVPlayExitAdMaterial(String strSplashPic) {
        this.strSplashPic = strSplashPic;
    }

    public TVPlayExitAdMaterial(String strSplashPic, String strJumpSchema) {
        this.strSplashPic = strSplashPic;
        this.strJumpSchema = strJumpSchema;
    }

    public TVPlayExitAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs) {
        this.strSplashPic = strSplashPic;
        this.strJumpSchema = strJumpSchema;
        this.i32BeginTs = i32BeginTs;
    }

    public TVPlayExitAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs) {
        this.strSplashPic = strSplashPic;
        this.strJumpSchema = strJumpSchema;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
    }

    public TVPlayExitAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime) {
        this.strSplashPic = strSplashPic;
        this.strJumpSchema = strJumpSchema;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32FlashTime = i32FlashTime;
    }

    public TVPlayExitAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID) {
        this.strSplashPic = strSplashPic;
        this.strJumpSchema = strJumpSchema;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32FlashTime = i32FlashTime;
        this.i32AdID = i32AdID;
    }

    /**
     * The map is stored by reference, not copied, so later changes by the caller show up in what
     * writeTo emits.
     */
    public TVPlayExitAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend) {
        this.strSplashPic = strSplashPic;
        this.strJumpSchema = strJumpSchema;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32FlashTime = i32FlashTime;
        this.i32AdID = i32AdID;
        this.mapExtend = mapExtend;
    }

    public TVPlayExitAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency) {
        this.strSplashPic = strSplashPic;
        this.strJumpSchema = strJumpSchema;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32FlashTime = i32FlashTime;
        this.i32AdID = i32AdID;
        this.mapExtend = mapExtend;
        this.i32Frequency = i32Frequency;
    }

    public TVPlayExitAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency, int i32TimeNoSkip) {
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

    public TVPlayExitAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency, int i32TimeNoSkip, int i32PicOrVideo) {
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

    public TVPlayExitAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency, int i32TimeNoSkip, int i32PicOrVideo, Map<String, String> mapSplashPic) {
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

    public TVPlayExitAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency, int i32TimeNoSkip, int i32PicOrVideo, Map<String, String> mapSplashPic, String strVideoUrl) {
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

    /**
     * The list is kept by reference, like the maps, so the caller and this object share it.
     */
    public TVPlayExitAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency, int i32TimeNoSkip, int i32PicOrVideo, Map<String, String> mapSplashPic, String strVideoUrl, ArrayList<String> vctJumpPicList) {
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

    public TVPlayExitAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency, int i32TimeNoSkip, int i32PicOrVideo, Map<String, String> mapSplashPic, String strVideoUrl, ArrayList<String> vctJumpPicList, Map<String, String> mapSplashPicHeight) {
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

    public TVPlayExitAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency, int i32TimeNoSkip, int i32PicOrVideo, Map<String, String> mapSplashPic, String strVideoUrl, ArrayList<String> vctJumpPicList, Map<String, String> mapSplashPicHeight, String strTitle) {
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
        this.strTitle = strTitle;
    }

    public TVPlayExitAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency, int i32TimeNoSkip, int i32PicOrVideo, Map<String, String> mapSplashPic, String strVideoUrl, ArrayList<String> vctJumpPicList, Map<String, String> mapSplashPicHeight, String strTitle, String strSubTitle) {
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
        this.strTitle = strTitle;
        this.strSubTitle = strSubTitle;
    }

    public TVPlayExitAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency, int i32TimeNoSkip, int i32PicOrVideo, Map<String, String> mapSplashPic, String strVideoUrl, ArrayList<String> vctJumpPicList, Map<String, String> mapSplashPicHeight, String strTitle, String strSubTitle, ArrayList<String> vctSplashPics) {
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
        this.strTitle = strTitle;
        this.strSubTitle = strSubTitle;
        this.vctSplashPics = vctSplashPics;
    }

    /**
     * The full constructor covers all eighteen tags. The last argument sets intFreq at tag 17,
     * which is distinct from i32Frequency at tag 7.
     */
    public TVPlayExitAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency, int i32TimeNoSkip, int i32PicOrVideo, Map<String, String> mapSplashPic, String strVideoUrl, ArrayList<String> vctJumpPicList, Map<String, String> mapSplashPicHeight, String strTitle, String strSubTitle, ArrayList<String> vctSplashPics, int intFreq) {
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
        this.strTitle = strTitle;
        this.strSubTitle = strSubTitle;
        this.vctSplashPics = vctSplashPics;
        this.intFreq = intFreq;
    }

    /**
     * Tags 0 to 17 form the wire contract with the other side and must match its schema exactly.
     * Renumbering, reusing or reordering a tag's type breaks decoding of existing data. New fields
     * need a fresh tag above 17.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        // Null reference fields are skipped rather than written, so a null string, map or list
        // simply leaves its tag out of the stream. The reader then treats it as missing, which the
        // optional reads in readFrom accept.
        if (null != this.strSplashPic) {
            _os.write(this.strSplashPic, 0);
        }
        if (null != this.strJumpSchema) {
            _os.write(this.strJumpSchema, 1);
        }
        // Int fields have no null state and are always written, even when 0. A receiver cannot
        // tell an explicit 0 from an unset value.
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
        if (null != this.strVideoUrl) {
            _os.write(this.strVideoUrl, 11);
        }
        if (null != this.vctJumpPicList) {
            _os.write(this.vctJumpPicList, 12);
        }
        if (null != this.mapSplashPicHeight) {
            _os.write(this.mapSplashPicHeight, 13);
        }
        if (null != this.strTitle) {
            _os.write(this.strTitle, 14);
        }
        if (null != this.strSubTitle) {
            _os.write(this.strSubTitle, 15);
        }
        if (null != this.vctSplashPics) {
            _os.write(this.vctSplashPics, 16);
        }
        // intFreq sits at the highest tag, 17, separate from i32Frequency at tag 7. Both are
        // written on every call.
        _os.write(this.intFreq, 17);
    }

    /**
     * Reads every field by the same tag numbers writeTo uses. All reads pass false, so any tag may
     * be absent, which lets an older or newer peer that lacks some fields still be decoded.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        this.strSplashPic = _is.readString(0, false);
        this.strJumpSchema = _is.readString(1, false);
        // The int reads pass the field's current value as the default. When tag 2 is absent, the
        // value set before readFrom, 0 for a new instance, is kept instead of being reset.
        this.i32BeginTs = _is.read(this.i32BeginTs, 2, false);
        this.i32EndTs = _is.read(this.i32EndTs, 3, false);
        this.i32FlashTime = _is.read(this.i32FlashTime, 4, false);
        this.i32AdID = _is.read(this.i32AdID, 5, false);
        // The cache object is passed only as a type template for the map at tag 6. The decoded map
        // comes back from the stream and is cast, so the unchecked cast depends on the cache's
        // String to String shape.
        this.mapExtend = (Map) _is.read(cache_mapExtend, 6, false);
        this.i32Frequency = _is.read(this.i32Frequency, 7, false);
        this.i32TimeNoSkip = _is.read(this.i32TimeNoSkip, 8, false);
        this.i32PicOrVideo = _is.read(this.i32PicOrVideo, 9, false);
        // Like tag 6, this decodes with the cache only as a type template. Tags 10 and 13 both
        // carry String to String maps.
        this.mapSplashPic = (Map) _is.read(cache_mapSplashPic, 10, false);
        this.strVideoUrl = _is.readString(11, false);
        // List tags 12 and 16 decode to ArrayList through an unchecked cast. Their element type
        // comes from the single sample in each cache list.
        this.vctJumpPicList = (ArrayList) _is.read(cache_vctJumpPicList, 12, false);
        this.mapSplashPicHeight = (Map) _is.read(cache_mapSplashPicHeight, 13, false);
        this.strTitle = _is.readString(14, false);
        this.strSubTitle = _is.readString(15, false);
        this.vctSplashPics = (ArrayList) _is.read(cache_vctSplashPics, 16, false);
        this.intFreq = _is.read(this.intFreq, 17, false);
    }

    static {
        // Each cache holds one sample entry so the reader can tell the element types of the map or
        // list it decodes. The entry's type matters, not its value, so these must stay non-empty
        // and keep String types, or decoding tags 6, 10, 12, 13 and 16 loses its type information.
        cache_mapExtend.put("", "");
        cache_mapSplashPic = new HashMap();
        cache_mapSplashPic.put("", "");
        cache_vctJumpPicList = new ArrayList();
        cache_vctJumpPicList.add("");
        cache_mapSplashPicHeight = new HashMap();
        cache_mapSplashPicHeight.put("", "");
        cache_vctSplashPics = new ArrayList();
        cache_vctSplashPics.add("");
    }
}
