package selravo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE message carrying one user's profile; each field is bound to a fixed numeric tag, and writeTo
 * and readFrom must use the same tag for a field or peers will decode it into the wrong slot.
 */
public final class GetUserInfoRsp extends JceStruct {
    private static final long serialVersionUID = 0L;
    /**
     * Prototype instances handed to the input stream so it knows which struct type to decode for
     * tags 8, 9, 10, 13 and 14; they are shared statics and are never assigned to a field
     * directly.
     */
    static WXHeadImgUrl cache_stWXHeadImgUrl = new WXHeadImgUrl();
    static QQHeadImgUrl cache_stQQHeadImgUrl = new QQHeadImgUrl();
    static FBHeadImgUrl cache_stFBHeadImgUrl = new FBHeadImgUrl();
    static TwitterHeadImgUrl cache_stTWHeadImgUrl = new TwitterHeadImgUrl();
    static GmailHeadImgUrl cache_stGMHeadImgUrl = new GmailHeadImgUrl();
    /**
     * Written unconditionally at tag 0, so a reader always sees a value; false when absent on
     * read.
     */
    public boolean bIsLost;
    /**
     * Strings default to empty rather than null, so a default-built response still writes tags 1
     * to 5.
     */
    @Nullable
    public String strOpenid;
    @Nullable
    public String strNickname;
    @Nullable
    public String strCountry;
    @Nullable
    public String strProvince;
    @Nullable
    public String strCity;
    /**
     * Primitive ints are always written, so a zero here goes on the wire as zero, not as an absent
     * field.
     */
    public int iGender;
    public int iBirthYear;
    /**
     * Head image structs default to null, and a null struct is simply skipped by writeTo.
     */
    @Nullable
    public WXHeadImgUrl stWXHeadImgUrl;
    @Nullable
    public QQHeadImgUrl stQQHeadImgUrl;
    @Nullable
    public FBHeadImgUrl stFBHeadImgUrl;
    /**
     * Month and day sit at tags 11 and 12, after the head image structs, not next to the birth
     * year at tag 7.
     */
    public int iBirthMonth;
    public int iBirthDay;
    @Nullable
    public TwitterHeadImgUrl stTWHeadImgUrl;
    @Nullable
    public GmailHeadImgUrl stGMHeadImgUrl;

    /**
     * Every constructor first resets all fields to these defaults, then overwrites only the
     * leading fields it takes as parameters.
     */
    public GetUserInfoRsp() {
        this.bIsLost = false;
        this.strOpenid = "";
        this.strNickname = "";
        this.strCountry = "";
        this.strProvince = "";
        this.strCity = "";
        this.iGender = 0;
        this.iBirthYear = 0;
        this.stWXHeadImgUrl = null;
        this.stQQHeadImgUrl = null;
        this.stFBHeadImgUrl = null;
        this.iBirthMonth = 0;
        this.iBirthDay = 0;
        this.stTWHeadImgUrl = null;
        this.stGMHeadImgUrl = null;
    }

    /**
     * Each longer constructor adds the next field in declaration order; fields past the last
     * parameter keep their defaults.
     */
    public GetUserInfoRsp(boolean bIsLost) {
        this.bIsLost = false;
        this.strOpenid = "";
        this.strNickname = "";
        this.strCountry = "";
        this.strProvince = "";
        this.strCity = "";
        this.iGender = 0;
        this.iBirthYear = 0;
        this.stWXHeadImgUrl = null;
        this.stQQHeadImgUrl = null;
        this.stFBHeadImgUrl = null;
        this.iBirthMonth = 0;
        this.iBirthDay = 0;
        this.stTWHeadImgUrl = null;
        this.stGMHeadImgUrl = null;
        this.bIsLost = bIsLost;
    }

