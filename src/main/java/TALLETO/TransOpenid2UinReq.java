package TALLETO;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TransOpenid2UinReq extends JceStruct {
    private static final long serialVersionUID = 0;
    public long uUid = 0;

    public TransOpenid2UinReq() {
    }

    public TransOpenid2UinReq(long uUid) {
        this.uUid = uUid;
    }

    /**
     * The single field goes at tag 0, which readFrom requires.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.uUid, 0);
    }

    /**
     * Tag 0 is required, so an empty payload fails to decode instead of yielding 0.
     */
    public void readFrom(JceInputStream _is) {
        this.uUid = _is.read(this.uUid, 0, true);
    }
}
