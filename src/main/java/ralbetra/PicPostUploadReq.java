package ralbetra;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Post-upload request: user id at tag 0, type at tag 1.
 */
public final class PicPostUploadReq extends JceStruct {
    private static final long serialVersionUID = 0L;
    public long uUID = 0L;
    public int iType = 0;

    public PicPostUploadReq() {
    }

    public PicPostUploadReq(long uUID) {
        this.uUID = uUID;
    }

    public PicPostUploadReq(long uUID, int iType) {
        this.uUID = uUID;
        this.iType = iType;
    }

    /**
     * Both fields are primitives and are always written.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.uUID, 0);
        _os.write(this.iType, 1);
    }

    public void readFrom(JceInputStream _is) {
        this.uUID = _is.read(this.uUID, 0, false);
        this.iType = _is.read(this.iType, 1, false);
    }
}
