package renvolin;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CreateProfileSvrReq extends JceStruct {

    private static final long serialVersionUID = 0L;
    /**
     * Type template telling readFrom to decode tag 1 as a UserInfo.
     */
    static UserInfo cache_stUserInfo = new UserInfo();
    
    public long uiUid = 0;
    @Nullable
    public UserInfo stUserInfo = null;

    public CreateProfileSvrReq() {
    }

    public CreateProfileSvrReq(long uiUid) {
        this.uiUid = uiUid;
    }

    public CreateProfileSvrReq(long uiUid, UserInfo stUserInfo) {
        this.uiUid = uiUid;
        this.stUserInfo = stUserInfo;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.uiUid, 0);
        // Without a UserInfo, tag 1 is omitted. readFrom treats both tags as optional.
        if (null != this.stUserInfo) {
            _os.write(this.stUserInfo, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.uiUid = _is.read(this.uiUid, 0, false);
        this.stUserInfo = (UserInfo)_is.read(cache_stUserInfo, 1, false);
    }
}
