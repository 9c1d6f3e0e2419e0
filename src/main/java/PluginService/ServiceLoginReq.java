package PluginService;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Login request with tags 0 to 6. It adds a token secret and a sub token type to the fields of the
 * auth request.
 */
public final class ServiceLoginReq extends JceStruct {
    private static final long serialVersionUID = 0;
    public long uiAppId;
    @Nullable
    public String strUid;
    @Nullable
    public String strToken;
    public int iTokenType;
    @Nullable
    public String strQua;
    @Nullable
    public String strTokenSecret;
    public int iSubTokenType;

    /**
     * All strings start empty and all numbers zero, so a default instance writes all seven tags.
     */
    public ServiceLoginReq() {
        this.uiAppId = 0;
        this.strUid = "";
        this.strToken = "";
        this.iTokenType = 0;
        this.strQua = "";
        this.strTokenSecret = "";
        this.iSubTokenType = 0;
    }

    public ServiceLoginReq(long uiAppId) {
        this.uiAppId = 0;
        this.strUid = "";
        this.strToken = "";
        this.iTokenType = 0;
        this.strQua = "";
        this.strTokenSecret = "";
        this.iSubTokenType = 0;
        this.uiAppId = uiAppId;
    }

    public ServiceLoginReq(long uiAppId, String strUid) {
        this.uiAppId = 0;
        this.strUid = "";
        this.strToken = "";
        this.iTokenType = 0;
        this.strQua = "";
        this.strTokenSecret = "";
        this.iSubTokenType = 0;
        this.uiAppId = uiAppId;
        this.strUid = strUid;
    }

    public ServiceLoginReq(long uiAppId, String strUid, String strToken) {
        this.uiAppId = 0;
        this.strUid = "";
        this.strToken = "";
        this.iTokenType = 0;
        this.strQua = "";
        this.strTokenSecret = "";
        this.iSubTokenType = 0;
        this.uiAppId = uiAppId;
        this.strUid = strUid;
        this.strToken = strToken;
    }

    public ServiceLoginReq(long uiAppId, String strUid, String strToken, int iTokenType) {
        this.uiAppId = 0;
        this.strUid = "";
        this.strToken = "";
        this.iTokenType = 0;
        this.strQua = "";
        this.strTokenSecret = "";
        this.iSubTokenType = 0;
        this.uiAppId = uiAppId;
        this.strUid = strUid;
        this.strToken = strToken;
        this.iTokenType = iTokenType;
    }

    public ServiceLoginReq(long uiAppId, String strUid, String strToken, int iTokenType, String strQua) {
        this.uiAppId = 0;
        this.strUid = "";
        this.strToken = "";
        this.iTokenType = 0;
        this.strQua = "";
        this.strTokenSecret = "";
        this.iSubTokenType = 0;
        this.uiAppId = uiAppId;
        this.strUid = strUid;
        this.strToken = strToken;
        this.iTokenType = iTokenType;
        this.strQua = strQua;
    }

    public ServiceLoginReq(long uiAppId, String strUid, String strToken, int iTokenType, String strQua, String strTokenSecret) {
        this.uiAppId = 0;
        this.strUid = "";
        this.strToken = "";
        this.iTokenType = 0;
        this.strQua = "";
        this.strTokenSecret = "";
        this.iSubTokenType = 0;
        this.uiAppId = uiAppId;
        this.strUid = strUid;
        this.strToken = strToken;
        this.iTokenType = iTokenType;
        this.strQua = strQua;
        this.strTokenSecret = strTokenSecret;
    }

    /**
     * Each shorter constructor is this one cut down to a leading prefix of its parameters, with
     * the remaining fields left at their defaults.
     */
    public ServiceLoginReq(long uiAppId, String strUid, String strToken, int iTokenType, String strQua, String strTokenSecret, int iSubTokenType) {
        this.uiAppId = 0;
        this.strUid = "";
        this.strToken = "";
        this.iTokenType = 0;
        this.strQua = "";
        this.strTokenSecret = "";
        this.iSubTokenType = 0;
        this.uiAppId = uiAppId;
        this.strUid = strUid;
        this.strToken = strToken;
        this.iTokenType = iTokenType;
        this.strQua = strQua;
        this.strTokenSecret = strTokenSecret;
        this.iSubTokenType = iSubTokenType;
    }

    /**
     * Integers at tags 0, 3 and 6 are always written. Strings at tags 1, 2, 4 and 5 are skipped
     * when null.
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
        if (this.strTokenSecret != null) {
            jceOutputStream.write(this.strTokenSecret, 5);
        }
        // Tag 6 comes last; a new field needs a fresh tag so that older readers can skip it.
        jceOutputStream.write(this.iSubTokenType, 6);
    }

    /**
     * Every field is optional on read, so a shorter message from a peer still decodes. Missing
     * strings come back null.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.uiAppId = jceInputStream.read(this.uiAppId, 0, false);
        this.strUid = jceInputStream.readString(1, false);
        this.strToken = jceInputStream.readString(2, false);
        this.iTokenType = jceInputStream.read(this.iTokenType, 3, false);
        this.strQua = jceInputStream.readString(4, false);
        // Tag 5 is optional; its absence yields null rather than the empty-string default.
        this.strTokenSecret = jceInputStream.readString(5, false);
        this.iSubTokenType = jceInputStream.read(this.iSubTokenType, 6, false);
    }
}
