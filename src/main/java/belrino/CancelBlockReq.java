package belrino;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Cancel-block request: uUid at tag 0 and the previously blocked uid at tag 1.
 */
public final class CancelBlockReq extends JceStruct {

    private static final long serialVersionUID = 0L;
    public CancelBlockReq() {

    }

    public long uBlockedUid = 0L;
    public CancelBlockReq(long uUid) {
        this.uUid = uUid;
    }

    public CancelBlockReq(long uUid, long uBlockedUid) {
        this.uUid = uUid;
        this.uBlockedUid = uBlockedUid;
    }

    // 用户id
    public long uUid = 0L;

    public void writeTo(JceOutputStream _os) {
        _os.write(this.uUid, 0);
        _os.write(this.uBlockedUid, 1);
    }

    /**
     * Absent tags keep the current values, so a fresh object reads 0 for either missing uid.
     */
    public void readFrom(JceInputStream _is) {
        this.uUid = _is.read(this.uUid, 0, false);
        this.uBlockedUid = _is.read(this.uBlockedUid, 1, false);
    }

}
