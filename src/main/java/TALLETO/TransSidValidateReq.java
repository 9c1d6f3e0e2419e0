package TALLETO;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TransSidValidateReq extends JceStruct {
    private static final long serialVersionUID = 0;
    @Nullable
    public String sSid = "";
    @Nullable
    public String sUserip = "";

    public TransSidValidateReq() {
    }

    public TransSidValidateReq(String sSid) {
        this.sSid = sSid;
    }

    public TransSidValidateReq(String sSid, String sUserip) {
        this.sSid = sSid;
        this.sUserip = sUserip;
    }

    /**
     * sSid at tag 0 is written unconditionally, matching the required read. sUserip is skipped
     * when null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.sSid, 0);
        if (null != this.sUserip) {
            _os.write(this.sUserip, 1);
        }
    }

    /**
     * Only the sid is required. A missing user ip reads as null.
     */
    public void readFrom(JceInputStream _is) {
        this.sSid = _is.readString(0, true);
        this.sUserip = _is.readString(1, false);
    }
}
