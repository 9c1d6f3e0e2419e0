package lorvania;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Wire struct holding two integer-keyed maps and one integer timestamp, all optional on the wire.
 */
public final class PosDownLoadInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    @Nullable
    public Map<Integer, Integer> mapPosDownLoadNum = null;
    public int i32UpdateTs = 0;
    @Nullable
    public Map<Integer, Integer> mapPosDownLoadTs = null;

    public PosDownLoadInfo() {
    }

    public PosDownLoadInfo(Map<Integer, Integer> mapPosDownLoadNum) {
        this.mapPosDownLoadNum = mapPosDownLoadNum;
    }

    public PosDownLoadInfo(Map<Integer, Integer> mapPosDownLoadNum, int i32UpdateTs) {
        this.mapPosDownLoadNum = mapPosDownLoadNum;
        this.i32UpdateTs = i32UpdateTs;
    }

    public PosDownLoadInfo(Map<Integer, Integer> mapPosDownLoadNum, int i32UpdateTs, Map<Integer, Integer> mapPosDownLoadTs) {
        this.mapPosDownLoadNum = mapPosDownLoadNum;
        this.i32UpdateTs = i32UpdateTs;
        this.mapPosDownLoadTs = mapPosDownLoadTs;
    }

    /**
     * Each map is written only when non-null; the integer at tag 1 is always written, so a reader
     * cannot tell 0 from unset.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.mapPosDownLoadNum) {
            _os.write(this.mapPosDownLoadNum, 0);
        }
        _os.write(this.i32UpdateTs, 1);
        if (null != this.mapPosDownLoadTs) {
            _os.write(this.mapPosDownLoadTs, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The cached map only tells the decoder the key and value types; the returned map is a new
        // value and may be null when tag 0 is absent.
        this.mapPosDownLoadNum = (Map<Integer, Integer>) _is.read(cache_mapPosDownLoadNum, 0, false);
        // When tag 1 is missing the previous value is kept rather than reset.
        this.i32UpdateTs = _is.read(this.i32UpdateTs, 1, false);
        this.mapPosDownLoadTs = (Map<Integer, Integer>) _is.read(cache_mapPosDownLoadTs, 2, false);
    }

    /**
     * Type template for decoding tag 0; its single 0 to 0 entry exists to expose the Integer key
     * and value types and is not data.
     */
    static Map<Integer, Integer> cache_mapPosDownLoadNum;

    static {
        cache_mapPosDownLoadNum = new HashMap<Integer, Integer>();
        Integer k_v0 = 0;
        Integer v0 = 0;
        cache_mapPosDownLoadNum.put(k_v0, v0);
    }

    static Map<Integer, Integer> cache_mapPosDownLoadTs;

    static {
        cache_mapPosDownLoadTs = new HashMap<Integer, Integer>();
        Integer k_v1 = 0;
        Integer v1 = 0;
        cache_mapPosDownLoadTs.put(k_v1, v1);
    }

}
