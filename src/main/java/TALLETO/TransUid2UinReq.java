package TALLETO;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Single-value request: one long at tag 0, required when read.
 */
public final class TransUid2UinReq extends JceStruct {
    private static final long serialVersionUID = 0;
    public long uUid;

    public TransUid2UinReq() {
        this.uUid = 0;
    }

    public TransUid2UinReq(long uUid) {
        this.uUid = 0;
        this.uUid = uUid;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.uUid, 0);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Required read: decoding fails if tag 0 is absent, rather than falling back to zero.
        this.uUid = jceInputStream.read(this.uUid, 0, true);
    }
}
