package ralvolia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One feed entry, written under fixed tags 0 to 2. The peer must use the same tags and types.
 */
public final class FeedItemCmem extends JceStruct {
    static int feedTypeCache = 0;
    private static final long serialVersionUID = 0L;
    public long lFeedCtime;
    public int emFeedType;
    @Nullable
    public String strFeedId;

    public FeedItemCmem() {
        this.strFeedId = "";
        this.emFeedType = 0;
        this.lFeedCtime = 0L;
    }

    public FeedItemCmem(String strFeedId) {
        this.strFeedId = strFeedId;
        this.emFeedType = 0;
        this.lFeedCtime = 0L;
    }

    public FeedItemCmem(String strFeedId, int emFeedType) {
        this.strFeedId = strFeedId;
        this.emFeedType = emFeedType;
        this.lFeedCtime = 0L;
    }

    public FeedItemCmem(String strFeedId, int emFeedType, long lFeedCtime) {
        this.strFeedId = strFeedId;
        this.emFeedType = emFeedType;
        this.lFeedCtime = lFeedCtime;
    }

    /**
     * A null strFeedId writes no tag 0. The numeric fields are always written.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.strFeedId != null) {
            _os.write(this.strFeedId, 0);
        }

        _os.write(this.emFeedType, 1);
        _os.write(this.lFeedCtime, 2);
    }

    /**
     * Reads go in ascending tag order, the same as writeTo. An absent numeric tag keeps the
     * field's current value. strFeedId may come back null.
     */
    public void readFrom(JceInputStream _is) {
        this.strFeedId = _is.readString(0, false);
        this.emFeedType = _is.read(this.emFeedType, 1, false);
        this.lFeedCtime = _is.read(this.lFeedCtime, 2, false);
    }
}
