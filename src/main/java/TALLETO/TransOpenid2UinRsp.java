package TALLETO;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TransOpenid2UinRsp extends JceStruct {
    private static final long serialVersionUID = 0;
    public long uUin = 0;

    public TransOpenid2UinRsp() {
    }

    public TransOpenid2UinRsp(long uUin) {
        this.uUin = uUin;
    }

    /**
     * The single field goes at tag 0, which readFrom requires.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.uUin, 0);
    }

    /**
     * Tag 0 is required, so an empty payload fails to decode instead of yielding 0.
     */
    public void readFrom(JceInputStream _is) {
        this.uUin = _is.read(this.uUin, 0, true);
    }
}
