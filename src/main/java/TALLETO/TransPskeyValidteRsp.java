package TALLETO;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TransPskeyValidteRsp extends JceStruct {
    private static final long serialVersionUID = 0;
    public long uUin = 0;
    public int iIsKgeUser = 0;
    public long uid = 0;
    public int retcode = 0;
    public int iPassMethod = 0;
    @Nullable
    public String strPskeyError = "";
    @Nullable
    public String strSkeyError = "";

    public TransPskeyValidteRsp() {
    }

    public TransPskeyValidteRsp(long uUin) {
        this.uUin = uUin;
    }

    public TransPskeyValidteRsp(long uUin, int iIsKgeUser) {
        this.uUin = uUin;
        this.iIsKgeUser = iIsKgeUser;
    }

    public TransPskeyValidteRsp(long uUin, int iIsKgeUser, long uid) {
        this.uUin = uUin;
        this.iIsKgeUser = iIsKgeUser;
        this.uid = uid;
    }

    public TransPskeyValidteRsp(long uUin, int iIsKgeUser, long uid, int retcode) {
        this.uUin = uUin;
        this.iIsKgeUser = iIsKgeUser;
        this.uid = uid;
        this.retcode = retcode;
    }

    public TransPskeyValidteRsp(long uUin, int iIsKgeUser, long uid, int retcode, int iPassMethod) {
        this.uUin = uUin;
        this.iIsKgeUser = iIsKgeUser;
        this.uid = uid;
        this.retcode = retcode;
        this.iPassMethod = iPassMethod;
    }

    public TransPskeyValidteRsp(long uUin, int iIsKgeUser, long uid, int retcode, int iPassMethod, String strPskeyError) {
        this.uUin = uUin;
        this.iIsKgeUser = iIsKgeUser;
        this.uid = uid;
        this.retcode = retcode;
        this.iPassMethod = iPassMethod;
        this.strPskeyError = strPskeyError;
    }

    public TransPskeyValidteRsp(long uUin, int iIsKgeUser, long uid, int retcode, int iPassMethod, String strPskeyError, String strSkeyError) {
        this.uUin = uUin;
        this.iIsKgeUser = iIsKgeUser;
        this.uid = uid;
        this.retcode = retcode;
        this.iPassMethod = iPassMethod;
        this.strPskeyError = strPskeyError;
        this.strSkeyError = strSkeyError;
    }

    /**
     * The five primitives at tags 0 to 4 are always written. The two error strings at tags 5 and 6
     * are written only when non-null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.uUin, 0);
        _os.write(this.iIsKgeUser, 1);
        _os.write(this.uid, 2);
        _os.write(this.retcode, 3);
        _os.write(this.iPassMethod, 4);
        if (null != this.strPskeyError) {
            _os.write(this.strPskeyError, 5);
        }
        if (null != this.strSkeyError) {
            _os.write(this.strSkeyError, 6);
        }
    }

    /**
     * Every tag is optional. Primitives keep their current values when absent, and the error
     * strings become null.
     */
    public void readFrom(JceInputStream _is) {
        this.uUin = _is.read(this.uUin, 0, false);
        this.iIsKgeUser = _is.read(this.iIsKgeUser, 1, false);
        this.uid = _is.read(this.uid, 2, false);
        this.retcode = _is.read(this.retcode, 3, false);
        this.iPassMethod = _is.read(this.iPassMethod, 4, false);
        this.strPskeyError = _is.readString(5, false);
        this.strSkeyError = _is.readString(6, false);
    }
}
