package belrino;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One page of the users uUid follows; strPassback is the cursor from the last GetFollowingRsp.
 */
public final class GetFollowingReq extends JceStruct {

    private static final long serialVersionUID = 0L;
    public GetFollowingReq() {

    }

    @Nullable
    public String strPassback = "";
    public GetFollowingReq(long uUid) {
        this.uUid = uUid;
    }

    public GetFollowingReq(long uUid, String strPassback) {
        this.uUid = uUid;
        this.strPassback = strPassback;
    }

    // 用户id
    public long uUid = 0L;

    public void writeTo(JceOutputStream _os) {
        _os.write(this.uUid, 0);
        // Only a null cursor is skipped; the default empty string is still written.
        if (null != this.strPassback) {
            _os.write(this.strPassback, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.uUid = _is.read(this.uUid, 0, false);
        // readString yields null when tag 1 is missing, overwriting the "" default.
        this.strPassback = _is.readString(1, false);
    }

}
