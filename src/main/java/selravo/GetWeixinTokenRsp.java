package selravo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Response with openid, refresh and access tokens, their two expiry times and scope, at tags 0 to
 * 5.
 */
public final class GetWeixinTokenRsp extends JceStruct {
    private static final long serialVersionUID = 0L;
    @Nullable
    public String strOpenid;
    @Nullable
    public String strRefreshToken;
    @Nullable
    public String strAccessToken;
    /**
     * Both expiry times are longs and always written, at tags 3 and 4, even when zero.
     */
    public long uiRefreshTokenExpireTime;
    public long uiAccessTokenExpireTime;
    @Nullable
    public String strScope;

    /**
     * Strings start empty and expiries at 0; the longer constructors overwrite a prefix of the
     * fields in declaration order.
     */
    public GetWeixinTokenRsp() {
        this.strOpenid = "";
        this.strRefreshToken = "";
        this.strAccessToken = "";
        this.uiRefreshTokenExpireTime = 0;
        this.uiAccessTokenExpireTime = 0;
        this.strScope = "";
    }

    public GetWeixinTokenRsp(String strOpenid) {
        this.strOpenid = "";
        this.strRefreshToken = "";
        this.strAccessToken = "";
        this.uiRefreshTokenExpireTime = 0;
        this.uiAccessTokenExpireTime = 0;
        this.strScope = "";
        this.strOpenid = strOpenid;
    }

    public GetWeixinTokenRsp(String strOpenid, String strRefreshToken) {
        this.strOpenid = "";
        this.strRefreshToken = "";
        this.strAccessToken = "";
        this.uiRefreshTokenExpireTime = 0;
        this.uiAccessTokenExpireTime = 0;
        this.strScope = "";
        this.strOpenid = strOpenid;
        this.strRefreshToken = strRefreshToken;
    }

    public GetWeixinTokenRsp(String strOpenid, String strRefreshToken, String strAccessToken) {
        this.strOpenid = "";
        this.strRefreshToken = "";
        this.strAccessToken = "";
        this.uiRefreshTokenExpireTime = 0;
        this.uiAccessTokenExpireTime = 0;
        this.strScope = "";
        this.strOpenid = strOpenid;
        this.strRefreshToken = strRefreshToken;
        this.strAccessToken = strAccessToken;
    }

    /**
     * The refresh expiry comes before the access expiry both here and on the wire, so swapped
     * arguments would land in the wrong tag.
     */
    public GetWeixinTokenRsp(String strOpenid, String strRefreshToken, String strAccessToken, long uiRefreshTokenExpireTime) {
        this.strOpenid = "";
        this.strRefreshToken = "";
        this.strAccessToken = "";
        this.uiRefreshTokenExpireTime = 0;
        this.uiAccessTokenExpireTime = 0;
        this.strScope = "";
        this.strOpenid = strOpenid;
        this.strRefreshToken = strRefreshToken;
        this.strAccessToken = strAccessToken;
        this.uiRefreshTokenExpireTime = uiRefreshTokenExpireTime;
    }

    public GetWeixinTokenRsp(String strOpenid, String strRefreshToken, String strAccessToken, long uiRefreshTokenExpireTime, long uiAccessTokenExpireTime) {
        this.strOpenid = "";
        this.strRefreshToken = "";
        this.strAccessToken = "";
        this.uiRefreshTokenExpireTime = 0;
        this.uiAccessTokenExpireTime = 0;
        this.strScope = "";
        this.strOpenid = strOpenid;
        this.strRefreshToken = strRefreshToken;
        this.strAccessToken = strAccessToken;
        this.uiRefreshTokenExpireTime = uiRefreshTokenExpireTime;
        this.uiAccessTokenExpireTime = uiAccessTokenExpireTime;
    }

    public GetWeixinTokenRsp(String strOpenid, String strRefreshToken, String strAccessToken, long uiRefreshTokenExpireTime, long uiAccessTokenExpireTime, String strScope) {
        this.strOpenid = "";
        this.strRefreshToken = "";
        this.strAccessToken = "";
        this.uiRefreshTokenExpireTime = 0;
        this.uiAccessTokenExpireTime = 0;
        this.strScope = "";
        this.strOpenid = strOpenid;
        this.strRefreshToken = strRefreshToken;
        this.strAccessToken = strAccessToken;
        this.uiRefreshTokenExpireTime = uiRefreshTokenExpireTime;
        this.uiAccessTokenExpireTime = uiAccessTokenExpireTime;
        this.strScope = strScope;
    }

    /**
     * Null strings are skipped while the two expiry longs are always written, keeping tags in
     * ascending order.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.strOpenid != null) {
            _os.write(this.strOpenid, 0);
        }
        if (this.strRefreshToken != null) {
            _os.write(this.strRefreshToken, 1);
        }
        if (this.strAccessToken != null) {
            _os.write(this.strAccessToken, 2);
        }
        _os.write(this.uiRefreshTokenExpireTime, 3);
        _os.write(this.uiAccessTokenExpireTime, 4);
        if (this.strScope != null) {
            _os.write(this.strScope, 5);
        }
    }

    /**
     * All tags are optional on read; absent expiries keep the object's current values rather than
     * resetting to 0.
     */
    public void readFrom(JceInputStream _is) {
        this.strOpenid = _is.readString(0, false);
        this.strRefreshToken = _is.readString(1, false);
        this.strAccessToken = _is.readString(2, false);
        this.uiRefreshTokenExpireTime = _is.read(this.uiRefreshTokenExpireTime, 3, false);
        this.uiAccessTokenExpireTime = _is.read(this.uiAccessTokenExpireTime, 4, false);
        this.strScope = _is.readString(5, false);
    }
}
