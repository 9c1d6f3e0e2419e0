package TALLETO;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TransMusickeyValidateReq extends JceStruct {
    private static final long serialVersionUID = 0;
    public long uUin = 0;
    @Nullable
    public String authkey = "";
    @Nullable
    public String sUserip = "";
    public int iCheckRegister = 0;

    public TransMusickeyValidateReq() {
    }

    public TransMusickeyValidateReq(long uUin) {
        this.uUin = uUin;
    }

    public TransMusickeyValidateReq(long uUin, String authkey) {
        this.uUin = uUin;
        this.authkey = authkey;
    }

    public TransMusickeyValidateReq(long uUin, String authkey, String sUserip) {
        this.uUin = uUin;
        this.authkey = authkey;
        this.sUserip = sUserip;
    }

    public TransMusickeyValidateReq(long uUin, String authkey, String sUserip, int iCheckRegister) {
        this.uUin = uUin;
        this.authkey = authkey;
        this.sUserip = sUserip;
        this.iCheckRegister = iCheckRegister;
    }

    /**
     * The authkey at tag 1 is written without a null check, unlike sUserip. The reader treats tags
     * 0 and 1 as required, so both must be present for the peer to decode this struct.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.uUin, 0);
        _os.write(this.authkey, 1);
        if (null != this.sUserip) {
            _os.write(this.sUserip, 2);
        }
        _os.write(this.iCheckRegister, 3);
    }

    /**
     * Tags 0 and 1 are required and the read fails if they are absent. A missing sUserip reads as
     * null, and a missing iCheckRegister keeps its current value.
     */
    public void readFrom(JceInputStream _is) {
        this.uUin = _is.read(this.uUin, 0, true);
        this.authkey = _is.readString(1, true);
        this.sUserip = _is.readString(2, false);
        this.iCheckRegister = _is.read(this.iCheckRegister, 3, false);
    }
}
