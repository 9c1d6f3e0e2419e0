package torvavio;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Stored session record with nine fields on tags 0 through 8 in declaration order; adding a field
 * needs a new tag, never reuse of an old one.
 */
public final class Session extends JceStruct {

    private static final long serialVersionUID = 0L;
    public long uiTicketType = 0L;
    @Nullable
    public String strQua = "";
    @Nullable
    public String strOpenid = "";
    @Nullable
    public String strRefreshToken = "";
    @Nullable
    public String strAccessToken = "";
    public long uiRefreshTokenExpireTime = 0L;
    public long uiAccessTokenExpireTime = 0L;
    public long uiCreateTime = 0L;
    public long uiRenewalTime = 0L;

    public Session() {
    }

    public Session(long uiTicketType) {
        this.uiTicketType = uiTicketType;
    }

    public Session(long uiTicketType, String strQua) {
        this.uiTicketType = uiTicketType;
        this.strQua = strQua;
    }

    public Session(long uiTicketType, String strQua, String strOpenid) {
        this.uiTicketType = uiTicketType;
        this.strQua = strQua;
        this.strOpenid = strOpenid;
    }

    public Session(long uiTicketType, String strQua, String strOpenid, String strRefreshToken) {
        this.uiTicketType = uiTicketType;
        this.strQua = strQua;
        this.strOpenid = strOpenid;
        this.strRefreshToken = strRefreshToken;
    }

    public Session(long uiTicketType, String strQua, String strOpenid, String strRefreshToken, String strAccessToken) {
        this.uiTicketType = uiTicketType;
        this.strQua = strQua;
        this.strOpenid = strOpenid;
        this.strRefreshToken = strRefreshToken;
        this.strAccessToken = strAccessToken;
    }

    public Session(long uiTicketType, String strQua, String strOpenid, String strRefreshToken, String strAccessToken, long uiRefreshTokenExpireTime) {
        this.uiTicketType = uiTicketType;
        this.strQua = strQua;
        this.strOpenid = strOpenid;
        this.strRefreshToken = strRefreshToken;
        this.strAccessToken = strAccessToken;
        this.uiRefreshTokenExpireTime = uiRefreshTokenExpireTime;
    }

    public Session(long uiTicketType, String strQua, String strOpenid, String strRefreshToken, String strAccessToken, long uiRefreshTokenExpireTime, long uiAccessTokenExpireTime) {
        this.uiTicketType = uiTicketType;
        this.strQua = strQua;
        this.strOpenid = strOpenid;
        this.strRefreshToken = strRefreshToken;
        this.strAccessToken = strAccessToken;
        this.uiRefreshTokenExpireTime = uiRefreshTokenExpireTime;
        this.uiAccessTokenExpireTime = uiAccessTokenExpireTime;
    }

    public Session(long uiTicketType, String strQua, String strOpenid, String strRefreshToken, String strAccessToken, long uiRefreshTokenExpireTime, long uiAccessTokenExpireTime, long uiCreateTime) {
        this.uiTicketType = uiTicketType;
        this.strQua = strQua;
        this.strOpenid = strOpenid;
        this.strRefreshToken = strRefreshToken;
        this.strAccessToken = strAccessToken;
        this.uiRefreshTokenExpireTime = uiRefreshTokenExpireTime;
        this.uiAccessTokenExpireTime = uiAccessTokenExpireTime;
        this.uiCreateTime = uiCreateTime;
    }

    public Session(long uiTicketType, String strQua, String strOpenid, String strRefreshToken, String strAccessToken, long uiRefreshTokenExpireTime, long uiAccessTokenExpireTime, long uiCreateTime, long uiRenewalTime) {
        this.uiTicketType = uiTicketType;
        this.strQua = strQua;
        this.strOpenid = strOpenid;
        this.strRefreshToken = strRefreshToken;
        this.strAccessToken = strAccessToken;
        this.uiRefreshTokenExpireTime = uiRefreshTokenExpireTime;
        this.uiAccessTokenExpireTime = uiAccessTokenExpireTime;
        this.uiCreateTime = uiCreateTime;
        this.uiRenewalTime = uiRenewalTime;
    }

    public void writeTo(JceOutputStream _os) {
        // Ticket type is written first at tag 0 and never skipped.
        _os.write(uiTicketType, 0);
        // Each of the four strings on tags 1 to 4 is written only when non-null; a null token
        // leaves a gap the reader treats as absent.
        if (null != strQua) {
            _os.write(strQua, 1);
        }
        if (null != strOpenid) {
            _os.write(strOpenid, 2);
        }
        if (null != strRefreshToken) {
            _os.write(strRefreshToken, 3);
        }
        if (null != strAccessToken) {
            _os.write(strAccessToken, 4);
        }
        // The four times at tags 5 to 8 are always written, so a zero time still appears on the
        // wire.
        _os.write(uiRefreshTokenExpireTime, 5);
        _os.write(uiAccessTokenExpireTime, 6);
        _os.write(uiCreateTime, 7);
        _os.write(uiRenewalTime, 8);
    }

    public void readFrom(JceInputStream _is) {
        // Reads follow tag order 0 to 8; all are optional, so a partial record still decodes.
        this.uiTicketType = _is.read(this.uiTicketType, 0, false);
        // String fields are overwritten by the stream result even when their tag is missing, while
        // the long fields keep the value they had before the call.
        this.strQua = _is.readString(1, false);
        this.strOpenid = _is.readString(2, false);
        this.strRefreshToken = _is.readString(3, false);
        this.strAccessToken = _is.readString(4, false);
        this.uiRefreshTokenExpireTime = _is.read(this.uiRefreshTokenExpireTime, 5, false);
        this.uiAccessTokenExpireTime = _is.read(this.uiAccessTokenExpireTime, 6, false);
        this.uiCreateTime = _is.read(this.uiCreateTime, 7, false);
        this.uiRenewalTime = _is.read(this.uiRenewalTime, 8, false);
    }
}
