package privovan;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * This is a serializable ad record whose fields map one-to-one to numbered tags. writeTo and
 * readFrom must stay in step on the tag number and the type of every field.
 */
public final class TVPlayExitAdMaterial extends JceStruct {
    private static final long serialVersionUID = 0L;
    static Map<String, String> cache_mapExtend = new HashMap<>();

    static {
        // The empty-string pair exists only so the decoder can see the key and value element types
        // of tag 6; without an element the map would carry no type hint for reading.
        cache_mapExtend.put("", "");
    }

    @Nullable
    public String strSplashPic = "";                             //闪屏图片

    @Nullable
    public String strJumpSchema = "";                         //跳转连接

    public int i32BeginTs = 0;                                          //投放开始时间

    public int i32EndTs = 0;                                            //投放结束时间

    public int i32FlashTime = 0;                                      //闪屏时间

    public int i32AdID = 0;                                             //广告ID

    @Nullable
    public Map<String, String> mapExtend = null;        //扩展字段

    public int i32Frequency = 0;                                     //播放频次

    public int i32TimeNoSkip = 0;                                  //处于不可跳过状态时间

    public int i32PicOrVideo = 0;                                    //是否是图片或者视频

    @Nullable
    public ArrayList<String> vctJumpPicList = null;

    @Nullable
    public String strTitle = "";                                  //标题

    @Nullable
    public String strSubTitle = "";                              //副标题

    public int intFreq = 0;

    @Nullable
    public ArrayList<String> vctSplashPics = null;

    /**
     * This list is shared static state used only as a decoding template; changing it would change
     * how tag 10 is typed for every instance.
     */
    static ArrayList<String> cache_vctJumpPicList;

    static {
        cache_vctJumpPicList = new ArrayList<>();
        // One empty-string element marks this list's element type as String for decoding tag 10;
        // the list is never read as data.
        cache_vctJumpPicList.add("");
    }

    static ArrayList<String> cache_vctSplashPics;

    static {
        cache_vctSplashPics = new ArrayList<>();
        // One empty-string element serves as the String element-type template for decoding tag 14,
        // in the same way as the list for tag 10.
        cache_vctSplashPics.add("");
    }

    /**
     * The explicit zeroing repeats the field initializers. String, map and list fields keep their
     * initializer values, which are "" for strings and null for collections.
     */
    public TVPlayExitAdMaterial() {
        this.i32BeginTs = 0;
        this.i32EndTs = 0;
        this.i32FlashTime = 0;
        this.i32AdID = 0;
        this.i32Frequency = 0;
        this.i32TimeNoSkip = 0;
        this.i32PicOrVideo = 0;
        this.intFreq = 0;
    }

    /**
     * Each longer constructor sets one more field in declaration order. Every overload calls
     * this() first, so any field it does not set keeps its default.
     */
    public TVPlayExitAdMaterial(String strSplashPic) {
        this();
        this.strSplashPic = strSplashPic;
    }

    public TVPlayExitAdMaterial(String strSplashPic, String strJumpSchema) {
        this();
        this.strSplashPic = strSplashPic;
        this.strJumpSchema = strJumpSchema;
    }

