package ralvolia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import dorroto.RecommendTrace;

/**
 * 递归推人相关跟踪信息
 */
public final class CellRecommendTrace extends JceStruct {

    private static final long serialVersionUID = 0L;

    public CellRecommendTrace() {
    }

    public CellRecommendTrace(RecommendTrace stRecTrace) {
        this.stRecTrace = stRecTrace;
    }

    /**
     * 递归推人相关跟踪信息
     */
    @Nullable
    public RecommendTrace stRecTrace = null;

    /**
     * Single optional field under tag 0. It is left out of the stream when stRecTrace is null.
     */
    @Override
    public void writeTo(JceOutputStream jos) {
        if (null != stRecTrace) {
            jos.write(stRecTrace, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream jis) {
        // The cached RecommendTrace selects the struct type to decode.
        stRecTrace = (RecommendTrace) jis.read(cache_stRecTrace, 0, false);
    }

    static RecommendTrace cache_stRecTrace;

    static {
        cache_stRecTrace = new RecommendTrace();
    }

}
