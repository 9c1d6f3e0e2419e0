package lorvania;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Wire struct holding one map of Integer to Integer at tag 0.
 */
public final class ShowInfo extends JceStruct {
    /**
     * The template entry added in the static block gives the reader the key and value types. It
     * holds no real data.
     */
    static Map<Integer, Integer> cache_mapShowNum = new HashMap<Integer, Integer>();
    private static final long serialVersionUID = 0L;

    @Nullable
    public Map<Integer, Integer> mapShowNum = null;

    public ShowInfo() {

    }

    public ShowInfo(Map<Integer, Integer> mapShowNum) {
        this.mapShowNum = mapShowNum;
    }

    /**
     * A null map is not written at all. An empty map is written as present.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.mapShowNum != null) {
            _os.write(this.mapShowNum, 0);
        }

    }

    /**
     * Tag 0 is optional. If it is missing, the field is set to null, not to an empty map.
     */
    public void readFrom(JceInputStream _is) {
        this.mapShowNum = (Map) _is.read(cache_mapShowNum, 0, false);
    }

    // Prototype entry tells the JCE reader the key and value types
    static {
        cache_mapShowNum.put(0, 0);
    }
}
