package TALLETO;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TransMmskeyValidateReq extends JceStruct {

    private static final long serialVersionUID = 0L;
    @Nullable
    public String sMmskey = "";
    @Nullable
    public String sUserip = "";
    /**
     * Sent as tag 2 and always written. Per the inline note, only 1 and 0 carry meaning.
     */
    public int iCheckRegister = 0;       // 1: 需要检查是否注册，0: 不用

    public TransMmskeyValidateReq() {
    }

    public TransMmskeyValidateReq(String sMmskey) {
        this.sMmskey = sMmskey;
    }

    public TransMmskeyValidateReq(String sMmskey, String sUserip) {
        this.sMmskey = sMmskey;
        this.sUserip = sUserip;
    }

    public TransMmskeyValidateReq(String sMmskey, String sUserip, int iCheckRegister) {
        this.sMmskey = sMmskey;
        this.sUserip = sUserip;
        this.iCheckRegister = iCheckRegister;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // sMmskey is written without a null check because the reader treats tag 0 as required.
        _os.write(sMmskey, 0);
        if (null != sUserip) {
            _os.write(sUserip, 1);
        }
        _os.write(iCheckRegister, 2);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Required read: a stream without sMmskey throws. The other two tags may be absent.
        this.sMmskey = _is.readString(0, true);
        this.sUserip = _is.readString(1, false);
        this.iCheckRegister = _is.read(iCheckRegister, 2, false);
    }

}
