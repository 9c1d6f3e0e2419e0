package renvolin;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Profile record carried over the JCE wire format. Each field has a fixed numeric tag, and writeTo
 * and readFrom must use the same tag for it. Every field is optional on read, so a message missing
 * a tag leaves a default value rather than failing.
 */
public final class UserInfo extends JceStruct {
    public UserInfo() {
    }

    /**
     * The constructors fill fields in tag order, and each one adds the next field. Fields that are
     * not passed keep their declared defaults.
     */
    public UserInfo(String strNick) {
        this.strNick = strNick;
    }

    public UserInfo(String strNick, byte cGender) {
        this.strNick = strNick;
        this.cGender = cGender;
    }

    public UserInfo(String strNick, byte cGender, BirthInfo stBirthInfo) {
        this.strNick = strNick;
        this.cGender = cGender;
        this.stBirthInfo = stBirthInfo;
    }

    public UserInfo(String strNick, byte cGender, BirthInfo stBirthInfo, AddrInfo stAddrInfo) {
        this.strNick = strNick;
        this.cGender = cGender;
        this.stBirthInfo = stBirthInfo;
        this.stAddrInfo = stAddrInfo;
    }

    public UserInfo(String strNick, byte cGender, BirthInfo stBirthInfo, AddrInfo stAddrInfo, long uiTimestamp) {
        this.strNick = strNick;
        this.cGender = cGender;
        this.stBirthInfo = stBirthInfo;
        this.stAddrInfo = stAddrInfo;
        this.uiTimestamp = uiTimestamp;
    }

    public UserInfo(String strNick, byte cGender, BirthInfo stBirthInfo, AddrInfo stAddrInfo, long uiTimestamp, String strPhoneNum) {
        this.strNick = strNick;
        this.cGender = cGender;
        this.stBirthInfo = stBirthInfo;
        this.stAddrInfo = stAddrInfo;
        this.uiTimestamp = uiTimestamp;
        this.strPhoneNum = strPhoneNum;
    }

    public UserInfo(String strNick, byte cGender, BirthInfo stBirthInfo, AddrInfo stAddrInfo, long uiTimestamp, String strPhoneNum, String strPortraitUrl) {
        this.strNick = strNick;
        this.cGender = cGender;
        this.stBirthInfo = stBirthInfo;
        this.stAddrInfo = stAddrInfo;
        this.uiTimestamp = uiTimestamp;
        this.strPhoneNum = strPhoneNum;
        this.strPortraitUrl = strPortraitUrl;
    }

    public UserInfo(String strNick, byte cGender, BirthInfo stBirthInfo, AddrInfo stAddrInfo, long uiTimestamp, String strPhoneNum, String strPortraitUrl, String sig) {
        this.strNick = strNick;
        this.cGender = cGender;
        this.stBirthInfo = stBirthInfo;
        this.stAddrInfo = stAddrInfo;
        this.uiTimestamp = uiTimestamp;
        this.strPhoneNum = strPhoneNum;
        this.strPortraitUrl = strPortraitUrl;
        this.sig = sig;
    }

    public UserInfo(String strNick, byte cGender, BirthInfo stBirthInfo, AddrInfo stAddrInfo, long uiTimestamp, String strPhoneNum, String strPortraitUrl, String sig, String strBackgroundUrl) {
        this.strNick = strNick;
        this.cGender = cGender;
        this.stBirthInfo = stBirthInfo;
        this.stAddrInfo = stAddrInfo;
        this.uiTimestamp = uiTimestamp;
        this.strPhoneNum = strPhoneNum;
        this.strPortraitUrl = strPortraitUrl;
        this.sig = sig;
        this.strBackgroundUrl = strBackgroundUrl;
    }

    public UserInfo(String strNick, byte cGender, BirthInfo stBirthInfo, AddrInfo stAddrInfo, long uiTimestamp, String strPhoneNum, String strPortraitUrl, String sig, String strBackgroundUrl, String strConstellation) {
        this.strNick = strNick;
        this.cGender = cGender;
        this.stBirthInfo = stBirthInfo;
        this.stAddrInfo = stAddrInfo;
        this.uiTimestamp = uiTimestamp;
        this.strPhoneNum = strPhoneNum;
        this.strPortraitUrl = strPortraitUrl;
        this.sig = sig;
        this.strBackgroundUrl = strBackgroundUrl;
        this.strConstellation = strConstellation;
    }

    public UserInfo(String strNick, byte cGender, BirthInfo stBirthInfo, AddrInfo stAddrInfo, long uiTimestamp, String strPhoneNum, String strPortraitUrl, String sig, String strBackgroundUrl, String strConstellation, String strAge) {
        this.strNick = strNick;
        this.cGender = cGender;
        this.stBirthInfo = stBirthInfo;
        this.stAddrInfo = stAddrInfo;
        this.uiTimestamp = uiTimestamp;
        this.strPhoneNum = strPhoneNum;
        this.strPortraitUrl = strPortraitUrl;
        this.sig = sig;
        this.strBackgroundUrl = strBackgroundUrl;
        this.strConstellation = strConstellation;
        this.strAge = strAge;
    }

