package TALLETO;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TransRefreshTokenRsp extends JceStruct {
    private static final long serialVersionUID = 0;
    @Nullable
    public String access_token = "";
    public long expires_time = 0;
    @Nullable
    public String refresh_token = "";
    @Nullable
    public String openid = "";
    @Nullable
    public String scope = "";

    public TransRefreshTokenRsp() {
    }

    public TransRefreshTokenRsp(String access_token) {
        this.access_token = access_token;
    }

    public TransRefreshTokenRsp(String access_token, long expires_time) {
        this.access_token = access_token;
        this.expires_time = expires_time;
    }

    public TransRefreshTokenRsp(String access_token, long expires_time, String refresh_token) {
        this.access_token = access_token;
        this.expires_time = expires_time;
        this.refresh_token = refresh_token;
    }

    public TransRefreshTokenRsp(String access_token, long expires_time, String refresh_token, String openid) {
        this.access_token = access_token;
        this.expires_time = expires_time;
        this.refresh_token = refresh_token;
        this.openid = openid;
    }

    public TransRefreshTokenRsp(String access_token, long expires_time, String refresh_token, String openid, String scope) {
        this.access_token = access_token;
        this.expires_time = expires_time;
        this.refresh_token = refresh_token;
        this.openid = openid;
        this.scope = scope;
    }

    /**
     * All five fields are written with no null checks. Since readFrom requires every tag, none of
     * the strings should be null when this is serialized.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.access_token, 0);
        _os.write(this.expires_time, 1);
        _os.write(this.refresh_token, 2);
        _os.write(this.openid, 3);
        _os.write(this.scope, 4);
    }

    /**
     * Every tag from 0 to 4 is required, so the read fails if any field is missing, including the
     * expiry at tag 1.
     */
    public void readFrom(JceInputStream _is) {
        this.access_token = _is.readString(0, true);
        this.expires_time = _is.read(this.expires_time, 1, true);
        this.refresh_token = _is.readString(2, true);
        this.openid = _is.readString(3, true);
        this.scope = _is.readString(4, true);
    }
}
