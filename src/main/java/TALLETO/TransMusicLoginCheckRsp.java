package TALLETO;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TransMusicLoginCheckRsp extends JceStruct {
    private static final long serialVersionUID = 0;
    public int iRspCode = 0;
    @Nullable
    public String strRspCodeDesc = "";

    public TransMusicLoginCheckRsp() {
    }

    public TransMusicLoginCheckRsp(int iRspCode) {
        this.iRspCode = iRspCode;
    }

    public TransMusicLoginCheckRsp(int iRspCode, String strRspCodeDesc) {
        this.iRspCode = iRspCode;
        this.strRspCodeDesc = strRspCodeDesc;
    }

    /**
     * The code is always written at tag 0, but the description at tag 1 is skipped when null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iRspCode, 0);
        if (null != this.strRspCodeDesc) {
            _os.write(this.strRspCodeDesc, 1);
        }
    }

    /**
     * Both tags are optional, so a missing code keeps the current value, 0 on a fresh object.
     */
    public void readFrom(JceInputStream _is) {
        this.iRspCode = _is.read(this.iRspCode, 0, false);
        this.strRspCodeDesc = _is.readString(1, false);
    }
}
