package belrino;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One page of the block list for uUid; strPassback carries the cursor from the previous response.
 */
public final class GetBlockListReq extends JceStruct {

    private static final long serialVersionUID = 0L;
    public GetBlockListReq() {

    }

    @Nullable
    public String strPassback = "";
    public GetBlockListReq(long uUid) {
        this.uUid = uUid;
    }

    public GetBlockListReq(long uUid, String strPassback) {
        this.uUid = uUid;
        this.strPassback = strPassback;
    }

    // 用户id
    public long uUid = 0L;

    public void writeTo(JceOutputStream _os) {
        _os.write(this.uUid, 0);
        // A null cursor is left out; the default empty string is still written.
        if (null != this.strPassback) {
            _os.write(this.strPassback, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.uUid = _is.read(this.uUid, 0, false);
        // readString returns null when tag 1 is absent, replacing the "" default.
        this.strPassback = _is.readString(1, false);
    }

}
