package ralvolia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Holds a feed id under tag 0 and a time under tag 1.
 */
public final class GetFollowFeedPassback extends JceStruct {
    private static final long serialVersionUID = 0L;
    @Nullable
    public String strLastFeedId;
    public long lLastFeedCtime;

    public GetFollowFeedPassback() {
        this.strLastFeedId = "";
        this.lLastFeedCtime = 0L;
    }

    public GetFollowFeedPassback(String strLastFeedId) {
        this.strLastFeedId = strLastFeedId;
        this.lLastFeedCtime = 0L;
    }

    public GetFollowFeedPassback(String strLastFeedId, long lLastFeedCtime) {
        this.strLastFeedId = strLastFeedId;
        this.lLastFeedCtime = lLastFeedCtime;
    }

    /**
     * A null strLastFeedId is skipped. lLastFeedCtime is always written.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.strLastFeedId != null) {
            _os.write(this.strLastFeedId, 0);
        }

        _os.write(this.lLastFeedCtime, 1);
    }

    /**
     * Reads use the same tag order as writing. strLastFeedId may come back null when tag 0 is
     * absent.
     */
    public void readFrom(JceInputStream _is) {
        this.strLastFeedId = _is.readString(0, false);
        this.lLastFeedCtime = _is.read(this.lLastFeedCtime, 1, false);
    }
}
