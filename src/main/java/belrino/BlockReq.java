package belrino;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Block request: uUid at tag 0 and the uid to block at tag 1.
 */
public final class BlockReq extends JceStruct {

    private static final long serialVersionUID = 0L;
    public BlockReq() {

    }

    public long uBlockUid = 0L;
    public BlockReq(long uUid) {
        this.uUid = uUid;
    }

    public BlockReq(long uUid, long uBlockUid) {
        this.uUid = uUid;
        this.uBlockUid = uBlockUid;
    }

    // 用户id
    public long uUid = 0L;

    public void writeTo(JceOutputStream _os) {
        _os.write(this.uUid, 0);
        _os.write(this.uBlockUid, 1);
    }

    /**
     * Both tags are optional; a missing tag leaves the current field value, 0 on a fresh object.
     */
    public void readFrom(JceInputStream _is) {
        this.uUid = _is.read(this.uUid, 0, false);
        this.uBlockUid = _is.read(this.uBlockUid, 1, false);
    }

}
