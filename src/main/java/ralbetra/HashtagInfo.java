package ralbetra;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Hashtag info: one id plus an optional list of ids.
 */
public final class HashtagInfo extends JceStruct {
    private static final long serialVersionUID = 0L;
    public long uHashtagId = 0L;
    @Nullable
    public ArrayList<Long> vctHashtagIds = null;

    public HashtagInfo() {
    }

    public HashtagInfo(long uHashtagId) {
        this.uHashtagId = uHashtagId;
    }

    public HashtagInfo(long uHashtagId, ArrayList<Long> vctHashtagIds) {
        this.uHashtagId = uHashtagId;
        this.vctHashtagIds = vctHashtagIds;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.uHashtagId, 0);
        // A null list is left out of the stream entirely rather than written as empty.
        if (this.vctHashtagIds != null) {
            _os.write(this.vctHashtagIds, 1);
        }

    }

    /**
     * Shared prototype that tells the reader the element type of tag 1; it is never handed out as
     * data.
     */
    static ArrayList<Long> cache_vctHashtagIds = new ArrayList<Long>();

    public void readFrom(JceInputStream _is) {
        this.uHashtagId = _is.read(this.uHashtagId, 0, false);
        // When tag 1 is absent the result may be null, so callers must check before use.
        this.vctHashtagIds = (ArrayList<Long>)_is.read(cache_vctHashtagIds, 1, false);
    }

    static {
        // One sample element is needed so the reader can learn the element type from the
        // prototype.
        Long sampleId = Long.valueOf(0L);
        cache_vctHashtagIds.add(sampleId);
    }
}