    /**
     * Passing null for a string here leaves it null, which writeTo then omits instead of writing
     * an empty string.
     */
    public GetUserInfoRsp(boolean bIsLost, String strOpenid) {
        this.bIsLost = false;
        this.strOpenid = "";
        this.strNickname = "";
        this.strCountry = "";
        this.strProvince = "";
        this.strCity = "";
        this.iGender = 0;
        this.iBirthYear = 0;
        this.stWXHeadImgUrl = null;
        this.stQQHeadImgUrl = null;
        this.stFBHeadImgUrl = null;
        this.iBirthMonth = 0;
        this.iBirthDay = 0;
        this.stTWHeadImgUrl = null;
        this.stGMHeadImgUrl = null;
        this.bIsLost = bIsLost;
        this.strOpenid = strOpenid;
    }

    public GetUserInfoRsp(boolean bIsLost, String strOpenid, String strNickname) {
        this.bIsLost = false;
        this.strOpenid = "";
        this.strNickname = "";
        this.strCountry = "";
        this.strProvince = "";
        this.strCity = "";
        this.iGender = 0;
        this.iBirthYear = 0;
        this.stWXHeadImgUrl = null;
        this.stQQHeadImgUrl = null;
        this.stFBHeadImgUrl = null;
        this.iBirthMonth = 0;
        this.iBirthDay = 0;
        this.stTWHeadImgUrl = null;
        this.stGMHeadImgUrl = null;
        this.bIsLost = bIsLost;
        this.strOpenid = strOpenid;
        this.strNickname = strNickname;
    }

    public GetUserInfoRsp(boolean bIsLost, String strOpenid, String strNickname, String strCountry) {
        this.bIsLost = false;
        this.strOpenid = "";
        this.strNickname = "";
        this.strCountry = "";
        this.strProvince = "";
        this.strCity = "";
        this.iGender = 0;
        this.iBirthYear = 0;
        this.stWXHeadImgUrl = null;
        this.stQQHeadImgUrl = null;
        this.stFBHeadImgUrl = null;
        this.iBirthMonth = 0;
        this.iBirthDay = 0;
        this.stTWHeadImgUrl = null;
        this.stGMHeadImgUrl = null;
        this.bIsLost = bIsLost;
        this.strOpenid = strOpenid;
        this.strNickname = strNickname;
        this.strCountry = strCountry;
    }

    public GetUserInfoRsp(boolean bIsLost, String strOpenid, String strNickname, String strCountry, String strProvince) {
        this.bIsLost = false;
        this.strOpenid = "";
        this.strNickname = "";
        this.strCountry = "";
        this.strProvince = "";
        this.strCity = "";
        this.iGender = 0;
        this.iBirthYear = 0;
        this.stWXHeadImgUrl = null;
        this.stQQHeadImgUrl = null;
        this.stFBHeadImgUrl = null;
        this.iBirthMonth = 0;
        this.iBirthDay = 0;
        this.stTWHeadImgUrl = null;
        this.stGMHeadImgUrl = null;
        this.bIsLost = bIsLost;
        this.strOpenid = strOpenid;
        this.strNickname = strNickname;
        this.strCountry = strCountry;
        this.strProvince = strProvince;
    }

    public GetUserInfoRsp(boolean bIsLost, String strOpenid, String strNickname, String strCountry, String strProvince, String strCity) {
        this.bIsLost = false;
        this.strOpenid = "";
        this.strNickname = "";
        this.strCountry = "";
        this.strProvince = "";
        this.strCity = "";
        this.iGender = 0;
        this.iBirthYear = 0;
        this.stWXHeadImgUrl = null;
        this.stQQHeadImgUrl = null;
        this.stFBHeadImgUrl = null;
        this.iBirthMonth = 0;
        this.iBirthDay = 0;
        this.stTWHeadImgUrl = null;
        this.stGMHeadImgUrl = null;
        this.bIsLost = bIsLost;
        this.strOpenid = strOpenid;
        this.strNickname = strNickname;
        this.strCountry = strCountry;
        this.strProvince = strProvince;
        this.strCity = strCity;
    }

