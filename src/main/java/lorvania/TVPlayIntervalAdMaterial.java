package lorvania;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A JCE struct for one interval ad material. The public fields are the wire fields, serialized by
 * tag in writeTo and readFrom.
 */
public final class TVPlayIntervalAdMaterial extends com.qq.taf.jce.JceStruct {

    /**
     * This is a fixed value. Java serialization of this class is not tied to the JCE tag layout.
     */
    private static final long serialVersionUID = 0L;

    @Nullable
    public String strSplashPic = "";
    @Nullable
    public String strJumpSchema = "";
    public int i32BeginTs = 0;
    public int i32EndTs = 0;
    public int i32FlashTime = 0;
    public int i32AdID = 0;
    /**
     * The collection fields start as null and are only written when set.
     */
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
    @Nullable
    public String strTitle = "";
    @Nullable
    public String strSubTitle = "";
    @Nullable
    public ArrayList<String> vctSplashPics = null;
    public int intShowScene = 0;

    public int intPos = 0;

    public TVPlayIntervalAdMaterial() {
    }

    /**
     * Each constructor sets one more field than the last, in tag order. Any field not passed keeps
     * its declared default.
     */
    public TVPlayIntervalAdMaterial(String strSplashPic) {
        this.strSplashPic = strSplashPic;
    }

    public TVPlayIntervalAdMaterial(String strSplashPic, String strJumpSchema) {
        this.strSplashPic = strSplashPic;
        this.strJumpSchema = strJumpSchema;
    }

