package TalneLix;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Response holding failures from a batch media check, keyed and valued by String.
 */
public final class BatchCheckMediaRsp extends JceStruct {
    private static final long serialVersionUID = 0L;
    @Nullable
    public Map<String, String> map_failed = null;
    static Map<String, String> cache_map_failed = new HashMap<String, String>();

    public BatchCheckMediaRsp() {
    }

    public BatchCheckMediaRsp(Map<String, String> map_failed) {
        this.map_failed = map_failed;
    }

    static {
        // One String-to-String sample pair tells the reader the map's types; its contents are
        // never returned.
        cache_map_failed.put("", "");
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null map writes nothing, so an empty message is valid and reads back through the
        // optional tag 0.
        if (this.map_failed != null) {
            _os.write(this.map_failed, 0);
        }

    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.map_failed = (Map)_is.read(cache_map_failed, 0, false);
    }
}
