package belrino;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Query for the relation between uUid and uTargetUid; the answer is presumably RelationResult
 * bits.
 */
public final class VerifyRelationReq extends JceStruct {

    private static final long serialVersionUID = 0L;
    public VerifyRelationReq() {

    }

    public long uTargetUid = 0L;
    public VerifyRelationReq(long uUid) {
        this.uUid = uUid;
    }

    public VerifyRelationReq(long uUid, long uTargetUid) {
        this.uUid = uUid;
        this.uTargetUid = uTargetUid;
    }

    // 用户id
    public long uUid = 0L;

    public void writeTo(JceOutputStream _os) {
        _os.write(this.uUid, 0);
        _os.write(this.uTargetUid, 1);
    }

    /**
     * Both tags are optional; a missing tag keeps the current value, 0 on a fresh object.
     */
    public void readFrom(JceInputStream _is) {
        this.uUid = _is.read(this.uUid, 0, false);
        this.uTargetUid = _is.read(this.uTargetUid, 1, false);
    }

}
