package renvolin;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UpdateProfileSvrReq extends JceStruct {

    private static final long serialVersionUID = 0L;
    /**
     * Type template for decoding tag 2 as a UserInfo.
     */
    static UserInfo cache_stUserInfo = new UserInfo();
    
    public long uiUid = 0;
    public long mask = 0;
    @Nullable
    public UserInfo stUserInfo = null;

    public UpdateProfileSvrReq() {
    }

    public UpdateProfileSvrReq(long uiUid) {
        this.uiUid = uiUid;
    }

    public UpdateProfileSvrReq(long uiUid, long mask) {
        this.uiUid = uiUid;
        this.mask = mask;
    }

    public UpdateProfileSvrReq(long uiUid, long mask, UserInfo stUserInfo) {
        this.uiUid = uiUid;
        this.mask = mask;
        this.stUserInfo = stUserInfo;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tag order is uid 0, mask 1, user info 2. User info sits one tag later than in
        // UpdateProfileReq, so the two forms are not interchangeable on the wire.
        _os.write(this.uiUid, 0);
        _os.write(this.mask, 1);
        if (null != this.stUserInfo) {
            _os.write(this.stUserInfo, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.uiUid = _is.read(this.uiUid, 0, true);
        this.mask = _is.read(this.mask, 1, false);
        this.stUserInfo = (UserInfo)_is.read(cache_stUserInfo, 2, false);
    }
}
