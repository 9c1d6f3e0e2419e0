package ralvolia;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Holds one timestamp under tag 0. On read, a missing tag keeps the current value.
 */
public final class FeedLastWriteCmem extends JceStruct {
    private static final long serialVersionUID = 0L;
    public long lLastWriteTime;

    public FeedLastWriteCmem() {
        this.lLastWriteTime = 0L;
    }

    public FeedLastWriteCmem(long lLastWriteTime) {
        this.lLastWriteTime = lLastWriteTime;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.lLastWriteTime, 0);
    }

    public void readFrom(JceInputStream _is) {
        this.lLastWriteTime = _is.read(this.lLastWriteTime, 0, false);
    }
}
