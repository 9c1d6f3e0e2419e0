package TALLETO;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TransSkeyValidateRsp extends JceStruct {
    private static final long serialVersionUID = 0;
    public long uUin = 0;
    public int iIsKgeUser = 0;
    public long uid = 0;
    public int retcode = 0;

    public TransSkeyValidateRsp() {
    }

    public TransSkeyValidateRsp(long uUin) {
        this.uUin = uUin;
    }

    public TransSkeyValidateRsp(long uUin, int iIsKgeUser) {
        this.uUin = uUin;
        this.iIsKgeUser = iIsKgeUser;
    }

    public TransSkeyValidateRsp(long uUin, int iIsKgeUser, long uid) {
        this.uUin = uUin;
        this.iIsKgeUser = iIsKgeUser;
        this.uid = uid;
    }

    public TransSkeyValidateRsp(long uUin, int iIsKgeUser, long uid, int retcode) {
        this.uUin = uUin;
        this.iIsKgeUser = iIsKgeUser;
        this.uid = uid;
        this.retcode = retcode;
    }

    /**
     * All four primitive fields are always written, at tags 0 to 3.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.uUin, 0);
        _os.write(this.iIsKgeUser, 1);
        _os.write(this.uid, 2);
        _os.write(this.retcode, 3);
    }

    /**
     * Only uUin is required. The other fields keep their current values when their tags are
     * absent.
     */
    public void readFrom(JceInputStream _is) {
        this.uUin = _is.read(this.uUin, 0, true);
        this.iIsKgeUser = _is.read(this.iIsKgeUser, 1, false);
        this.uid = _is.read(this.uid, 2, false);
        this.retcode = _is.read(this.retcode, 3, false);
    }
}
