package TALLETO;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TransSkeyValidateReq extends JceStruct {
    private static final long serialVersionUID = 0;
    public long uUin = 0;
    @Nullable
    public String sSkey = "";
    @Nullable
    public String sUserip = "";
    public int iCheckRegister = 0;

    public TransSkeyValidateReq() {
    }

    public TransSkeyValidateReq(long uUin) {
        this.uUin = uUin;
    }

    public TransSkeyValidateReq(long uUin, String sSkey) {
        this.uUin = uUin;
        this.sSkey = sSkey;
    }

    public TransSkeyValidateReq(long uUin, String sSkey, String sUserip) {
        this.uUin = uUin;
        this.sSkey = sSkey;
        this.sUserip = sUserip;
    }

    public TransSkeyValidateReq(long uUin, String sSkey, String sUserip, int iCheckRegister) {
        this.uUin = uUin;
        this.sSkey = sSkey;
        this.sUserip = sUserip;
        this.iCheckRegister = iCheckRegister;
    }

    /**
     * sSkey at tag 1 is written without a null check, and readFrom requires it. sUserip is
     * optional and skipped when null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.uUin, 0);
        _os.write(this.sSkey, 1);
        if (null != this.sUserip) {
            _os.write(this.sUserip, 2);
        }
        _os.write(this.iCheckRegister, 3);
    }

    /**
     * Tags 0 and 1 are required. A missing sUserip reads as null, and a missing iCheckRegister
     * keeps its current value.
     */
    public void readFrom(JceInputStream _is) {
        this.uUin = _is.read(this.uUin, 0, true);
        this.sSkey = _is.readString(1, true);
        this.sUserip = _is.readString(2, false);
        this.iCheckRegister = _is.read(this.iCheckRegister, 3, false);
    }
}
