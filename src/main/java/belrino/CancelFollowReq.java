package belrino;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Unfollow request: uUid at tag 0 and the uid being unfollowed at tag 1.
 */
public final class CancelFollowReq extends JceStruct {

    private static final long serialVersionUID = 0L;
    public CancelFollowReq() {

    }

    public long uFollowedUid = 0L;
    public CancelFollowReq(long uUid) {
        this.uUid = uUid;
    }

    public CancelFollowReq(long uUid, long uFollowedUid) {
        this.uUid = uUid;
        this.uFollowedUid = uFollowedUid;
    }

    // 用户id
    public long uUid = 0L;

    public void writeTo(JceOutputStream _os) {
        _os.write(this.uUid, 0);
        _os.write(this.uFollowedUid, 1);
    }

    /**
     * Both tags are optional; a missing one keeps the field's current value rather than failing.
     */
    public void readFrom(JceInputStream _is) {
        this.uUid = _is.read(this.uUid, 0, false);
        this.uFollowedUid = _is.read(this.uFollowedUid, 1, false);
    }

}
