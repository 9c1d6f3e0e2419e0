package TalneLix;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Response mapping an Integer key to a per-entry verification result.
 */
public final class BatchCheckVerifyRsp extends JceStruct {
    private static final long serialVersionUID = 0L;
    @Nullable
    public Map<Integer, CheckVerfiyResult> map_result = null;
    static Map<Integer, CheckVerfiyResult> cache_map_result = new HashMap<Integer, CheckVerfiyResult>();

    public BatchCheckVerifyRsp() {
    }

    public BatchCheckVerifyRsp(Map<Integer, CheckVerfiyResult> map_result) {
        this.map_result = map_result;
    }

    static {
        // One default CheckVerfiyResult under key 0 serves as the decode template for the value
        // struct type.
        Integer key = 0;
        CheckVerfiyResult result = new CheckVerfiyResult();
        cache_map_result.put(key, result);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.map_result != null) {
            _os.write(this.map_result, 0);
        }

    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.map_result = (Map)_is.read(cache_map_result, 0, false);
    }
}
