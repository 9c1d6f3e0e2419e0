package renvolin;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserCountInfo extends JceStruct {

    private static final long serialVersionUID = 0L;
    
    /**
     * Follow and fan counts are carried as strings, while iTotal is an int.
     */
    @Nullable
    public String strFollowCount = "";
    @Nullable
    public String strFansCount = "";
    public int iTotal = 0;

    public UserCountInfo() {
    }

    public UserCountInfo(String strFollowCount) {
        this.strFollowCount = strFollowCount;
    }

    public UserCountInfo(String strFollowCount, String strFansCount) {
        this.strFollowCount = strFollowCount;
        this.strFansCount = strFansCount;
    }

    public UserCountInfo(String strFollowCount, String strFansCount, int iTotal) {
        this.strFollowCount = strFollowCount;
        this.strFansCount = strFansCount;
        this.iTotal = iTotal;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null count string omits its tag. iTotal at tag 2 is always written, and all three tags
        // are read as optional.
        if (null != this.strFollowCount) {
            _os.write(this.strFollowCount, 0);
        }
        if (null != this.strFansCount) {
            _os.write(this.strFansCount, 1);
        }
        _os.write(this.iTotal, 2);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.strFollowCount = _is.readString(0, false);
        this.strFansCount = _is.readString(1, false);
        this.iTotal = _is.read(this.iTotal, 2, false);
    }
}
