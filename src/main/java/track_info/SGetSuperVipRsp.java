package track_info;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Response holding a map from uin to a status value, carried under tag 0.
 */
public final class SGetSuperVipRsp extends JceStruct {
    private static final long serialVersionUID = 0L;

    @Nullable
    public Map<Long, Integer> map_uin;

    public SGetSuperVipRsp() { }

    public SGetSuperVipRsp(Map<Long, Integer> map_uin) {
        this.map_uin = map_uin;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null map writes nothing for tag 0, so the reader sees an absent optional field.
        if (map_uin != null) {
            _os.write(map_uin, 0);
        }
    }

    /**
     * The prototype only gives the key and value types for decoding; its 0 entry is never returned
     * as data.
     */
    static Map<Long, Integer> cache_map_uin;
    static {
        cache_map_uin = new HashMap<Long, Integer>();
        Long idx_uin = 0l;
        Integer idx_uin_status = 0;
        cache_map_uin.put(idx_uin, idx_uin_status);
    }
    @Override
    public void readFrom(JceInputStream _is) {
        // Tag 0 is optional here, so a response without a map still decodes.
        map_uin = (Map<Long, Integer>) _is.read(cache_map_uin, 0, false);
    }

}