    public TVPlayIntervalAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs) {
        this.strSplashPic = strSplashPic;
        this.strJumpSchema = strJumpSchema;
        this.i32BeginTs = i32BeginTs;
    }

    public TVPlayIntervalAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs) {
        this.strSplashPic = strSplashPic;
        this.strJumpSchema = strJumpSchema;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
    }

    public TVPlayIntervalAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime) {
        this.strSplashPic = strSplashPic;
        this.strJumpSchema = strJumpSchema;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32FlashTime = i32FlashTime;
    }

    public TVPlayIntervalAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID) {
        this.strSplashPic = strSplashPic;
        this.strJumpSchema = strJumpSchema;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32FlashTime = i32FlashTime;
        this.i32AdID = i32AdID;
    }

    /**
     * The map is stored by reference, not copied. Later changes by the caller show up in this
     * struct and in what writeTo emits.
     */
    public TVPlayIntervalAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend) {
        this.strSplashPic = strSplashPic;
        this.strJumpSchema = strJumpSchema;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32FlashTime = i32FlashTime;
        this.i32AdID = i32AdID;
        this.mapExtend = mapExtend;
    }

    public TVPlayIntervalAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency) {
        this.strSplashPic = strSplashPic;
        this.strJumpSchema = strJumpSchema;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32FlashTime = i32FlashTime;
        this.i32AdID = i32AdID;
        this.mapExtend = mapExtend;
        this.i32Frequency = i32Frequency;
    }

    public TVPlayIntervalAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency, int i32TimeNoSkip) {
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

    public TVPlayIntervalAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency, int i32TimeNoSkip, int i32PicOrVideo) {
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

    public TVPlayIntervalAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency, int i32TimeNoSkip, int i32PicOrVideo, Map<String, String> mapSplashPic) {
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

    public TVPlayIntervalAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency, int i32TimeNoSkip, int i32PicOrVideo, Map<String, String> mapSplashPic, String strVideoUrl) {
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
     * The list is stored by reference. The caller and this struct share the same instance.
     */
    public TVPlayIntervalAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency, int i32TimeNoSkip, int i32PicOrVideo, Map<String, String> mapSplashPic, String strVideoUrl, ArrayList<String> vctJumpPicList) {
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

    public TVPlayIntervalAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency, int i32TimeNoSkip, int i32PicOrVideo, Map<String, String> mapSplashPic, String strVideoUrl, ArrayList<String> vctJumpPicList, Map<String, String> mapSplashPicHeight) {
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

    public TVPlayIntervalAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency, int i32TimeNoSkip, int i32PicOrVideo, Map<String, String> mapSplashPic, String strVideoUrl, ArrayList<String> vctJumpPicList, Map<String, String> mapSplashPicHeight, String strTitle) {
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

    public TVPlayIntervalAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency, int i32TimeNoSkip, int i32PicOrVideo, Map<String, String> mapSplashPic, String strVideoUrl, ArrayList<String> vctJumpPicList, Map<String, String> mapSplashPicHeight, String strTitle, String strSubTitle) {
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

    public TVPlayIntervalAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency, int i32TimeNoSkip, int i32PicOrVideo, Map<String, String> mapSplashPic, String strVideoUrl, ArrayList<String> vctJumpPicList, Map<String, String> mapSplashPicHeight, String strTitle, String strSubTitle, ArrayList<String> vctSplashPics) {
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

    public TVPlayIntervalAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency, int i32TimeNoSkip, int i32PicOrVideo, Map<String, String> mapSplashPic, String strVideoUrl, ArrayList<String> vctJumpPicList, Map<String, String> mapSplashPicHeight, String strTitle, String strSubTitle, ArrayList<String> vctSplashPics, int intShowScene) {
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
        this.intShowScene = intShowScene;
    }

    /**
     * This constructor covers every field, tags 0 through 18.
     */
    public TVPlayIntervalAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency, int i32TimeNoSkip, int i32PicOrVideo, Map<String, String> mapSplashPic, String strVideoUrl, ArrayList<String> vctJumpPicList, Map<String, String> mapSplashPicHeight, String strTitle, String strSubTitle, ArrayList<String> vctSplashPics, int intShowScene, int intPos) {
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
        this.intShowScene = intShowScene;
        this.intPos = intPos;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Reference fields are written only when non-null, so a null field goes out as an absent
        // tag. Since readFrom treats every tag as optional, the other side still decodes it.
        if (null != this.strSplashPic) {
            _os.write(this.strSplashPic, 0);
        }
        if (null != this.strJumpSchema) {
            _os.write(this.strJumpSchema, 1);
        }
        // Primitive ints are always written, even when zero. A receiver cannot tell an explicit 0
        // from an unset field.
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
        // intShowScene and intPos are the newest tags. Peers that do not know them skip them, and
        // readFrom tolerates their absence.
        _os.write(this.intShowScene, 17);
        _os.write(this.intPos, 18);
    }

    /**
     * The cached collections are shared static prototypes passed to the reader. Their one
     * placeholder entry only gives the element types for decoding. Their contents are never handed
     * back as field values, so they must not be modified or exposed.
     */
    static Map<String, String> cache_mapExtend = new HashMap<>();

    static {
        // A map prototype needs one entry so the reader can take the key and value types from it.
        // Removing the entry leaves the reader with no element type to decode with.
        cache_mapExtend.put("", "");
    }

    static Map<String, String> cache_mapSplashPic = new HashMap<>();

    static {
        cache_mapSplashPic.put("", "");
    }

    static ArrayList<String> cache_vctJumpPicList = new ArrayList<>();

    static {
        // A list prototype likewise needs one element to give the reader the element type of tag
        // 12.
        cache_vctJumpPicList.add("");
    }

    static Map<String, String> cache_mapSplashPicHeight = new HashMap<>();

    static {
        cache_mapSplashPicHeight.put("", "");
    }

    static ArrayList<String> cache_vctSplashPics = new ArrayList<>();

    static {
        cache_vctSplashPics.add("");
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Tags are read in ascending order, matching writeTo. Each tag number here must equal the
        // one used in writeTo for the same field, or values land in the wrong fields.
        this.strSplashPic = _is.readString(0, false);
        this.strJumpSchema = _is.readString(1, false);
        // Every field is read as optional (false). A missing int tag leaves the field at the value
        // passed in, which is its current value. So reading into a reused object keeps stale ints
        // from before.
        this.i32BeginTs = _is.read(this.i32BeginTs, 2, false);
        this.i32EndTs = _is.read(this.i32EndTs, 3, false);
        this.i32FlashTime = _is.read(this.i32FlashTime, 4, false);
        this.i32AdID = _is.read(this.i32AdID, 5, false);
        // The cast is unchecked and relies on the prototype having String keys and values.
        // Changing the field type without changing the prototype would fail only when the value is
        // used.
        this.mapExtend = (Map<String, String>) _is.read(cache_mapExtend, 6, false);
        this.i32Frequency = _is.read(this.i32Frequency, 7, false);
        this.i32TimeNoSkip = _is.read(this.i32TimeNoSkip, 8, false);
        this.i32PicOrVideo = _is.read(this.i32PicOrVideo, 9, false);
        this.mapSplashPic = (Map<String, String>) _is.read(cache_mapSplashPic, 10, false);
        this.strVideoUrl = _is.readString(11, false);
        // The ArrayList cast must match the field type. The prototype is an ArrayList so that the
        // decoded value has that type.
        this.vctJumpPicList = (ArrayList<String>) _is.read(cache_vctJumpPicList, 12, false);
        this.mapSplashPicHeight = (Map<String, String>) _is.read(cache_mapSplashPicHeight, 13, false);
        this.strTitle = _is.readString(14, false);
        this.strSubTitle = _is.readString(15, false);
        // Tag 16 uses its own prototype, separate from tag 12, even though both are String lists.
        this.vctSplashPics = (ArrayList<String>) _is.read(cache_vctSplashPics, 16, false);
        this.intShowScene = _is.read(this.intShowScene, 17, false);
        // This is the last tag read. Any higher tags a newer peer sends are skipped by the stream.
        this.intPos = _is.read(this.intPos, 18, false);
    }
}