    public GetUserInfoRsp(boolean bIsLost, String strOpenid, String strNickname, String strCountry, String strProvince, String strCity, int iGender) {
        this.bIsLost = false;
        this.strOpenid = "";
        this.strNickname = "";
        this.strCountry = "";
        this.strProvince = "";
        this.strCity = "";
        this.iGender = 0;
        this.iBirthYear = 0;
        this.stWXHeadImgUrl = null;
        this.stQQHeadImgUrl = null;
        this.stFBHeadImgUrl = null;
        this.iBirthMonth = 0;
        this.iBirthDay = 0;
        this.stTWHeadImgUrl = null;
        this.stGMHeadImgUrl = null;
        this.bIsLost = bIsLost;
        this.strOpenid = strOpenid;
        this.strNickname = strNickname;
        this.strCountry = strCountry;
        this.strProvince = strProvince;
        this.strCity = strCity;
        this.iGender = iGender;
    }

    public GetUserInfoRsp(boolean bIsLost, String strOpenid, String strNickname, String strCountry, String strProvince, String strCity, int iGender, int iBirthYear) {
        this.bIsLost = false;
        this.strOpenid = "";
        this.strNickname = "";
        this.strCountry = "";
        this.strProvince = "";
        this.strCity = "";
        this.iGender = 0;
        this.iBirthYear = 0;
        this.stWXHeadImgUrl = null;
        this.stQQHeadImgUrl = null;
        this.stFBHeadImgUrl = null;
        this.iBirthMonth = 0;
        this.iBirthDay = 0;
        this.stTWHeadImgUrl = null;
        this.stGMHeadImgUrl = null;
        this.bIsLost = bIsLost;
        this.strOpenid = strOpenid;
        this.strNickname = strNickname;
        this.strCountry = strCountry;
        this.strProvince = strProvince;
        this.strCity = strCity;
        this.iGender = iGender;
        this.iBirthYear = iBirthYear;
    }

    /**
     * The head image argument is stored by reference, so later changes to that object show up in
     * this response.
     */
    public GetUserInfoRsp(boolean bIsLost, String strOpenid, String strNickname, String strCountry, String strProvince, String strCity, int iGender, int iBirthYear, WXHeadImgUrl stWXHeadImgUrl) {
        this.bIsLost = false;
        this.strOpenid = "";
        this.strNickname = "";
        this.strCountry = "";
        this.strProvince = "";
        this.strCity = "";
        this.iGender = 0;
        this.iBirthYear = 0;
        this.stWXHeadImgUrl = null;
        this.stQQHeadImgUrl = null;
        this.stFBHeadImgUrl = null;
        this.iBirthMonth = 0;
        this.iBirthDay = 0;
        this.stTWHeadImgUrl = null;
        this.stGMHeadImgUrl = null;
        this.bIsLost = bIsLost;
        this.strOpenid = strOpenid;
        this.strNickname = strNickname;
        this.strCountry = strCountry;
        this.strProvince = strProvince;
        this.strCity = strCity;
        this.iGender = iGender;
        this.iBirthYear = iBirthYear;
        this.stWXHeadImgUrl = stWXHeadImgUrl;
    }

