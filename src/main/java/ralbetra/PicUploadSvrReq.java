package ralbetra;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/*
 * @brief 上传图片服务器接口请求参数
 */
public final class PicUploadSvrReq extends JceStruct {
    private static final long serialVersionUID = 0L;
    public long uUid = 0L;
    @Nullable
    public String sImgUrl = "";
    @Nullable
    public String sClientIP = "";
    @Nullable
    public String sQua = "";
    @Nullable
    public String sDeviceinfo = "";
    public int iType = 0;

    public PicUploadSvrReq() {
    }

    public PicUploadSvrReq(long uUid) {
        this.uUid = uUid;
    }

    public PicUploadSvrReq(long uUid, String sImgUrl) {
        this.uUid = uUid;
        this.sImgUrl = sImgUrl;
    }

    public PicUploadSvrReq(long uUid, String sImgUrl, String sClientIP) {
        this.uUid = uUid;
        this.sImgUrl = sImgUrl;
        this.sClientIP = sClientIP;
    }

    public PicUploadSvrReq(long uUid, String sImgUrl, String sClientIP, String sQua) {
        this.uUid = uUid;
        this.sImgUrl = sImgUrl;
        this.sClientIP = sClientIP;
        this.sQua = sQua;
    }

    public PicUploadSvrReq(long uUid, String sImgUrl, String sClientIP, String sQua, String sDeviceinfo) {
        this.uUid = uUid;
        this.sImgUrl = sImgUrl;
        this.sClientIP = sClientIP;
        this.sQua = sQua;
        this.sDeviceinfo = sDeviceinfo;
    }

    /**
     * Argument order follows tag order, with iType at tag 5.
     */
    public PicUploadSvrReq(long uUid, String sImgUrl, String sClientIP, String sQua, String sDeviceinfo, int iType) {
        this.uUid = uUid;
        this.sImgUrl = sImgUrl;
        this.sClientIP = sClientIP;
        this.sQua = sQua;
        this.sDeviceinfo = sDeviceinfo;
        this.iType = iType;
    }

    /**
     * Optional strings are skipped when null; uUid and iType are always written.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.uUid, 0);
        if (this.sImgUrl != null) {
            _os.write(this.sImgUrl, 1);
        }

        if (this.sClientIP != null) {
            _os.write(this.sClientIP, 2);
        }

        if (this.sQua != null) {
            _os.write(this.sQua, 3);
        }

        if (this.sDeviceinfo != null) {
            _os.write(this.sDeviceinfo, 4);
        }

        // Tag 5 is written even when it is 0; gaps in tags 1 to 4 do not shift it.
        _os.write(this.iType, 5);
    }

    /**
     * Read order follows tag order; absent string tags read back as null.
     */
    public void readFrom(JceInputStream _is) {
        this.uUid = _is.read(this.uUid, 0, false);
        this.sImgUrl = _is.readString(1, false);
        this.sClientIP = _is.readString(2, false);
        this.sQua = _is.readString(3, false);
        this.sDeviceinfo = _is.readString(4, false);
        this.iType = _is.read(this.iType, 5, false);
    }
}
