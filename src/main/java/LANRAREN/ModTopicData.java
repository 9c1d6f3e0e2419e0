package LANRAREN;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * One topic's change set: field names mapped to FieldOPInfo, plus a result code at tag 1.
 */
public final class ModTopicData extends JceStruct {
    private static final long serialVersionUID = 0L;
    /**
     * One sample entry lets the reader build FieldOPInfo values for the map at tag 0.
     */
    static Map<String, FieldOPInfo> cache_stFieldOPInfo = new HashMap();
    public int iResult = 0;
    @Nullable
    public Map<String, FieldOPInfo> stFieldOPInfo = null;

    static {
        FieldOPInfo fieldOPInfo = new FieldOPInfo();
        cache_stFieldOPInfo.put("", fieldOPInfo);
    }

    public ModTopicData() {
    }

    public ModTopicData(Map<String, FieldOPInfo> stFieldOPInfo) {
        this.stFieldOPInfo = stFieldOPInfo;
    }

    public ModTopicData(Map<String, FieldOPInfo> stFieldOPInfo, int iResult) {
        this.stFieldOPInfo = stFieldOPInfo;
        this.iResult = iResult;
    }

    /**
     * Writes the map without a null check, while readFrom requires tag 0, so the map should be set
     * before writing.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.stFieldOPInfo, 0);
        jceOutputStream.write(this.iResult, 1);
    }

    /**
     * Both tags are required, so input missing either one fails to decode.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.stFieldOPInfo = (Map) jceInputStream.read(cache_stFieldOPInfo, 0, true);
        this.iResult = jceInputStream.read(this.iResult, 1, true);
    }
}
