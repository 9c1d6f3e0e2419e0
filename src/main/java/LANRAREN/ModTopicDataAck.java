package LANRAREN;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Reply to a change request: a map of keys to integer results at tag 0.
 */
public final class ModTopicDataAck extends JceStruct {
    private static final long serialVersionUID = 0L;
    /**
     * The sample entry only fixes the key and value types for decoding the map.
     */
    static Map<String, Integer> cache_stResult = new HashMap();
    @Nullable
    public Map<String, Integer> stResult = null;

    static {
        cache_stResult.put("", Integer.valueOf(0));
    }

    public ModTopicDataAck() {
    }

    public ModTopicDataAck(Map<String, Integer> stResult) {
        this.stResult = stResult;
    }

    /**
     * The map is written without a null check and read back as required, so it should be set
     * before sending.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.stResult, 0);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.stResult = (Map) jceInputStream.read(cache_stResult, 0, true);
    }
}
