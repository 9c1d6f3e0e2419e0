package PluginService;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Login reply. Tags run 0 to 4, then jump to 10 and 11, so the numbering is not contiguous.
 */
public final class ServiceLoginRsp extends JceStruct {
    private static final long serialVersionUID = 0;
    @Nullable
    public String strUid;
    @Nullable
    public String strKey;
    public long uiExpireTime;
    public int iResult;
    @Nullable
    public String strUnionid;
    @Nullable
    public String strOpenkey;
    public long uiOpenkeyExpireTime;

    /**
     * All strings start as empty, so a default reply sends every tag, including empty strings.
     */
    public ServiceLoginRsp() {
        this.strUid = "";
        this.strKey = "";
        this.uiExpireTime = 0;
        this.iResult = 0;
        this.strUnionid = "";
        this.strOpenkey = "";
        this.uiOpenkeyExpireTime = 0;
    }

    public ServiceLoginRsp(String strUid) {
        this.strUid = "";
        this.strKey = "";
        this.uiExpireTime = 0;
        this.iResult = 0;
        this.strUnionid = "";
        this.strOpenkey = "";
        this.uiOpenkeyExpireTime = 0;
        this.strUid = strUid;
    }

    public ServiceLoginRsp(String strUid, String strKey) {
        this.strUid = "";
        this.strKey = "";
        this.uiExpireTime = 0;
        this.iResult = 0;
        this.strUnionid = "";
        this.strOpenkey = "";
        this.uiOpenkeyExpireTime = 0;
        this.strUid = strUid;
        this.strKey = strKey;
    }

    public ServiceLoginRsp(String strUid, String strKey, long uiExpireTime) {
        this.strUid = "";
        this.strKey = "";
        this.uiExpireTime = 0;
        this.iResult = 0;
        this.strUnionid = "";
        this.strOpenkey = "";
        this.uiOpenkeyExpireTime = 0;
        this.strUid = strUid;
        this.strKey = strKey;
        this.uiExpireTime = uiExpireTime;
    }

    public ServiceLoginRsp(String strUid, String strKey, long uiExpireTime, int iResult) {
        this.strUid = "";
        this.strKey = "";
        this.uiExpireTime = 0;
        this.iResult = 0;
        this.strUnionid = "";
        this.strOpenkey = "";
        this.uiOpenkeyExpireTime = 0;
        this.strUid = strUid;
        this.strKey = strKey;
        this.uiExpireTime = uiExpireTime;
        this.iResult = iResult;
    }

    public ServiceLoginRsp(String strUid, String strKey, long uiExpireTime, int iResult, String strUnionid) {
        this.strUid = "";
        this.strKey = "";
        this.uiExpireTime = 0;
        this.iResult = 0;
        this.strUnionid = "";
        this.strOpenkey = "";
        this.uiOpenkeyExpireTime = 0;
        this.strUid = strUid;
        this.strKey = strKey;
        this.uiExpireTime = uiExpireTime;
        this.iResult = iResult;
        this.strUnionid = strUnionid;
    }

    public ServiceLoginRsp(String strUid, String strKey, long uiExpireTime, int iResult, String strUnionid, String strOpenkey) {
        this.strUid = "";
        this.strKey = "";
        this.uiExpireTime = 0;
        this.iResult = 0;
        this.strUnionid = "";
        this.strOpenkey = "";
        this.uiOpenkeyExpireTime = 0;
        this.strUid = strUid;
        this.strKey = strKey;
        this.uiExpireTime = uiExpireTime;
        this.iResult = iResult;
        this.strUnionid = strUnionid;
        this.strOpenkey = strOpenkey;
    }

    /**
     * Parameter order matches the tag order 0, 1, 2, 3, 4, 10, 11 rather than grouping the values
     * by type.
     */
    public ServiceLoginRsp(String strUid, String strKey, long uiExpireTime, int iResult, String strUnionid, String strOpenkey, long uiOpenkeyExpireTime) {
        this.strUid = "";
        this.strKey = "";
        this.uiExpireTime = 0;
        this.iResult = 0;
        this.strUnionid = "";
        this.strOpenkey = "";
        this.uiOpenkeyExpireTime = 0;
        this.strUid = strUid;
        this.strKey = strKey;
        this.uiExpireTime = uiExpireTime;
        this.iResult = iResult;
        this.strUnionid = strUnionid;
        this.strOpenkey = strOpenkey;
        this.uiOpenkeyExpireTime = uiOpenkeyExpireTime;
    }

    /**
     * Here the string uid is tag 0 and iResult is tag 3, unlike the other replies, which put the
     * result first.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.strUid != null) {
            jceOutputStream.write(this.strUid, 0);
        }
        if (this.strKey != null) {
            jceOutputStream.write(this.strKey, 1);
        }
        // Both expiry longs and iResult are always written, even when zero.
        jceOutputStream.write(this.uiExpireTime, 2);
        jceOutputStream.write(this.iResult, 3);
        if (this.strUnionid != null) {
            jceOutputStream.write(this.strUnionid, 4);
        }
        if (this.strOpenkey != null) {
            // Tag 10 follows tag 4 with a gap; the reader must use the same numbers.
            jceOutputStream.write(this.strOpenkey, 10);
        }
        jceOutputStream.write(this.uiOpenkeyExpireTime, 11);
    }

    /**
     * Reads follow ascending tag order, and all of them are optional. Absent strings become null,
     * and absent numbers keep the current instance value.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.strUid = jceInputStream.readString(0, false);
        this.strKey = jceInputStream.readString(1, false);
        this.uiExpireTime = jceInputStream.read(this.uiExpireTime, 2, false);
        this.iResult = jceInputStream.read(this.iResult, 3, false);
        this.strUnionid = jceInputStream.readString(4, false);
        // An absent openkey leaves this null while uiOpenkeyExpireTime may still carry an older
        // value.
        this.strOpenkey = jceInputStream.readString(10, false);
        this.uiOpenkeyExpireTime = jceInputStream.read(this.uiOpenkeyExpireTime, 11, false);
    }
}
