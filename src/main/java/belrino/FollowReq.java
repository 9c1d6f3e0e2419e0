package belrino;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Follow request: uUid at tag 0 and the uids to follow as a list at tag 1.
 */
public final class FollowReq extends JceStruct {

    private static final long serialVersionUID = 0L;
    public FollowReq() {

    }

    @Nullable
    public ArrayList<Long> vctFollowList = null;

    /**
     * Reader template only; the one zero element fixes the element type as Long.
     */
    static ArrayList<Long> cache_vctFollowList;

    static {
        cache_vctFollowList = new ArrayList<>();
        cache_vctFollowList.add(Long.valueOf(0));
    }
    public FollowReq(long uUid) {
        this.uUid = uUid;
    }

    public FollowReq(long uUid, ArrayList<Long> vctFollowList) {
        this.uUid = uUid;
        this.vctFollowList = vctFollowList;
    }

    // 用户id
    public long uUid = 0L;

    public void writeTo(JceOutputStream _os) {
        _os.write(this.uUid, 0);
        // A null list is skipped on write, so the receiver sees the tag as absent.
        if (null != this.vctFollowList) {
            _os.write(this.vctFollowList, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.uUid = _is.read(this.uUid, 0, false);
        this.vctFollowList = (ArrayList<Long>) _is.read(cache_vctFollowList, 1, false);
    }

}
