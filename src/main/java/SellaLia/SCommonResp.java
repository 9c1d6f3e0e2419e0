package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Response mapping an integer key to a string-to-string map, carried at required tag 0.
 */
public final class SCommonResp extends JceStruct {
    static Map<Integer, Map<String, String>> defaultInfo = new HashMap();
    private static final long serialVersionUID = 0;
    @Nullable
    public Map<Integer, Map<String, String>> info = null;

    public SCommonResp() {
    }

    public SCommonResp(Map<Integer, Map<String, String>> info) {
        this.info = info;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.info, 0);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is required; a stream without it fails instead of yielding a null info map.
        this.info = (Map) jceInputStream.read(defaultInfo, 0, true);
    }

    static {
        Integer key = Integer.valueOf(0);
        Map<String, String> map = new HashMap<>();
        map.put("", "");
        defaultInfo.put(key, map);
    }
}
