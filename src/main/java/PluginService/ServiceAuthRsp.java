package PluginService;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Auth reply. Tags jump from 2 to 10 and 11, so new fields must not reuse 3 to 9 without agreement
 * from the peer.
 */
public final class ServiceAuthRsp extends JceStruct {
    private static final long serialVersionUID = 0;
    public int iResult;
    @Nullable
    public String strAccessToken;
    @Nullable
    public String strLoginQua;
    @Nullable
    public String strUid;
    public long uiAccessTokenExpireTime;

    /**
     * The field assignment order here differs from the tag order. It has no effect on the wire,
     * which the writeTo order decides.
     */
    public ServiceAuthRsp() {
        this.iResult = 0;
        this.strUid = "";
        this.strLoginQua = "";
        this.strAccessToken = "";
        this.uiAccessTokenExpireTime = 0;
    }

    public ServiceAuthRsp(int iResult) {
        this.iResult = 0;
        this.strUid = "";
        this.strLoginQua = "";
        this.strAccessToken = "";
        this.uiAccessTokenExpireTime = 0;
        this.iResult = iResult;
    }

    public ServiceAuthRsp(int iResult, String strUid) {
        this.iResult = 0;
        this.strUid = "";
        this.strLoginQua = "";
        this.strAccessToken = "";
        this.uiAccessTokenExpireTime = 0;
        this.iResult = iResult;
        this.strUid = strUid;
    }

    public ServiceAuthRsp(int iResult, String strUid, String strLoginQua) {
        this.iResult = 0;
        this.strUid = "";
        this.strLoginQua = "";
        this.strAccessToken = "";
        this.uiAccessTokenExpireTime = 0;
        this.iResult = iResult;
        this.strUid = strUid;
        this.strLoginQua = strLoginQua;
    }

    /**
     * Parameter order is iResult, strUid, strLoginQua, strAccessToken, which differs from the
     * field declaration order. Callers must follow this signature.
     */
    public ServiceAuthRsp(int iResult, String strUid, String strLoginQua, String strAccessToken) {
        this.iResult = 0;
        this.strUid = "";
        this.strLoginQua = "";
        this.strAccessToken = "";
        this.uiAccessTokenExpireTime = 0;
        this.iResult = iResult;
        this.strUid = strUid;
        this.strLoginQua = strLoginQua;
        this.strAccessToken = strAccessToken;
    }

    public ServiceAuthRsp(int iResult, String strUid, String strLoginQua, String strAccessToken, long uiAccessTokenExpireTime) {
        this.iResult = 0;
        this.strUid = "";
        this.strLoginQua = "";
        this.strAccessToken = "";
        this.uiAccessTokenExpireTime = 0;
        this.iResult = iResult;
        this.strUid = strUid;
        this.strLoginQua = strLoginQua;
        this.strAccessToken = strAccessToken;
        this.uiAccessTokenExpireTime = uiAccessTokenExpireTime;
    }

    /**
     * Write order follows ascending tags: 0, 1, 2, 10, 11. Null strings are left out, and the two
     * numbers are always sent.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iResult, 0);
        if (this.strUid != null) {
            jceOutputStream.write(this.strUid, 1);
        }
        if (this.strLoginQua != null) {
            jceOutputStream.write(this.strLoginQua, 2);
        }
        if (this.strAccessToken != null) {
            jceOutputStream.write(this.strAccessToken, 10);
        }
        jceOutputStream.write(this.uiAccessTokenExpireTime, 11);
    }

    /**
     * Every read is optional. Absent numeric tags keep the current value, and absent strings
     * become null.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.iResult = jceInputStream.read(this.iResult, 0, false);
        this.strUid = jceInputStream.readString(1, false);
        this.strLoginQua = jceInputStream.readString(2, false);
        // Tag 10 must match the writer, not the position of the field in the class.
        this.strAccessToken = jceInputStream.readString(10, false);
        this.uiAccessTokenExpireTime = jceInputStream.read(this.uiAccessTokenExpireTime, 11, false);
    }
}
