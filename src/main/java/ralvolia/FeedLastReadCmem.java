package ralvolia;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Holds one timestamp under tag 0. On read, a missing tag keeps the current value.
 */
public final class FeedLastReadCmem extends JceStruct {
    private static final long serialVersionUID = 0L;
    public long lLastReadTime;

    public FeedLastReadCmem() {
        this.lLastReadTime = 0L;
    }

    public FeedLastReadCmem(long lLastReadTime) {
        this.lLastReadTime = lLastReadTime;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.lLastReadTime, 0);
    }

    public void readFrom(JceInputStream _is) {
        this.lLastReadTime = _is.read(this.lLastReadTime, 0, false);
    }
}