    public GetUserInfoRsp(boolean bIsLost, String strOpenid, String strNickname, String strCountry, String strProvince, String strCity, int iGender, int iBirthYear, WXHeadImgUrl stWXHeadImgUrl, QQHeadImgUrl stQQHeadImgUrl) {
        this.bIsLost = false;
        this.strOpenid = "";
        this.strNickname = "";
        this.strCountry = "";
        this.strProvince = "";
        this.strCity = "";
        this.iGender = 0;
        this.iBirthYear = 0;
        this.stWXHeadImgUrl = null;
        this.stQQHeadImgUrl = null;
        this.stFBHeadImgUrl = null;
        this.iBirthMonth = 0;
        this.iBirthDay = 0;
        this.stTWHeadImgUrl = null;
        this.stGMHeadImgUrl = null;
        this.bIsLost = bIsLost;
        this.strOpenid = strOpenid;
        this.strNickname = strNickname;
        this.strCountry = strCountry;
        this.strProvince = strProvince;
        this.strCity = strCity;
        this.iGender = iGender;
        this.iBirthYear = iBirthYear;
        this.stWXHeadImgUrl = stWXHeadImgUrl;
        this.stQQHeadImgUrl = stQQHeadImgUrl;
    }

    public GetUserInfoRsp(boolean bIsLost, String strOpenid, String strNickname, String strCountry, String strProvince, String strCity, int iGender, int iBirthYear, WXHeadImgUrl stWXHeadImgUrl, QQHeadImgUrl stQQHeadImgUrl, FBHeadImgUrl stFBHeadImgUrl) {
        this.bIsLost = false;
        this.strOpenid = "";
        this.strNickname = "";
        this.strCountry = "";
        this.strProvince = "";
        this.strCity = "";
        this.iGender = 0;
        this.iBirthYear = 0;
        this.stWXHeadImgUrl = null;
        this.stQQHeadImgUrl = null;
        this.stFBHeadImgUrl = null;
        this.iBirthMonth = 0;
        this.iBirthDay = 0;
        this.stTWHeadImgUrl = null;
        this.stGMHeadImgUrl = null;
        this.bIsLost = bIsLost;
        this.strOpenid = strOpenid;
        this.strNickname = strNickname;
        this.strCountry = strCountry;
        this.strProvince = strProvince;
        this.strCity = strCity;
        this.iGender = iGender;
        this.iBirthYear = iBirthYear;
        this.stWXHeadImgUrl = stWXHeadImgUrl;
        this.stQQHeadImgUrl = stQQHeadImgUrl;
        this.stFBHeadImgUrl = stFBHeadImgUrl;
    }

    public GetUserInfoRsp(boolean bIsLost, String strOpenid, String strNickname, String strCountry, String strProvince, String strCity, int iGender, int iBirthYear, WXHeadImgUrl stWXHeadImgUrl, QQHeadImgUrl stQQHeadImgUrl, FBHeadImgUrl stFBHeadImgUrl, int iBirthMonth) {
        this.bIsLost = false;
        this.strOpenid = "";
        this.strNickname = "";
        this.strCountry = "";
        this.strProvince = "";
        this.strCity = "";
        this.iGender = 0;
        this.iBirthYear = 0;
        this.stWXHeadImgUrl = null;
        this.stQQHeadImgUrl = null;
        this.stFBHeadImgUrl = null;
        this.iBirthMonth = 0;
        this.iBirthDay = 0;
        this.stTWHeadImgUrl = null;
        this.stGMHeadImgUrl = null;
        this.bIsLost = bIsLost;
        this.strOpenid = strOpenid;
        this.strNickname = strNickname;
        this.strCountry = strCountry;
        this.strProvince = strProvince;
        this.strCity = strCity;
        this.iGender = iGender;
        this.iBirthYear = iBirthYear;
        this.stWXHeadImgUrl = stWXHeadImgUrl;
        this.stQQHeadImgUrl = stQQHeadImgUrl;
        this.stFBHeadImgUrl = stFBHeadImgUrl;
        this.iBirthMonth = iBirthMonth;
    }

