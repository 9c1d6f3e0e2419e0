package ralvolia;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Like, comment, share and play counts under tags 0 to 3.
 */
public final class CommonCount extends JceStruct {

    private static final long serialVersionUID = 0L;

    public CommonCount() {
    }

    public CommonCount(long uLike) {
        this.uLike = uLike;
    }

    public CommonCount(long uLike, long uComment) {
        this.uLike = uLike;
        this.uComment = uComment;
    }

    public CommonCount(long uLike, long uComment, long uShare) {
        this.uLike = uLike;
        this.uComment = uComment;
        this.uShare = uShare;
    }

    public CommonCount(long uLike, long uComment, long uShare, long uPlay) {
        this.uLike = uLike;
        this.uComment = uComment;
        this.uShare = uShare;
        this.uPlay = uPlay;
    }

    public long uLike = 0;

    public long uComment = 0;

    public long uShare = 0;

    public long uPlay = 0;

    @Override
    public void writeTo(JceOutputStream jos) {
        // All four counts are always written, so a zero count still occupies its tag.
        jos.write(uLike, 0);
        jos.write(uComment, 1);
        jos.write(uShare, 2);
        jos.write(uPlay, 3);
    }

    @Override
    public void readFrom(JceInputStream jis) {
        uLike = jis.read(uLike, 0, false);
        uComment = jis.read(uComment, 1, false);
        uShare = jis.read(uShare, 2, false);
        uPlay = jis.read(uPlay, 3, false);
    }

}