    public UserInfo(String strNick, byte cGender, BirthInfo stBirthInfo, AddrInfo stAddrInfo, long uiTimestamp, String strPhoneNum, String strPortraitUrl, String sig, String strBackgroundUrl, String strConstellation, String strAge, String strIntooID) {
        this.strNick = strNick;
        this.cGender = cGender;
        this.stBirthInfo = stBirthInfo;
        this.stAddrInfo = stAddrInfo;
        this.uiTimestamp = uiTimestamp;
        this.strPhoneNum = strPhoneNum;
        this.strPortraitUrl = strPortraitUrl;
        this.sig = sig;
        this.strBackgroundUrl = strBackgroundUrl;
        this.strConstellation = strConstellation;
        this.strAge = strAge;
        this.strIntooID = strIntooID;
    }

    public UserInfo(String strNick, byte cGender, BirthInfo stBirthInfo, AddrInfo stAddrInfo, long uiTimestamp, String strPhoneNum, String strPortraitUrl, String sig, String strBackgroundUrl, String strConstellation, String strAge, String strIntooID, long lUserMask) {
        this.strNick = strNick;
        this.cGender = cGender;
        this.stBirthInfo = stBirthInfo;
        this.stAddrInfo = stAddrInfo;
        this.uiTimestamp = uiTimestamp;
        this.strPhoneNum = strPhoneNum;
        this.strPortraitUrl = strPortraitUrl;
        this.sig = sig;
        this.strBackgroundUrl = strBackgroundUrl;
        this.strConstellation = strConstellation;
        this.strAge = strAge;
        this.strIntooID = strIntooID;
        this.lUserMask = lUserMask;
    }

    /**
     * String fields start as empty strings but may become null, because writeTo skips null strings
     * and readFrom may return null for an absent tag.
     */
    @Nullable
    public String strNick = "";
    public byte cGender = 0;
    @Nullable
    public BirthInfo stBirthInfo = null;
    @Nullable
    public AddrInfo stAddrInfo = null;
    public long uiTimestamp = 0L;
    @Nullable
    public String strPhoneNum = "";
    @Nullable
    public String strPortraitUrl = "";
    @Nullable
    public String sig = "";
    @Nullable
    public String strBackgroundUrl = "";
    @Nullable
    public String strConstellation = "";
    @Nullable
    public String strAge = "";
    @Nullable
    public String strIntooID = "";
    public long lUserMask = 0L;

    @Override
    public void writeTo(JceOutputStream _os) {
        // Null strings and structs are left out of the stream entirely, so the reader sees that
        // tag as absent. Primitives such as tags 1, 4 and 12 are always written.
        if (this.strNick != null) {
            _os.write(this.strNick, 0);
        }
        _os.write(this.cGender, 1);
        if (this.stBirthInfo != null) {
            _os.write(this.stBirthInfo, 2);
        }
        if (this.stAddrInfo != null) {
            _os.write(this.stAddrInfo, 3);
        }
        _os.write(this.uiTimestamp, 4);
        if (this.strPhoneNum != null) {
            _os.write(this.strPhoneNum, 5);
        }
        if (this.strPortraitUrl != null) {
            _os.write(this.strPortraitUrl, 6);
        }
        if (this.sig != null) {
            _os.write(this.sig, 7);
        }
        if (this.strBackgroundUrl != null) {
            _os.write(this.strBackgroundUrl, 8);
        }
        if (this.strConstellation != null) {
            _os.write(this.strConstellation, 9);
        }
        if (this.strAge != null) {
            _os.write(this.strAge, 10);
        }
        if (this.strIntooID != null) {
            _os.write(this.strIntooID, 11);
        }
        _os.write(this.lUserMask, 12);
    }

    /**
     * Shared prototype instances that tell the JCE reader which struct type to decode for tags 2
     * and 3. They are static and shared by every UserInfo, so nothing should modify them.
     */
    static BirthInfo cache_stBirthInfo = new BirthInfo();
    static AddrInfo cache_stAddrInfo = new AddrInfo();

    @Override
    public void readFrom(JceInputStream _is) {
        // Reads follow ascending tag order to match writeTo. Reordering them or changing a tag
        // number breaks compatibility with peers that use the existing numbering.
        this.strNick = _is.readString(0, false);
        // Passing the current value lets the reader return it unchanged when tag 1 is missing.
        this.cGender = _is.read(this.cGender, 1, false);
        // The returned object is cast to the prototype's type, and the result is null when tag 2
        // is absent.
        this.stBirthInfo = (BirthInfo) _is.read(cache_stBirthInfo, 2, false);
        this.stAddrInfo = (AddrInfo) _is.read(cache_stAddrInfo, 3, false);
        this.uiTimestamp = _is.read(this.uiTimestamp, 4, false);
        this.strPhoneNum = _is.readString(5, false);
        this.strPortraitUrl = _is.readString(6, false);
        this.sig = _is.readString(7, false);
        this.strBackgroundUrl = _is.readString(8, false);
        this.strConstellation = _is.readString(9, false);
        this.strAge = _is.readString(10, false);
        this.strIntooID = _is.readString(11, false);
        this.lUserMask = _is.read(this.lUserMask, 12, false);
    }

    private static final long serialVersionUID = 0L;
}
