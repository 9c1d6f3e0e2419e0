package soldafen;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wraps a single count at tag 0. Reading a stream without tag 0 keeps the current value, which is
 * 0 for a fresh instance.
 */
public final class HashtagCmemCnt extends
        JceStruct {
    private static final long serialVersionUID = 0L;
    public long uHashtagCnt;

    public HashtagCmemCnt() {
        this.uHashtagCnt = 0L;
    }

    public HashtagCmemCnt(final long uHashtagCnt) {
        this.uHashtagCnt = 0L;
        this.uHashtagCnt = uHashtagCnt;
    }

    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.uHashtagCnt, 0);
    }

    public void readFrom(final JceInputStream jceInputStream) {
        this.uHashtagCnt = jceInputStream.read(this.uHashtagCnt, 0, false);
    }
}
