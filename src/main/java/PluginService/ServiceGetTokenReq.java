package PluginService;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Token request with tags 0 to 5. It carries a uid both as a string at tag 1 and as a long at tag
 * 3, and the two are independent fields.
 */
public final class ServiceGetTokenReq extends JceStruct {
    private static final long serialVersionUID = 0;
    public long uiAppId;
    @Nullable
    public String strUid;
    @Nullable
    public String strKey;
    public long uiUid;
    public int iTokenType;
    @Nullable
    public String strQua;

    /**
     * Strings default to empty, so unless a caller sets them to null all six tags are written.
     */
    public ServiceGetTokenReq() {
        this.uiAppId = 0;
        this.strUid = "";
        this.strKey = "";
        this.uiUid = 0;
        this.iTokenType = 0;
        this.strQua = "";
    }

    public ServiceGetTokenReq(long uiAppId) {
        this.uiAppId = 0;
        this.strUid = "";
        this.strKey = "";
        this.uiUid = 0;
        this.iTokenType = 0;
        this.strQua = "";
        this.uiAppId = uiAppId;
    }

    public ServiceGetTokenReq(long uiAppId, String strUid) {
        this.uiAppId = 0;
        this.strUid = "";
        this.strKey = "";
        this.uiUid = 0;
        this.iTokenType = 0;
        this.strQua = "";
        this.uiAppId = uiAppId;
        this.strUid = strUid;
    }

    public ServiceGetTokenReq(long uiAppId, String strUid, String strKey) {
        this.uiAppId = 0;
        this.strUid = "";
        this.strKey = "";
        this.uiUid = 0;
        this.iTokenType = 0;
        this.strQua = "";
        this.uiAppId = uiAppId;
        this.strUid = strUid;
        this.strKey = strKey;
    }

    public ServiceGetTokenReq(long uiAppId, String strUid, String strKey, long uiUid) {
        this.uiAppId = 0;
        this.strUid = "";
        this.strKey = "";
        this.uiUid = 0;
        this.iTokenType = 0;
        this.strQua = "";
        this.uiAppId = uiAppId;
        this.strUid = strUid;
        this.strKey = strKey;
        this.uiUid = uiUid;
    }

    public ServiceGetTokenReq(long uiAppId, String strUid, String strKey, long uiUid, int iTokenType) {
        this.uiAppId = 0;
        this.strUid = "";
        this.strKey = "";
        this.uiUid = 0;
        this.iTokenType = 0;
        this.strQua = "";
        this.uiAppId = uiAppId;
        this.strUid = strUid;
        this.strKey = strKey;
        this.uiUid = uiUid;
        this.iTokenType = iTokenType;
    }

    /**
     * Constructors fill a prefix of the parameters in the order appId, strUid, strKey, uiUid,
     * iTokenType, strQua, with the rest keeping their defaults.
     */
    public ServiceGetTokenReq(long uiAppId, String strUid, String strKey, long uiUid, int iTokenType, String strQua) {
        this.uiAppId = 0;
        this.strUid = "";
        this.strKey = "";
        this.uiUid = 0;
        this.iTokenType = 0;
        this.strQua = "";
        this.uiAppId = uiAppId;
        this.strUid = strUid;
        this.strKey = strKey;
        this.uiUid = uiUid;
        this.iTokenType = iTokenType;
        this.strQua = strQua;
    }

    /**
     * Numeric tags 0, 3 and 4 are always emitted. Each string is sent only when it is non-null.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.uiAppId, 0);
        if (this.strUid != null) {
            jceOutputStream.write(this.strUid, 1);
        }
        if (this.strKey != null) {
            jceOutputStream.write(this.strKey, 2);
        }
        // Tag 3 carries the long uid and tag 1 the string uid; swapping their tags would break
        // decoding by the peer.
        jceOutputStream.write(this.uiUid, 3);
        jceOutputStream.write(this.iTokenType, 4);
        if (this.strQua != null) {
            jceOutputStream.write(this.strQua, 5);
        }
    }

    /**
     * Every tag is optional. Absent numerics keep the prior value of this instance, and absent
     * strings are set to null.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.uiAppId = jceInputStream.read(this.uiAppId, 0, false);
        this.strUid = jceInputStream.readString(1, false);
        this.strKey = jceInputStream.readString(2, false);
        this.uiUid = jceInputStream.read(this.uiUid, 3, false);
        this.iTokenType = jceInputStream.read(this.iTokenType, 4, false);
        this.strQua = jceInputStream.readString(5, false);
    }
}
