package TALLETO;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Single-value reply: one long at tag 0, required when read.
 */
public final class TransUid2UinRsp extends JceStruct {
    private static final long serialVersionUID = 0;
    public long uUin;

    public TransUid2UinRsp() {
        this.uUin = 0;
    }

    public TransUid2UinRsp(long uUin) {
        this.uUin = 0;
        this.uUin = uUin;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.uUin, 0);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Required read: a missing tag 0 fails decoding instead of yielding the preset zero.
        this.uUin = jceInputStream.read(this.uUin, 0, true);
    }
}
