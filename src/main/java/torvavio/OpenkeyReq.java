package torvavio;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Openkey request: key at tag 0, refresh flag at tag 1.
 */
public final class OpenkeyReq extends JceStruct {

    private static final long serialVersionUID = 0L;
    @Nullable
    public String strExkey = "";
    public int iForceRefresh = 0;

    public OpenkeyReq() {
    }

    public OpenkeyReq(String strExkey) {
        this.strExkey = strExkey;
    }

    public OpenkeyReq(String strExkey, int iForceRefresh) {
        this.strExkey = strExkey;
        this.iForceRefresh = iForceRefresh;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != strExkey) {
            _os.write(strExkey, 0);
        }
        _os.write(iForceRefresh, 1);
    }

    public void readFrom(JceInputStream _is) {
        // The key is replaced even when tag 0 is absent, unlike the flag, which keeps its value.
        this.strExkey = _is.readString(0, false);
        this.iForceRefresh = _is.read(this.iForceRefresh, 1, false);
    }
}
