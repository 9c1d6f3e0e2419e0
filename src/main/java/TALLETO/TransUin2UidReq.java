package TALLETO;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Single-value request: one long at tag 0, required when read.
 */
public final class TransUin2UidReq extends JceStruct {
    private static final long serialVersionUID = 0;
    public long uUin;

    public TransUin2UidReq() {
        this.uUin = 0;
    }

    public TransUin2UidReq(long uUin) {
        this.uUin = 0;
        this.uUin = uUin;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.uUin, 0);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Required read: an absent tag 0 makes decoding fail.
        this.uUin = jceInputStream.read(this.uUin, 0, true);
    }
}
