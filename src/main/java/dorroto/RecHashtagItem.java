package dorroto;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Hashtag entry with an optional recommendation trace at tag 2. Tags 0 and 3 are primitives and
 * are always written, while the title and trace are omitted when null.
 */
public final class RecHashtagItem extends JceStruct {
    public RecHashtagItem() {
    }

    public RecHashtagItem(long uiHashtagId) {
        this.uiHashtagId = uiHashtagId;
    }

    public RecHashtagItem(long uiHashtagId, String strHashtagTitle) {
        this.uiHashtagId = uiHashtagId;
        this.strHashtagTitle = strHashtagTitle;
    }

    public RecHashtagItem(long uiHashtagId, String strHashtagTitle, RecommendTrace stRecTrace) {
        this.uiHashtagId = uiHashtagId;
        this.strHashtagTitle = strHashtagTitle;
        this.stRecTrace = stRecTrace;
    }

    public RecHashtagItem(long uiHashtagId, String strHashtagTitle, RecommendTrace stRecTrace, boolean bSelected) {
        this.uiHashtagId = uiHashtagId;
        this.strHashtagTitle = strHashtagTitle;
        this.stRecTrace = stRecTrace;
        this.bSelected = bSelected;
    }

    public long uiHashtagId = 0L;
    @Nullable
    public String strHashtagTitle = "";
    @Nullable
    public RecommendTrace stRecTrace = null;
    public boolean bSelected = false;

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.uiHashtagId, 0);
        if (this.strHashtagTitle != null) {
            _os.write(this.strHashtagTitle, 1);
        }
        if (this.stRecTrace != null) {
            _os.write(this.stRecTrace, 2);
        }
        _os.write(this.bSelected, 3);
    }

    /**
     * Static prototype that the JCE reader uses to decode tag 2 as a RecommendTrace. It is shared
     * across all instances and must stay unmodified.
     */
    static RecommendTrace cache_stRecTrace = new RecommendTrace();

    @Override
    public void readFrom(JceInputStream _is) {
        this.uiHashtagId = _is.read(this.uiHashtagId, 0, false);
        this.strHashtagTitle = _is.readString(1, false);
        // Leaves stRecTrace as null when the incoming message has no tag 2.
        this.stRecTrace = (RecommendTrace) _is.read(cache_stRecTrace, 2, false);
        // When tag 3 is missing, bSelected keeps its current value, which is false on a new
        // instance.
        this.bSelected = _is.read(this.bSelected, 3, false);
    }

    private static final long serialVersionUID = 0L;
}
