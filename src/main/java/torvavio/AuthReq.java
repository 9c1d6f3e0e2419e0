package torvavio;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wire struct for the auth request; fields are keyed by JCE tag, so tags 0, 10 and 11 must stay
 * fixed for both ends to agree.
 */
public final class AuthReq extends JceStruct {

    private static final long serialVersionUID = 0L;
    @Nullable
    public String strExkey = "";
    public int iNeedUin = 0;
    public int iNeedUid = 0;

    public AuthReq() {
    }

    public AuthReq(String strExkey) {
        this.strExkey = strExkey;
    }

    public AuthReq(String strExkey, int iNeedUin) {
        this.strExkey = strExkey;
        this.iNeedUin = iNeedUin;
    }

    public AuthReq(String strExkey, int iNeedUin, int iNeedUid) {
        this.strExkey = strExkey;
        this.iNeedUin = iNeedUin;
        this.iNeedUid = iNeedUid;
    }

    public void writeTo(JceOutputStream _os) {
        // A null key is left off the wire entirely, and readFrom then gets null back rather than
        // "".
        if (null != strExkey) {
            _os.write(strExkey, 0);
        }
        _os.write(iNeedUin, 10);
        _os.write(iNeedUid, 11);
    }

    public void readFrom(JceInputStream _is) {
        this.strExkey = _is.readString(0, false);
        // The current field value is passed as the default, so an absent tag leaves it unchanged.
        this.iNeedUin = _is.read(this.iNeedUin, 10, false);
        this.iNeedUid = _is.read(this.iNeedUid, 11, false);
    }
}
