package selravo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Response holding an access token and its expiry, at tags 0 and 1.
 */
public final class GetWeixinAccessTokenRsp extends JceStruct {
    private static final long serialVersionUID = 0L;
    @Nullable
    public String strAccessToken;
    /**
     * Kept as long and always written at tag 1, including the default of 0.
     */
    public long uiAccessTokenExpireTime;

    public GetWeixinAccessTokenRsp() {
        this.strAccessToken = "";
        this.uiAccessTokenExpireTime = 0;
    }

    public GetWeixinAccessTokenRsp(String strAccessToken) {
        this.strAccessToken = "";
        this.uiAccessTokenExpireTime = 0;
        this.strAccessToken = strAccessToken;
    }

    public GetWeixinAccessTokenRsp(String strAccessToken, long uiAccessTokenExpireTime) {
        this.strAccessToken = "";
        this.uiAccessTokenExpireTime = 0;
        this.strAccessToken = strAccessToken;
        this.uiAccessTokenExpireTime = uiAccessTokenExpireTime;
    }

    public void writeTo(JceOutputStream _os) {
        if (this.strAccessToken != null) {
            _os.write(this.strAccessToken, 0);
        }
        _os.write(this.uiAccessTokenExpireTime, 1);
    }

    public void readFrom(JceInputStream _is) {
        this.strAccessToken = _is.readString(0, false);
        // If tag 1 is missing, the prior expiry value stays in place.
        this.uiAccessTokenExpireTime = _is.read(this.uiAccessTokenExpireTime, 1, false);
    }
}
