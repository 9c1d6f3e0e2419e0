package renvolin;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UpdateProfileReq extends JceStruct {

    private static final long serialVersionUID = 0L;
    /**
     * Type template for decoding tag 1 as a UserInfo.
     */
    static UserInfo cache_stUserInfo = new UserInfo();
    
    public long mask = 0;
    @Nullable
    public UserInfo stUserInfo = null;

    public UpdateProfileReq() {
    }

    public UpdateProfileReq(long mask) {
        this.mask = mask;
    }

    public UpdateProfileReq(long mask, UserInfo stUserInfo) {
        this.mask = mask;
        this.stUserInfo = stUserInfo;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.mask, 0);
        if (null != this.stUserInfo) {
            _os.write(this.stUserInfo, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Both tags are optional, unlike the server form, where the uid is required. A missing
        // mask keeps its current value.
        this.mask = _is.read(this.mask, 0, false);
        this.stUserInfo = (UserInfo)_is.read(cache_stUserInfo, 1, false);
    }
}
