package LANRAREN;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Change request: topic keys mapped to ModTopicData at the single required tag 0.
 */
public final class ModTopicDataReq extends JceStruct {
    private static final long serialVersionUID = 0L;
    /**
     * The sample entry holds an empty ModTopicData so the reader can decode nested values in the
     * map.
     */
    static Map<String, ModTopicData> cache_stTopicData = new HashMap();
    @Nullable
    public Map<String, ModTopicData> stTopicData = null;

    static {
        ModTopicData modTopicData = new ModTopicData();
        cache_stTopicData.put("", modTopicData);
    }

    public ModTopicDataReq() {
    }

    public ModTopicDataReq(Map<String, ModTopicData> stTopicData) {
        this.stTopicData = stTopicData;
    }

    /**
     * Written without a null check and read as required, so stTopicData must be set before
     * sending.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.stTopicData, 0);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.stTopicData = (Map) jceInputStream.read(cache_stTopicData, 0, true);
    }
}