    public GetUserInfoRsp(boolean bIsLost, String strOpenid, String strNickname, String strCountry, String strProvince, String strCity, int iGender, int iBirthYear, WXHeadImgUrl stWXHeadImgUrl, QQHeadImgUrl stQQHeadImgUrl, FBHeadImgUrl stFBHeadImgUrl, int iBirthMonth, int iBirthDay) {
        this.bIsLost = false;
        this.strOpenid = "";
        this.strNickname = "";
        this.strCountry = "";
        this.strProvince = "";
        this.strCity = "";
        this.iGender = 0;
        this.iBirthYear = 0;
        this.stWXHeadImgUrl = null;
        this.stQQHeadImgUrl = null;
        this.stFBHeadImgUrl = null;
        this.iBirthMonth = 0;
        this.iBirthDay = 0;
        this.stTWHeadImgUrl = null;
        this.stGMHeadImgUrl = null;
        this.bIsLost = bIsLost;
        this.strOpenid = strOpenid;
        this.strNickname = strNickname;
        this.strCountry = strCountry;
        this.strProvince = strProvince;
        this.strCity = strCity;
        this.iGender = iGender;
        this.iBirthYear = iBirthYear;
        this.stWXHeadImgUrl = stWXHeadImgUrl;
        this.stQQHeadImgUrl = stQQHeadImgUrl;
        this.stFBHeadImgUrl = stFBHeadImgUrl;
        this.iBirthMonth = iBirthMonth;
        this.iBirthDay = iBirthDay;
    }

    public GetUserInfoRsp(boolean bIsLost, String strOpenid, String strNickname, String strCountry, String strProvince, String strCity, int iGender, int iBirthYear, WXHeadImgUrl stWXHeadImgUrl, QQHeadImgUrl stQQHeadImgUrl, FBHeadImgUrl stFBHeadImgUrl, int iBirthMonth, int iBirthDay, TwitterHeadImgUrl stTWHeadImgUrl) {
        this.bIsLost = false;
        this.strOpenid = "";
        this.strNickname = "";
        this.strCountry = "";
        this.strProvince = "";
        this.strCity = "";
        this.iGender = 0;
        this.iBirthYear = 0;
        this.stWXHeadImgUrl = null;
        this.stQQHeadImgUrl = null;
        this.stFBHeadImgUrl = null;
        this.iBirthMonth = 0;
        this.iBirthDay = 0;
        this.stTWHeadImgUrl = null;
        this.stGMHeadImgUrl = null;
        this.bIsLost = bIsLost;
        this.strOpenid = strOpenid;
        this.strNickname = strNickname;
        this.strCountry = strCountry;
        this.strProvince = strProvince;
        this.strCity = strCity;
        this.iGender = iGender;
        this.iBirthYear = iBirthYear;
        this.stWXHeadImgUrl = stWXHeadImgUrl;
        this.stQQHeadImgUrl = stQQHeadImgUrl;
        this.stFBHeadImgUrl = stFBHeadImgUrl;
        this.iBirthMonth = iBirthMonth;
        this.iBirthDay = iBirthDay;
        this.stTWHeadImgUrl = stTWHeadImgUrl;
    }

    public GetUserInfoRsp(boolean bIsLost, String strOpenid, String strNickname, String strCountry, String strProvince, String strCity, int iGender, int iBirthYear, WXHeadImgUrl stWXHeadImgUrl, QQHeadImgUrl stQQHeadImgUrl, FBHeadImgUrl stFBHeadImgUrl, int iBirthMonth, int iBirthDay, TwitterHeadImgUrl stTWHeadImgUrl, GmailHeadImgUrl stGMHeadImgUrl) {
        this.bIsLost = false;
        this.strOpenid = "";
        this.strNickname = "";
        this.strCountry = "";
        this.strProvince = "";
        this.strCity = "";
        this.iGender = 0;
        this.iBirthYear = 0;
        this.stWXHeadImgUrl = null;
        this.stQQHeadImgUrl = null;
        this.stFBHeadImgUrl = null;
        this.iBirthMonth = 0;
        this.iBirthDay = 0;
        this.stTWHeadImgUrl = null;
        this.stGMHeadImgUrl = null;
        this.bIsLost = bIsLost;
        this.strOpenid = strOpenid;
        this.strNickname = strNickname;
        this.strCountry = strCountry;
        this.strProvince = strProvince;
        this.strCity = strCity;
        this.iGender = iGender;
        this.iBirthYear = iBirthYear;
        this.stWXHeadImgUrl = stWXHeadImgUrl;
        this.stQQHeadImgUrl = stQQHeadImgUrl;
        this.stFBHeadImgUrl = stFBHeadImgUrl;
        this.iBirthMonth = iBirthMonth;
        this.iBirthDay = iBirthDay;
        this.stTWHeadImgUrl = stTWHeadImgUrl;
        this.stGMHeadImgUrl = stGMHeadImgUrl;
    }

