package PluginService;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Token reply: result at 0, numeric uid at 1, token at 2, expiry at 3.
 */
public final class ServiceGetTokenRsp extends JceStruct {
    private static final long serialVersionUID = 0;
    public int iResult;
    @Nullable
    public String strToken;
    public long uiExpireTime;
    public long uiUid;

    public ServiceGetTokenRsp() {
        this.iResult = 0;
        this.uiUid = 0;
        this.strToken = "";
        this.uiExpireTime = 0;
    }

    public ServiceGetTokenRsp(int iResult) {
        this.iResult = 0;
        this.uiUid = 0;
        this.strToken = "";
        this.uiExpireTime = 0;
        this.iResult = iResult;
    }

    /**
     * The second parameter is uiUid, matching tag 1, although the field declaration order puts the
     * token first.
     */
    public ServiceGetTokenRsp(int iResult, long uiUid) {
        this.iResult = 0;
        this.uiUid = 0;
        this.strToken = "";
        this.uiExpireTime = 0;
        this.iResult = iResult;
        this.uiUid = uiUid;
    }

    public ServiceGetTokenRsp(int iResult, long uiUid, String strToken) {
        this.iResult = 0;
        this.uiUid = 0;
        this.strToken = "";
        this.uiExpireTime = 0;
        this.iResult = iResult;
        this.uiUid = uiUid;
        this.strToken = strToken;
    }

    public ServiceGetTokenRsp(int iResult, long uiUid, String strToken, long uiExpireTime) {
        this.iResult = 0;
        this.uiUid = 0;
        this.strToken = "";
        this.uiExpireTime = 0;
        this.iResult = iResult;
        this.uiUid = uiUid;
        this.strToken = strToken;
        this.uiExpireTime = uiExpireTime;
    }

    /**
     * Only strToken can be omitted; the three numbers are always written.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iResult, 0);
        jceOutputStream.write(this.uiUid, 1);
        if (this.strToken != null) {
            jceOutputStream.write(this.strToken, 2);
        }
        jceOutputStream.write(this.uiExpireTime, 3);
    }

    /**
     * Optional reads: a missing strToken becomes null, and missing numbers keep whatever value the
     * instance already had.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.iResult = jceInputStream.read(this.iResult, 0, false);
        this.uiUid = jceInputStream.read(this.uiUid, 1, false);
        this.strToken = jceInputStream.readString(2, false);
        this.uiExpireTime = jceInputStream.read(this.uiExpireTime, 3, false);
    }
}
