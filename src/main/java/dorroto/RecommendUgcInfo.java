package dorroto;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import norlarex.UgcItem;

/**
 * Wrapper pairing a recommendation trace with a ugc item. Both are optional nested structs and are
 * omitted from the stream when null.
 */
public final class RecommendUgcInfo extends JceStruct {
    public RecommendUgcInfo() {
    }

    public RecommendUgcInfo(RecommendTrace stRecTrace) {
        this.stRecTrace = stRecTrace;
    }

    public RecommendUgcInfo(RecommendTrace stRecTrace, UgcItem stUgcItem) {
        this.stRecTrace = stRecTrace;
        this.stUgcItem = stUgcItem;
    }

    @Nullable
    public RecommendTrace stRecTrace = null;
    @Nullable
    public UgcItem stUgcItem = null;

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.stRecTrace != null) {
            _os.write(this.stRecTrace, 0);
        }
        if (this.stUgcItem != null) {
            _os.write(this.stUgcItem, 1);
        }
    }

    /**
     * Static prototypes that guide decoding of tags 0 and 1. They are shared by every instance and
     * must not be mutated.
     */
    static RecommendTrace cache_stRecTrace = new RecommendTrace();
    static UgcItem cache_stUgcItem = new UgcItem();

    @Override
    public void readFrom(JceInputStream _is) {
        // Either field may come back null when its tag is absent, so callers need to check both.
        this.stRecTrace = (RecommendTrace) _is.read(cache_stRecTrace, 0, false);
        this.stUgcItem = (UgcItem) _is.read(cache_stUgcItem, 1, false);
    }

    private static final long serialVersionUID = 0L;
}
