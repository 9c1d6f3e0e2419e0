package renvolin;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetProfileSvrRsp extends JceStruct {

    private static final long serialVersionUID = 0L;
    /**
     * Type template telling readFrom to decode tag 1 as a UserInfo.
     */
    static UserInfo cache_stUserInfo = new UserInfo();
    
    public long uiUid = 0;
    @Nullable
    public UserInfo stUserInfo = null;

    public GetProfileSvrRsp() {
    }

    public GetProfileSvrRsp(long uiUid) {
        this.uiUid = uiUid;
    }

    public GetProfileSvrRsp(long uiUid, UserInfo stUserInfo) {
        this.uiUid = uiUid;
        this.stUserInfo = stUserInfo;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.uiUid, 0);
        // A null UserInfo omits tag 1. Because readFrom reads tag 1 as optional, a response with
        // only the uid still decodes.
        if (null != this.stUserInfo) {
            _os.write(this.stUserInfo, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.uiUid = _is.read(this.uiUid, 0, true);
        this.stUserInfo = (UserInfo)_is.read(cache_stUserInfo, 1, false);
    }
}
