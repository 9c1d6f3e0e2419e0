package ralbetra;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/*
 * @brief 多端上传服务器删除图片请求参数
 */
public final class PortraitDelSvrReq extends JceStruct {
    private static final long serialVersionUID = 0L;
    public long uUid = 0L;
    public long lType = 0L;

    public PortraitDelSvrReq() {
    }

    public PortraitDelSvrReq(long uUid) {
        this.uUid = uUid;
    }

    public PortraitDelSvrReq(long uUid, long lType) {
        this.uUid = uUid;
        this.lType = lType;
    }

    /**
     * Both fields are always written.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.uUid, 0);
        _os.write(this.lType, 1);
    }

    public void readFrom(JceInputStream _is) {
        this.uUid = _is.read(this.uUid, 0, false);
        this.lType = _is.read(this.lType, 1, false);
    }
}
