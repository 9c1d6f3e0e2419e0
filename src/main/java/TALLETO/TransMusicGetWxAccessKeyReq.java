package TALLETO;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

//media music trans
//微信 refereshtoken
public final class TransMusicGetWxAccessKeyReq
        extends JceStruct {
    private static final long serialVersionUID = 0L;
    @Nullable
    public String strOpenid = "";
    @Nullable
    public String strRefreshToken = "";

    public TransMusicGetWxAccessKeyReq() {
    }

    public TransMusicGetWxAccessKeyReq(String strOpenid) {
        this.strOpenid = strOpenid;
    }

    public TransMusicGetWxAccessKeyReq(String strOpenid, String strRefreshToken) {
        this.strOpenid = strOpenid;
        this.strRefreshToken = strRefreshToken;
    }

    /**
     * Tag 0 is the openid and tag 1 the refresh token. A null field is omitted rather than sent
     * empty.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.strOpenid) {
            _os.write(this.strOpenid, 0);
        }
        if (null != this.strRefreshToken) {
            _os.write(this.strRefreshToken, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Both reads are optional, so either field may come back null.
        this.strOpenid = _is.readString(0, false);
        this.strRefreshToken = _is.readString(1, false);
    }
}
