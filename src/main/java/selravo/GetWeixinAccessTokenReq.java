package selravo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Request for a Weixin access token; tags 0 to 2 must stay in step between writeTo and readFrom.
 */
public final class GetWeixinAccessTokenReq extends JceStruct {
    private static final long serialVersionUID = 0L;
    @Nullable
    public String strWXAppid;
    @Nullable
    public String strWXSecret;
    /**
     * Written at tag 2 even when left at its default of 0.
     */
    public int iForceRefresh;

    public GetWeixinAccessTokenReq() {
        this.strWXAppid = "";
        this.strWXSecret = "";
        this.iForceRefresh = 0;
    }

    public GetWeixinAccessTokenReq(String strWXAppid) {
        this.strWXAppid = "";
        this.strWXSecret = "";
        this.iForceRefresh = 0;
        this.strWXAppid = strWXAppid;
    }

    public GetWeixinAccessTokenReq(String strWXAppid, String strWXSecret) {
        this.strWXAppid = "";
        this.strWXSecret = "";
        this.iForceRefresh = 0;
        this.strWXAppid = strWXAppid;
        this.strWXSecret = strWXSecret;
    }

    public GetWeixinAccessTokenReq(String strWXAppid, String strWXSecret, int iForceRefresh) {
        this.strWXAppid = "";
        this.strWXSecret = "";
        this.iForceRefresh = 0;
        this.strWXAppid = strWXAppid;
        this.strWXSecret = strWXSecret;
        this.iForceRefresh = iForceRefresh;
    }

    /**
     * The app id and secret are skipped when null, so a peer reading them as optional sees them as
     * absent.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.strWXAppid != null) {
            _os.write(this.strWXAppid, 0);
        }
        if (this.strWXSecret != null) {
            _os.write(this.strWXSecret, 1);
        }
        _os.write(this.iForceRefresh, 2);
    }

    public void readFrom(JceInputStream _is) {
        this.strWXAppid = _is.readString(0, false);
        this.strWXSecret = _is.readString(1, false);
        // The current value serves as the default, so an absent tag leaves the field unchanged.
        this.iForceRefresh = _is.read(this.iForceRefresh, 2, false);
    }
}
