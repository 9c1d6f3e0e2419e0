package TALLETO;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TransRefreshTokenReq extends JceStruct {
    private static final long serialVersionUID = 0;
    @Nullable
    public String refresh_token = "";

    public TransRefreshTokenReq() {
    }

    public TransRefreshTokenReq(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    /**
     * No null check is done here, and readFrom requires tag 0, so refresh_token must be set before
     * sending.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.refresh_token, 0);
    }

    /**
     * Tag 0 is required, so a payload without a refresh token fails to decode.
     */
    public void readFrom(JceInputStream _is) {
        this.refresh_token = _is.readString(0, true);
    }
}