    public TVPlayExitAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs) {
        this();
        this.strSplashPic = strSplashPic;
        this.strJumpSchema = strJumpSchema;
        this.i32BeginTs = i32BeginTs;
    }

    public TVPlayExitAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs) {
        this();
        this.strSplashPic = strSplashPic;
        this.strJumpSchema = strJumpSchema;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
    }

    public TVPlayExitAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime) {
        this();
        this.strSplashPic = strSplashPic;
        this.strJumpSchema = strJumpSchema;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32FlashTime = i32FlashTime;
    }

    public TVPlayExitAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID) {
        this();
        this.strSplashPic = strSplashPic;
        this.strJumpSchema = strJumpSchema;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32FlashTime = i32FlashTime;
        this.i32AdID = i32AdID;
    }

    /**
     * The map is stored by reference, so later changes the caller makes to it also show up in this
     * object and in what writeTo serializes.
     */
    public TVPlayExitAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend) {
        this();
        this.strSplashPic = strSplashPic;
        this.strJumpSchema = strJumpSchema;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32FlashTime = i32FlashTime;
        this.i32AdID = i32AdID;
        this.mapExtend = mapExtend;
    }

    public TVPlayExitAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency) {
        this();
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
        this();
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
        this();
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

    /**
     * The list is stored by reference, with no copy, so the caller and this object share it.
     */
    public TVPlayExitAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency, int i32TimeNoSkip, int i32PicOrVideo, ArrayList<String> vctJumpPicList) {
        this();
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
        this.vctJumpPicList = vctJumpPicList;
    }

    public TVPlayExitAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency, int i32TimeNoSkip, int i32PicOrVideo, ArrayList<String> vctJumpPicList, String strTitle) {
        this();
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
        this.vctJumpPicList = vctJumpPicList;
        this.strTitle = strTitle;
    }

    public TVPlayExitAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency, int i32TimeNoSkip, int i32PicOrVideo, ArrayList<String> vctJumpPicList, String strTitle, String strSubTitle) {
        this();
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
        this.vctJumpPicList = vctJumpPicList;
        this.strTitle = strTitle;
        this.strSubTitle = strSubTitle;
    }

    public TVPlayExitAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency, int i32TimeNoSkip, int i32PicOrVideo, ArrayList<String> vctJumpPicList, String strTitle, String strSubTitle, int intFreq) {
        this();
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
        this.vctJumpPicList = vctJumpPicList;
        this.strTitle = strTitle;
        this.strSubTitle = strSubTitle;
        this.intFreq = intFreq;
    }

    /**
     * This full constructor sets all fields. Passing a null String or collection means that tag is
     * omitted by writeTo.
     */
    public TVPlayExitAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency, int i32TimeNoSkip, int i32PicOrVideo, ArrayList<String> vctJumpPicList, String strTitle, String strSubTitle, int intFreq, ArrayList<String> vctSplashPics) {
        this();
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
        this.vctJumpPicList = vctJumpPicList;
        this.strTitle = strTitle;
        this.strSubTitle = strSubTitle;
        this.intFreq = intFreq;
        this.vctSplashPics = vctSplashPics;
    }

    /**
     * Fields are written with tags 0 to 14 in declaration order. A tag number must never be reused
     * or renumbered, because readFrom matches values by tag and not by position.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        // Null references are skipped instead of written, so a null field produces an absent tag.
        // The reader then treats it as missing, not as an empty value.
        if (null != this.strSplashPic) {
            jceOutputStream.write(this.strSplashPic, 0);
        }
        if (null != this.strJumpSchema) {
            jceOutputStream.write(this.strJumpSchema, 1);
        }
        // Int fields are always written, even when they are 0, so the reader cannot tell a default
        // 0 from an explicit 0.
        jceOutputStream.write(this.i32BeginTs, 2);
        jceOutputStream.write(this.i32EndTs, 3);
        jceOutputStream.write(this.i32FlashTime, 4);
        jceOutputStream.write(this.i32AdID, 5);
        if (null != this.mapExtend) {
            jceOutputStream.write(this.mapExtend, 6);
        }
        jceOutputStream.write(this.i32Frequency, 7);
        jceOutputStream.write(this.i32TimeNoSkip, 8);
        jceOutputStream.write(this.i32PicOrVideo, 9);
        if (null != this.vctJumpPicList) {
            jceOutputStream.write(this.vctJumpPicList, 10);
        }
        if (null != this.strTitle) {
            jceOutputStream.write(this.strTitle, 11);
        }
        if (null != this.strSubTitle) {
            jceOutputStream.write(this.strSubTitle, 12);
        }
        // intFreq uses tag 13 and i32Frequency uses tag 7. They are separate wire fields and are
        // never copied into each other in this class.
        jceOutputStream.write(this.intFreq, 13);
        // Tag 14 is the highest tag. Any new field must take a new, higher tag in both writeTo and
        // readFrom so older data still decodes.
        if (null != this.vctSplashPics) {
            jceOutputStream.write(this.vctSplashPics, 14);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Every field is read with required set to false, so a missing tag does not fail the read.
        // Missing strings may become null here, even though the field initializers use "".
        this.strSplashPic = jceInputStream.readString(0, false);
        this.strJumpSchema = jceInputStream.readString(1, false);
        // The current value is passed as the default for a missing tag, so a read into a new
        // object keeps 0 when tag 2 is absent.
        this.i32BeginTs = jceInputStream.read(this.i32BeginTs, 2, false);
        this.i32EndTs = jceInputStream.read(this.i32EndTs, 3, false);
        this.i32FlashTime = jceInputStream.read(this.i32FlashTime, 4, false);
        this.i32AdID = jceInputStream.read(this.i32AdID, 5, false);
        // The cached map is passed only as a type template so the stream knows to decode String
        // keys and values; its one entry is never copied into this object. If tag 6 is absent, the
        // call is not required to fail, and mapExtend may come back null.
        this.mapExtend = (Map<String, String>) jceInputStream.read(cache_mapExtend, 6, false);
        this.i32Frequency = jceInputStream.read(this.i32Frequency, 7, false);
        this.i32TimeNoSkip = jceInputStream.read(this.i32TimeNoSkip, 8, false);
        this.i32PicOrVideo = jceInputStream.read(this.i32PicOrVideo, 9, false);
        this.vctJumpPicList = (ArrayList<String>) jceInputStream.read(cache_vctJumpPicList, 10, false);
        this.strTitle = jceInputStream.readString(11, false);
        this.strSubTitle = jceInputStream.readString(12, false);
        this.intFreq = jceInputStream.read(this.intFreq, 13, false);
        this.vctSplashPics = (ArrayList<String>) jceInputStream.read(cache_vctSplashPics, 14, false);
    }
}
