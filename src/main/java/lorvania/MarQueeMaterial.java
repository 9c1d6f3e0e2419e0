package lorvania;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wire struct read and written with the JCE tag scheme: each field is bound to a fixed numeric
 * tag, so tags must not be reused or renumbered or peers will misread the bytes.
 */
public final class MarQueeMaterial extends JceStruct {
    private static final long serialVersionUID = 0L;
    public long i32JumpType = 0;
    public long i32ID = 0;
    @Nullable
    public String strText = "";
    public long i32BeginTime = 0;
    public long i32EndTime = 0;
    @Nullable
    public String strUrl = "";
    /**
     * Unlike the other numeric fields this one is an int; changing its type alters how the value
     * is encoded under tag 6.
     */
    public int i32ZuantiID = 0;
    @Nullable
    public String strZuantiName = "";
    @Nullable
    public String strZuantiPic = "";
    public long i32UserID = 0;
    @Nullable
    public String strUgcID = "";
    @Nullable
    public String strNativeUrl = "";
    @Nullable
    public String strMarketingPicUrl = "";
    @Nullable
    public String strSubTitle = "";

    public MarQueeMaterial() {
    }

    /**
     * The telescoping constructors each set a prefix of the fields in tag order; every field not
     * passed keeps its declared default.
     */
    public MarQueeMaterial(long i32JumpType) {
        this.i32JumpType = i32JumpType;
    }

    public MarQueeMaterial(long i32JumpType, long i32ID) {
        this.i32JumpType = i32JumpType;
        this.i32ID = i32ID;
    }

    public MarQueeMaterial(long i32JumpType, long i32ID, String strText) {
        this.i32JumpType = i32JumpType;
        this.i32ID = i32ID;
        this.strText = strText;
    }

    public MarQueeMaterial(long i32JumpType, long i32ID, String strText, long i32BeginTime) {
        this.i32JumpType = i32JumpType;
        this.i32ID = i32ID;
        this.strText = strText;
        this.i32BeginTime = i32BeginTime;
    }

    public MarQueeMaterial(long i32JumpType, long i32ID, String strText, long i32BeginTime, long i32EndTime) {
        this.i32JumpType = i32JumpType;
        this.i32ID = i32ID;
        this.strText = strText;
        this.i32BeginTime = i32BeginTime;
        this.i32EndTime = i32EndTime;
    }

    public MarQueeMaterial(long i32JumpType, long i32ID, String strText, long i32BeginTime, long i32EndTime, String strUrl) {
        this.i32JumpType = i32JumpType;
        this.i32ID = i32ID;
        this.strText = strText;
        this.i32BeginTime = i32BeginTime;
        this.i32EndTime = i32EndTime;
        this.strUrl = strUrl;
    }

    public MarQueeMaterial(long i32JumpType, long i32ID, String strText, long i32BeginTime, long i32EndTime, String strUrl, int i32ZuantiID) {
        this.i32JumpType = i32JumpType;
        this.i32ID = i32ID;
        this.strText = strText;
        this.i32BeginTime = i32BeginTime;
        this.i32EndTime = i32EndTime;
        this.strUrl = strUrl;
        this.i32ZuantiID = i32ZuantiID;
    }

    public MarQueeMaterial(long i32JumpType, long i32ID, String strText, long i32BeginTime, long i32EndTime, String strUrl, int i32ZuantiID, String strZuantiName) {
        this.i32JumpType = i32JumpType;
        this.i32ID = i32ID;
        this.strText = strText;
        this.i32BeginTime = i32BeginTime;
        this.i32EndTime = i32EndTime;
        this.strUrl = strUrl;
        this.i32ZuantiID = i32ZuantiID;
        this.strZuantiName = strZuantiName;
    }

    public MarQueeMaterial(long i32JumpType, long i32ID, String strText, long i32BeginTime, long i32EndTime, String strUrl, int i32ZuantiID, String strZuantiName, String strZuantiPic) {
        this.i32JumpType = i32JumpType;
        this.i32ID = i32ID;
        this.strText = strText;
        this.i32BeginTime = i32BeginTime;
        this.i32EndTime = i32EndTime;
        this.strUrl = strUrl;
        this.i32ZuantiID = i32ZuantiID;
        this.strZuantiName = strZuantiName;
        this.strZuantiPic = strZuantiPic;
    }

    public MarQueeMaterial(long i32JumpType, long i32ID, String strText, long i32BeginTime, long i32EndTime, String strUrl, int i32ZuantiID, String strZuantiName, String strZuantiPic, long i32UserID) {
        this.i32JumpType = i32JumpType;
        this.i32ID = i32ID;
        this.strText = strText;
        this.i32BeginTime = i32BeginTime;
        this.i32EndTime = i32EndTime;
        this.strUrl = strUrl;
        this.i32ZuantiID = i32ZuantiID;
        this.strZuantiName = strZuantiName;
        this.strZuantiPic = strZuantiPic;
        this.i32UserID = i32UserID;
    }

    public MarQueeMaterial(long i32JumpType, long i32ID, String strText, long i32BeginTime, long i32EndTime, String strUrl, int i32ZuantiID, String strZuantiName, String strZuantiPic, long i32UserID, String strUgcID) {
        this.i32JumpType = i32JumpType;
        this.i32ID = i32ID;
        this.strText = strText;
        this.i32BeginTime = i32BeginTime;
        this.i32EndTime = i32EndTime;
        this.strUrl = strUrl;
        this.i32ZuantiID = i32ZuantiID;
        this.strZuantiName = strZuantiName;
        this.strZuantiPic = strZuantiPic;
        this.i32UserID = i32UserID;
        this.strUgcID = strUgcID;
    }

