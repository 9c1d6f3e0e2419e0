package TALLETO;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Reply for the mmskey check. Only uUin is mandatory on the wire.
 */
public final class TransMmskeyValidateRsp extends JceStruct {

    private static final long serialVersionUID = 0L;
    public long uUin = 0;
    public int iIsKgeUser = 0;
    public long uid = 0;
    public int retcode = 0;

    public TransMmskeyValidateRsp() {
    }

    public TransMmskeyValidateRsp(long uUin) {
        this.uUin = uUin;
    }

    public TransMmskeyValidateRsp(long uUin, int iIsKgeUser) {
        this.uUin = uUin;
        this.iIsKgeUser = iIsKgeUser;
    }

    public TransMmskeyValidateRsp(long uUin, int iIsKgeUser, long uid) {
        this.uUin = uUin;
        this.iIsKgeUser = iIsKgeUser;
        this.uid = uid;
    }

    public TransMmskeyValidateRsp(long uUin, int iIsKgeUser, long uid, int retcode) {
        this.uUin = uUin;
        this.iIsKgeUser = iIsKgeUser;
        this.uid = uid;
        this.retcode = retcode;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // All four fields are primitives, so every tag from 0 to 3 is always written.
        _os.write(uUin, 0);
        _os.write(iIsKgeUser, 1);
        _os.write(uid, 2);
        _os.write(retcode, 3);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Tag 0 is required, so a reply without uUin fails to decode. Tags 1 to 3 fall back to the
        // current values.
        this.uUin = _is.read(uUin, 0, true);
        this.iIsKgeUser = _is.read(iIsKgeUser, 1, false);
        this.uid = _is.read(uid, 2, false);
        this.retcode = _is.read(retcode, 3, false);
    }

}
