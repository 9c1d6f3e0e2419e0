package norvaro;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import dorroto.RecommendTrace;

/**
 * Pairs a recommendation trace with an item id; both are optional on the wire and skipped when
 * null.
 */
public final class AlgRecUgcItem extends JceStruct {

    private static final long serialVersionUID = 0L;

    public AlgRecUgcItem() {
    }

    public AlgRecUgcItem(RecommendTrace stRecTrace) {
        this.stRecTrace = stRecTrace;
    }

    public AlgRecUgcItem(RecommendTrace stRecTrace, String strUgcId) {
        this.stRecTrace = stRecTrace;
        this.strUgcId = strUgcId;
    }

    @Nullable
    public RecommendTrace stRecTrace = null;

    @Nullable
    public String strUgcId = "";

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (null != stRecTrace) {
            jceOutputStream.write(stRecTrace, 0);
        }
        if (null != strUgcId) {
            jceOutputStream.write(strUgcId, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The static trace is a type template for decoding, shared across instances and never
        // returned as real data.
        stRecTrace = (RecommendTrace) jceInputStream.read(cache_stRecTrace, 0, false);
        strUgcId = jceInputStream.readString(1, false);
    }

    static RecommendTrace cache_stRecTrace = new RecommendTrace();
}