    public MarQueeMaterial(long i32JumpType, long i32ID, String strText, long i32BeginTime, long i32EndTime, String strUrl, int i32ZuantiID, String strZuantiName, String strZuantiPic, long i32UserID, String strUgcID, String strNativeUrl) {
        this.i32JumpType = i32JumpType;
        this.i32ID = i32ID;
        this.strText = strText;
        this.i32BeginTime = i32BeginTime;
        this.i32EndTime = i32EndTime;
        this.strUrl = strUrl;
        this.i32ZuantiID = i32ZuantiID;
        this.strZuantiName = strZuantiName;
        this.strZuantiPic = strZuantiPic;
        this.i32UserID = i32UserID;
        this.strUgcID = strUgcID;
        this.strNativeUrl = strNativeUrl;
    }

    public MarQueeMaterial(long i32JumpType, long i32ID, String strText, long i32BeginTime, long i32EndTime, String strUrl, int i32ZuantiID, String strZuantiName, String strZuantiPic, long i32UserID, String strUgcID, String strNativeUrl, String strMarketingPicUrl) {
        this.i32JumpType = i32JumpType;
        this.i32ID = i32ID;
        this.strText = strText;
        this.i32BeginTime = i32BeginTime;
        this.i32EndTime = i32EndTime;
        this.strUrl = strUrl;
        this.i32ZuantiID = i32ZuantiID;
        this.strZuantiName = strZuantiName;
        this.strZuantiPic = strZuantiPic;
        this.i32UserID = i32UserID;
        this.strUgcID = strUgcID;
        this.strNativeUrl = strNativeUrl;
        this.strMarketingPicUrl = strMarketingPicUrl;
    }

    public MarQueeMaterial(long i32JumpType, long i32ID, String strText, long i32BeginTime, long i32EndTime, String strUrl, int i32ZuantiID, String strZuantiName, String strZuantiPic, long i32UserID, String strUgcID, String strNativeUrl, String strMarketingPicUrl, String strSubTitle) {
        this.i32JumpType = i32JumpType;
        this.i32ID = i32ID;
        this.strText = strText;
        this.i32BeginTime = i32BeginTime;
        this.i32EndTime = i32EndTime;
        this.strUrl = strUrl;
        this.i32ZuantiID = i32ZuantiID;
        this.strZuantiName = strZuantiName;
        this.strZuantiPic = strZuantiPic;
        this.i32UserID = i32UserID;
        this.strUgcID = strUgcID;
        this.strNativeUrl = strNativeUrl;
        this.strMarketingPicUrl = strMarketingPicUrl;
        this.strSubTitle = strSubTitle;
    }

    /**
     * Fields are written in ascending tag order, matching the order readFrom consumes them.
     */
    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.i32JumpType, 0);
        stream.write(this.i32ID, 1);
        stream.write(this.strText, 2);
        stream.write(this.i32BeginTime, 3);
        stream.write(this.i32EndTime, 4);
        stream.write(this.strUrl, 5);
        stream.write(this.i32ZuantiID, 6);
        stream.write(this.strZuantiName, 7);
        stream.write(this.strZuantiPic, 8);
        stream.write(this.i32UserID, 9);
        // Only the fields from tag 10 up are skipped when null; tags 0 to 9 are written
        // unconditionally, so a null in one of the required string fields reaches the stream
        // writer as is.
        if (this.strUgcID != null) {
            stream.write(this.strUgcID, 10);
        }

        if (this.strNativeUrl != null) {
            stream.write(this.strNativeUrl, 11);
        }

        if (this.strMarketingPicUrl != null) {
            // Tags jump from 11 to 15 here; 12 to 14 are not used by this struct, and new fields
            // must pick tags that do not collide with 15 or 16.
            stream.write(this.strMarketingPicUrl, 15);
        }

        if (this.strSubTitle != null) {
            stream.write(this.strSubTitle, 16);
        }

    }

    @Override
    public void readFrom(JceInputStream stream) {
        // Tags 0 to 9 are read as required, so input lacking any of them fails to decode rather
        // than keeping the field default.
        this.i32JumpType = stream.read(this.i32JumpType, 0, true);
        this.i32ID = stream.read(this.i32ID, 1, true);
        // readString replaces the field outright, so the "" initialiser does not survive decoding
        // when the tag is absent in optional reads.
        this.strText = stream.readString(2, true);
        this.i32BeginTime = stream.read(this.i32BeginTime, 3, true);
        this.i32EndTime = stream.read(this.i32EndTime, 4, true);
        this.strUrl = stream.readString(5, true);
        this.i32ZuantiID = stream.read(this.i32ZuantiID, 6, true);
        this.strZuantiName = stream.readString(7, true);
        this.strZuantiPic = stream.readString(8, true);
        this.i32UserID = stream.read(this.i32UserID, 9, true);
        // Tags 10, 11, 15 and 16 are optional, which lets data from a peer that omits them still
        // decode.
        this.strUgcID = stream.readString(10, false);
        this.strNativeUrl = stream.readString(11, false);
        this.strMarketingPicUrl = stream.readString(15, false);
        this.strSubTitle = stream.readString(16, false);
    }
}
