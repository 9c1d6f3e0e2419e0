package ralbetra;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/*
 * @brief 上传图片后拍照上传接口服务器请求参数
 */
public final class PicPostUploadSvrReq extends JceStruct {
    private static final long serialVersionUID = 0L;
    public long uUID = 0L;
    public int iType = 0;
    @Nullable
    public String sClientIP = "";
    @Nullable
    public String sQua = "";
    @Nullable
    public String sDeviceinfo = "";    //机型信息

    public PicPostUploadSvrReq() {
    }

    public PicPostUploadSvrReq(long uUID) {
        this.uUID = uUID;
    }

    public PicPostUploadSvrReq(long uUID, int iType) {
        this.uUID = uUID;
        this.iType = iType;
    }

    public PicPostUploadSvrReq(long uUID, int iType, String sClientIP) {
        this.uUID = uUID;
        this.iType = iType;
        this.sClientIP = sClientIP;
    }

    public PicPostUploadSvrReq(long uUID, int iType, String sClientIP, String sQua) {
        this.uUID = uUID;
        this.iType = iType;
        this.sClientIP = sClientIP;
        this.sQua = sQua;
    }

    /**
     * Each shorter constructor fills a prefix of these fields and leaves the rest at their
     * defaults.
     */
    public PicPostUploadSvrReq(long uUID, int iType, String sClientIP, String sQua, String sDeviceinfo) {
        this.uUID = uUID;
        this.iType = iType;
        this.sClientIP = sClientIP;
        this.sQua = sQua;
        this.sDeviceinfo = sDeviceinfo;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.uUID, 0);
        _os.write(this.iType, 1);
        // Null strings are skipped; fields start as "", so they are only absent when set to null.
        if (this.sClientIP != null) {
            _os.write(this.sClientIP, 2);
        }

        if (this.sQua != null) {
            _os.write(this.sQua, 3);
        }

        if (this.sDeviceinfo != null) {
            _os.write(this.sDeviceinfo, 4);
        }

    }

    /**
     * Missing string tags read back as null here, not "", unlike the field defaults.
     */
    public void readFrom(JceInputStream _is) {
        this.uUID = _is.read(this.uUID, 0, false);
        this.iType = _is.read(this.iType, 1, false);
        this.sClientIP = _is.readString(2, false);
        this.sQua = _is.readString(3, false);
        this.sDeviceinfo = _is.readString(4, false);
    }
}