    /**
     * Serializes fields in ascending tag order, 0 through 14; reference fields are written only
     * when non-null, primitives always.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.bIsLost, 0);
        if (this.strOpenid != null) {
            _os.write(this.strOpenid, 1);
        }
        if (this.strNickname != null) {
            _os.write(this.strNickname, 2);
        }
        if (this.strCountry != null) {
            _os.write(this.strCountry, 3);
        }
        if (this.strProvince != null) {
            _os.write(this.strProvince, 4);
        }
        if (this.strCity != null) {
            _os.write(this.strCity, 5);
        }
        // Gender and birth year are written even when zero, so receivers cannot tell an unset
        // value from zero.
        _os.write(this.iGender, 6);
        _os.write(this.iBirthYear, 7);
        if (this.stWXHeadImgUrl != null) {
            _os.write(this.stWXHeadImgUrl, 8);
        }
        if (this.stQQHeadImgUrl != null) {
            _os.write(this.stQQHeadImgUrl, 9);
        }
        if (this.stFBHeadImgUrl != null) {
            _os.write(this.stFBHeadImgUrl, 10);
        }
        _os.write(this.iBirthMonth, 11);
        _os.write(this.iBirthDay, 12);
        if (this.stTWHeadImgUrl != null) {
            _os.write(this.stTWHeadImgUrl, 13);
        }
        if (this.stGMHeadImgUrl != null) {
            _os.write(this.stGMHeadImgUrl, 14);
        }
    }

    /**
     * Every tag is read as optional, so a missing tag does not fail the read.
     */
    public void readFrom(JceInputStream _is) {
        // For primitives the current field value is passed as the default, so a missing tag keeps
        // whatever the object held before readFrom.
        this.bIsLost = _is.read(this.bIsLost, 0, false);
        // A missing string tag gives whatever readString returns for absence, replacing the
        // constructor's empty default.
        this.strOpenid = _is.readString(1, false);
        this.strNickname = _is.readString(2, false);
        this.strCountry = _is.readString(3, false);
        this.strProvince = _is.readString(4, false);
        this.strCity = _is.readString(5, false);
        this.iGender = _is.read(this.iGender, 6, false);
        this.iBirthYear = _is.read(this.iBirthYear, 7, false);
        // The cached prototype only supplies the type; the returned instance is cast back to the
        // matching field type, so the prototype and field types must agree.
        this.stWXHeadImgUrl = (WXHeadImgUrl) _is.read(cache_stWXHeadImgUrl, 8, false);
        this.stQQHeadImgUrl = (QQHeadImgUrl) _is.read(cache_stQQHeadImgUrl, 9, false);
        this.stFBHeadImgUrl = (FBHeadImgUrl) _is.read(cache_stFBHeadImgUrl, 10, false);
        this.iBirthMonth = _is.read(this.iBirthMonth, 11, false);
        this.iBirthDay = _is.read(this.iBirthDay, 12, false);
        this.stTWHeadImgUrl = (TwitterHeadImgUrl) _is.read(cache_stTWHeadImgUrl, 13, false);
        this.stGMHeadImgUrl = (GmailHeadImgUrl) _is.read(cache_stGMHeadImgUrl, 14, false);
    }
}
