package PluginService;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Auth request with tags 0 to 4. Every field is optional on read, so a missing tag keeps the value
 * already held or reads as null for strings.
 */
public final class ServiceAuthReq extends JceStruct {
    private static final long serialVersionUID = 0;
    public long uiAppId;
    @Nullable
    public String strUid;
    @Nullable
    public String strToken;
    public int iTokenType;
    @Nullable
    public String strQua;

    /**
     * String fields start empty rather than null, so a freshly built request writes every tag.
     */
    public ServiceAuthReq() {
        this.uiAppId = 0;
        this.strUid = "";
        this.strToken = "";
        this.iTokenType = 0;
        this.strQua = "";
    }

    public ServiceAuthReq(long uiAppId) {
        this.uiAppId = 0;
        this.strUid = "";
        this.strToken = "";
        this.iTokenType = 0;
        this.strQua = "";
        this.uiAppId = uiAppId;
    }

    public ServiceAuthReq(long uiAppId, String strUid) {
        this.uiAppId = 0;
        this.strUid = "";
        this.strToken = "";
        this.iTokenType = 0;
        this.strQua = "";
        this.uiAppId = uiAppId;
        this.strUid = strUid;
    }

    public ServiceAuthReq(long uiAppId, String strUid, String strToken) {
        this.uiAppId = 0;
        this.strUid = "";
        this.strToken = "";
        this.iTokenType = 0;
        this.strQua = "";
        this.uiAppId = uiAppId;
        this.strUid = strUid;
        this.strToken = strToken;
    }

    public ServiceAuthReq(long uiAppId, String strUid, String strToken, int iTokenType) {
        this.uiAppId = 0;
        this.strUid = "";
        this.strToken = "";
        this.iTokenType = 0;
        this.strQua = "";
        this.uiAppId = uiAppId;
        this.strUid = strUid;
        this.strToken = strToken;
        this.iTokenType = iTokenType;
    }

    /**
     * Every constructor first resets all fields and then overrides a prefix of them in declaration
     * order; parameters cannot be skipped.
     */
    public ServiceAuthReq(long uiAppId, String strUid, String strToken, int iTokenType, String strQua) {
        this.uiAppId = 0;
        this.strUid = "";
        this.strToken = "";
        this.iTokenType = 0;
        this.strQua = "";
        this.uiAppId = uiAppId;
        this.strUid = strUid;
        this.strToken = strToken;
        this.iTokenType = iTokenType;
        this.strQua = strQua;
    }

    /**
     * Numeric tags 0 and 3 are always written. Null strings are omitted, which changes what the
     * peer decodes for them: an absent tag rather than an empty string.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.uiAppId, 0);
        if (this.strUid != null) {
            jceOutputStream.write(this.strUid, 1);
        }
        if (this.strToken != null) {
            jceOutputStream.write(this.strToken, 2);
        }
        jceOutputStream.write(this.iTokenType, 3);
        if (this.strQua != null) {
            jceOutputStream.write(this.strQua, 4);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Optional read: if tag 0 is absent, the current value is kept, so reusing an instance can
        // carry stale values across.
        this.uiAppId = jceInputStream.read(this.uiAppId, 0, false);
        // Returns null when tag 1 is absent, even though the constructors default it to an empty
        // string.
        this.strUid = jceInputStream.readString(1, false);
        this.strToken = jceInputStream.readString(2, false);
        this.iTokenType = jceInputStream.read(this.iTokenType, 3, false);
        this.strQua = jceInputStream.readString(4, false);
    }
}
