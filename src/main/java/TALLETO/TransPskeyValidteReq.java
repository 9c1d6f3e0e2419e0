package TALLETO;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TransPskeyValidteReq extends JceStruct {
    private static final long serialVersionUID = 0;
    public long uUin = 0;
    @Nullable
    public String sPskey = "";
    public long uDomainId = 0;
    @Nullable
    public String sSkey = "";
    @Nullable
    public String sUserip = "";
    public int iCheckRegister = 0;

    public TransPskeyValidteReq() {
    }

    public TransPskeyValidteReq(long uUin) {
        this.uUin = uUin;
    }

    public TransPskeyValidteReq(long uUin, String sPskey) {
        this.uUin = uUin;
        this.sPskey = sPskey;
    }

    public TransPskeyValidteReq(long uUin, String sPskey, long uDomainId) {
        this.uUin = uUin;
        this.sPskey = sPskey;
        this.uDomainId = uDomainId;
    }

    public TransPskeyValidteReq(long uUin, String sPskey, long uDomainId, String sSkey) {
        this.uUin = uUin;
        this.sPskey = sPskey;
        this.uDomainId = uDomainId;
        this.sSkey = sSkey;
    }

    public TransPskeyValidteReq(long uUin, String sPskey, long uDomainId, String sSkey, String sUserip) {
        this.uUin = uUin;
        this.sPskey = sPskey;
        this.uDomainId = uDomainId;
        this.sSkey = sSkey;
        this.sUserip = sUserip;
    }

    public TransPskeyValidteReq(long uUin, String sPskey, long uDomainId, String sSkey, String sUserip, int iCheckRegister) {
        this.uUin = uUin;
        this.sPskey = sPskey;
        this.uDomainId = uDomainId;
        this.sSkey = sSkey;
        this.sUserip = sUserip;
        this.iCheckRegister = iCheckRegister;
    }

    /**
     * The null strings at tags 1, 3 and 4 are omitted, while the primitives at tags 0, 2 and 5 are
     * always written. The tag numbers must match readFrom and the peer's definition, because
     * fields are matched by tag rather than by position.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.uUin, 0);
        if (null != this.sPskey) {
            _os.write(this.sPskey, 1);
        }
        _os.write(this.uDomainId, 2);
        if (null != this.sSkey) {
            _os.write(this.sSkey, 3);
        }
        if (null != this.sUserip) {
            _os.write(this.sUserip, 4);
        }
        _os.write(this.iCheckRegister, 5);
    }

    /**
     * Every tag is optional, including uUin, unlike the other validate requests. A stream with no
     * fields yields a struct with null strings and unchanged primitives.
     */
    public void readFrom(JceInputStream _is) {
        this.uUin = _is.read(this.uUin, 0, false);
        this.sPskey = _is.readString(1, false);
        this.uDomainId = _is.read(this.uDomainId, 2, false);
        this.sSkey = _is.readString(3, false);
        this.sUserip = _is.readString(4, false);
        this.iCheckRegister = _is.read(this.iCheckRegister, 5, false);
    }
}
