package belrino;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Follow response: per-uid result codes at tag 0, plus the max and remaining follow counts at tags
 * 1 and 2.
 */
public final class FollowRsp extends JceStruct {

    private static final long serialVersionUID = 0L;
    public FollowRsp() {

    }

    @Nullable
    public Map<Long, Integer> mapFollowResult = null;

    /**
     * Reader template; the 0→0 entry only fixes the key and value types.
     */
    static Map<Long, Integer> cache_mapFollowResult;

    static {
        cache_mapFollowResult = new HashMap<>();
        cache_mapFollowResult.put(Long.valueOf(0), Integer.valueOf(0));
    }
    public FollowRsp(Map<Long, Integer> mapFollowResult) {
        this.mapFollowResult = mapFollowResult;
    }

    public FollowRsp(Map<Long, Integer> mapFollowResult, long uMaxCount) {
        this.mapFollowResult = mapFollowResult;
        this.uMaxCount = uMaxCount;
    }

    public FollowRsp(Map<Long, Integer> mapFollowResult, long uMaxCount, long uLeftCount) {
        this.mapFollowResult = mapFollowResult;
        this.uMaxCount = uMaxCount;
        this.uLeftCount = uLeftCount;
    }

    public long uMaxCount = 0L;

    // 还能继续关注多少人
    public long uLeftCount = 0L;

    public void writeTo(JceOutputStream _os) {
        // A null map is not written, so the reader gets null back for tag 0.
        if (null != this.mapFollowResult) {
            _os.write(this.mapFollowResult, 0);
        }
        _os.write(this.uMaxCount, 1);
        _os.write(this.uLeftCount, 2);
    }

    public void readFrom(JceInputStream _is) {
        // Every tag is optional; missing counts keep their current value, 0 on a fresh object.
        this.mapFollowResult = (Map<Long, Integer>) _is.read(cache_mapFollowResult, 0, false);
        this.uMaxCount = _is.read(this.uMaxCount, 1, false);
        this.uLeftCount = _is.read(this.uLeftCount, 2, false);
    }

}
