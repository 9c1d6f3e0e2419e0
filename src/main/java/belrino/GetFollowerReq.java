package belrino;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One page of uUid's followers; strPassback is the cursor from the previous GetFollowerRsp.
 */
public final class GetFollowerReq extends JceStruct {

    private static final long serialVersionUID = 0L;
    public GetFollowerReq() {

    }

    @Nullable
    public String strPassback = "";
    public GetFollowerReq(long uUid) {
        this.uUid = uUid;
    }

    public GetFollowerReq(long uUid, String strPassback) {
        this.uUid = uUid;
        this.strPassback = strPassback;
    }

    // 用户id
    public long uUid = 0L;

    public void writeTo(JceOutputStream _os) {
        _os.write(this.uUid, 0);
        // Only a null cursor is skipped; an empty string is still sent at tag 1.
        if (null != this.strPassback) {
            _os.write(this.strPassback, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.uUid = _is.read(this.uUid, 0, false);
        // A missing tag 1 sets strPassback to null instead of keeping "".
        this.strPassback = _is.readString(1, false);
    }

}
