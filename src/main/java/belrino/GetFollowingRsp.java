package belrino;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * One page of followed users; keep requesting with strPassback while bHasMore is true.
 */
public final class GetFollowingRsp extends JceStruct {

    private static final long serialVersionUID = 0L;
    public GetFollowingRsp() {

    }

    // 用户关注的人的列表
    @Nullable
    public ArrayList<RelationUserInfo> vctUserList = null;

    /**
     * Reader template; its single default RelationUserInfo only tells the reader the element type.
     */
    static ArrayList<RelationUserInfo> cache_vctUserList;

    static {
        cache_vctUserList = new ArrayList<>();
        RelationUserInfo info = new RelationUserInfo();
        cache_vctUserList.add(info);
    }

    @Nullable
    public String strPassback = "";

    /**
     * True by default, so a response missing tag 3 on a fresh object still reports more pages.
     */
    public boolean bHasMore = true;
    public GetFollowingRsp(long uUid) {
        this.uUid = uUid;
    }

    public GetFollowingRsp(long uUid, ArrayList<RelationUserInfo> vctUserList) {
        this.uUid = uUid;
        this.vctUserList = vctUserList;
    }

    public GetFollowingRsp(long uUid, ArrayList<RelationUserInfo> vctUserList, String strPassback) {
        this.uUid = uUid;
        this.vctUserList = vctUserList;
        this.strPassback = strPassback;
    }

    public GetFollowingRsp(long uUid, ArrayList<RelationUserInfo> vctUserList, String strPassback, boolean bHasMore) {
        this.uUid = uUid;
        this.vctUserList = vctUserList;
        this.strPassback = strPassback;
        this.bHasMore = bHasMore;
    }

    // 用户id
    public long uUid = 0L;

    public void writeTo(JceOutputStream _os) {
        _os.write(this.uUid, 0);
        // Null list and null cursor are each left out, so both come back as null.
        if (null != this.vctUserList) {
            _os.write(this.vctUserList, 1);
        }
        if (null != this.strPassback) {
            _os.write(this.strPassback, 2);
        }
        _os.write(this.bHasMore, 3);
    }

    public void readFrom(JceInputStream _is) {
        this.uUid = _is.read(this.uUid, 0, false);
        this.vctUserList = (ArrayList<RelationUserInfo>) _is.read(cache_vctUserList, 1, false);
        // A missing tag 2 gives null, not "", so check it before sending the next request.
        this.strPassback = _is.readString(2, false);
        this.bHasMore = _is.read(this.bHasMore, 3, false);
    }

}
