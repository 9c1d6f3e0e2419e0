package ralbetra;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Same numeric tags 0 to 6 as UploadRequestHead, then sQua, sClientIP and sDeviceinfo at 7 to 9
 * and mapExt at 10. The two heads cannot be swapped on the wire: tag 7 is a string here but a map
 * in UploadRequestHead.
 */
public final class UploadRequestSvrHead extends JceStruct {
    static Map<String, byte[]> cache_mapExt = new HashMap();
    static int cache_ePlatformType;
    static int cache_eLoginType;
    static int cache_eNetType;
    static int cache_eUploadType;
    private static final long serialVersionUID = 0;
    @Nullable
    public String sClientIP = "";
    @Nullable
    public String sDeviceinfo = "";
    @Nullable
    public String sQua = "";
    /**
     * Same default iAppid as UploadRequestHead, always written at tag 6.
     */
    public long iAppid = 1000531;
    public long iOperator = 0;
    public int eLoginType = 0;
    public int eNetType = 0;
    @Nullable
    public Map<String, byte[]> mapExt = null;
    public int ePlatformType = 0;
    public int eUploadType = 0;
    public long uUid = 0;

    public UploadRequestSvrHead() {
    }

    public UploadRequestSvrHead(long uUid) {
        this.uUid = uUid;
    }

    public UploadRequestSvrHead(long uUid, int eLoginType) {
        this.uUid = uUid;
        this.eLoginType = eLoginType;
    }

    public UploadRequestSvrHead(long uUid, int eLoginType, int eUploadType) {
        this.uUid = uUid;
        this.eLoginType = eLoginType;
        this.eUploadType = eUploadType;
    }

    public UploadRequestSvrHead(long uUid, int eLoginType, int eUploadType, int eNetType) {
        this.uUid = uUid;
        this.eLoginType = eLoginType;
        this.eUploadType = eUploadType;
        this.eNetType = eNetType;
    }

    public UploadRequestSvrHead(long uUid, int eLoginType, int eUploadType, int eNetType, long iOperator) {
        this.uUid = uUid;
        this.eLoginType = eLoginType;
        this.eUploadType = eUploadType;
        this.eNetType = eNetType;
        this.iOperator = iOperator;
    }

    public UploadRequestSvrHead(long uUid, int eLoginType, int eUploadType, int eNetType, long iOperator, int ePlatformType) {
        this.uUid = uUid;
        this.eLoginType = eLoginType;
        this.eUploadType = eUploadType;
        this.eNetType = eNetType;
        this.iOperator = iOperator;
        this.ePlatformType = ePlatformType;
    }

    public UploadRequestSvrHead(long uUid, int eLoginType, int eUploadType, int eNetType, long iOperator, int ePlatformType, long iAppid) {
        this.uUid = uUid;
        this.eLoginType = eLoginType;
        this.eUploadType = eUploadType;
        this.eNetType = eNetType;
        this.iOperator = iOperator;
        this.ePlatformType = ePlatformType;
        this.iAppid = iAppid;
    }

    public UploadRequestSvrHead(long uUid, int eLoginType, int eUploadType, int eNetType, long iOperator, int ePlatformType, long iAppid, String sQua) {
        this.uUid = uUid;
        this.eLoginType = eLoginType;
        this.eUploadType = eUploadType;
        this.eNetType = eNetType;
        this.iOperator = iOperator;
        this.ePlatformType = ePlatformType;
        this.iAppid = iAppid;
        this.sQua = sQua;
    }

    public UploadRequestSvrHead(long uUid, int eLoginType, int eUploadType, int eNetType, long iOperator, int ePlatformType, long iAppid, String sQua, String sClientIP) {
        this.uUid = uUid;
        this.eLoginType = eLoginType;
        this.eUploadType = eUploadType;
        this.eNetType = eNetType;
        this.iOperator = iOperator;
        this.ePlatformType = ePlatformType;
        this.iAppid = iAppid;
        this.sQua = sQua;
        this.sClientIP = sClientIP;
    }

    public UploadRequestSvrHead(long uUid, int eLoginType, int eUploadType, int eNetType, long iOperator, int ePlatformType, long iAppid, String sQua, String sClientIP, String sDeviceinfo) {
        this.uUid = uUid;
        this.eLoginType = eLoginType;
        this.eUploadType = eUploadType;
        this.eNetType = eNetType;
        this.iOperator = iOperator;
        this.ePlatformType = ePlatformType;
        this.iAppid = iAppid;
        this.sQua = sQua;
        this.sClientIP = sClientIP;
        this.sDeviceinfo = sDeviceinfo;
    }

    public UploadRequestSvrHead(long uUid, int eLoginType, int eUploadType, int eNetType, long iOperator, int ePlatformType, long iAppid, String sQua, String sClientIP, String sDeviceinfo, Map<String, byte[]> mapExt) {
        this.uUid = uUid;
        this.eLoginType = eLoginType;
        this.eUploadType = eUploadType;
        this.eNetType = eNetType;
        this.iOperator = iOperator;
        this.ePlatformType = ePlatformType;
        this.iAppid = iAppid;
        this.sQua = sQua;
        this.sClientIP = sClientIP;
        this.sDeviceinfo = sDeviceinfo;
        this.mapExt = mapExt;
    }

    static {
        // Placeholder entry so tag 10 decodes as a map from String to byte array.
        byte[] sampleValue = new byte[1];
        sampleValue[0] = (byte) 0;
        cache_mapExt.put("", sampleValue);
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        // The numeric tags come first and are always written. The string tags 7 to 9 and the map
        // at tag 10 are written only when non-null.
        oos.write(this.uUid, 0);
        oos.write(this.eLoginType, 1);
        oos.write(this.eUploadType, 2);
        oos.write(this.eNetType, 3);
        oos.write(this.iOperator, 4);
        oos.write(this.ePlatformType, 5);
        oos.write(this.iAppid, 6);
        if (this.sQua != null) {
            oos.write(this.sQua, 7);
        }
        if (this.sClientIP != null) {
            oos.write(this.sClientIP, 8);
        }
        if (this.sDeviceinfo != null) {
            oos.write(this.sDeviceinfo, 9);
        }
        if (this.mapExt != null) {
            oos.write((Map) this.mapExt, 10);
        }
    }

    @Override
    public void readFrom(JceInputStream ois) {
        // Numeric reads fall back to the current field value when a tag is missing, so values
        // survive on a reused instance.
        this.uUid = ois.read(this.uUid, 0, false);
        this.eLoginType = ois.read(this.eLoginType, 1, false);
        this.eUploadType = ois.read(this.eUploadType, 2, false);
        this.eNetType = ois.read(this.eNetType, 3, false);
        this.iOperator = ois.read(this.iOperator, 4, false);
        this.ePlatformType = ois.read(this.ePlatformType, 5, false);
        this.iAppid = ois.read(this.iAppid, 6, false);
        // Unlike the numeric reads, readString is given no fallback value. The field initializers
        // therefore do not carry over when tags 7 to 9 are absent.
        this.sQua = ois.readString(7, false);
        this.sClientIP = ois.readString(8, false);
        this.sDeviceinfo = ois.readString(9, false);
        this.mapExt = (Map) ois.read(cache_mapExt, 10, false);
    }
}
