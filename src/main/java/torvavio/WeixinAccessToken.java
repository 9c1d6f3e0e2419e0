package torvavio;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Access token struct: token at tag 0, expiry at tag 1.
 */
public final class WeixinAccessToken extends JceStruct {

    private static final long serialVersionUID = 0L;
    @Nullable
    public String strAccessToken = "";
    public long uiExpireTime = 0L;

    public WeixinAccessToken() {
    }

    public WeixinAccessToken(String strAccessToken) {
        this.strAccessToken = strAccessToken;
    }

    public WeixinAccessToken(String strAccessToken, long uiExpireTime) {
        this.strAccessToken = strAccessToken;
        this.uiExpireTime = uiExpireTime;
    }

    public void writeTo(JceOutputStream _os) {
        // Null token is left out of the stream; expiry is always written, including zero.
        if (null != strAccessToken) {
            _os.write(strAccessToken, 0);
        }
        _os.write(uiExpireTime, 1);
    }

    public void readFrom(JceInputStream _is) {
        // The token is replaced on every read, while expiry keeps its old value if tag 1 is
        // absent.
        this.strAccessToken = _is.readString(0, false);
        this.uiExpireTime = _is.read(this.uiExpireTime, 1, false);
    }
}
