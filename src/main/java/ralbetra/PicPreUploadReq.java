package ralbetra;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/*
 * @brief 上传图片预处理接口请求参数
 */
public final class PicPreUploadReq extends JceStruct {
    private static final long serialVersionUID = 0L;
    public long uUID = 0L;
    public int iType = 0;

    public PicPreUploadReq() {
    }

    public PicPreUploadReq(long uUID) {
        this.uUID = uUID;
    }

    public PicPreUploadReq(long uUID, int iType) {
        this.uUID = uUID;
        this.iType = iType;
    }

    /**
     * Tag order and numbers must match the server's definition.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.uUID, 0);
        _os.write(this.iType, 1);
    }

    /**
     * Absent tags keep the current values.
     */
    public void readFrom(JceInputStream _is) {
        this.uUID = _is.read(this.uUID, 0, false);
        this.iType = _is.read(this.iType, 1, false);
    }
}
