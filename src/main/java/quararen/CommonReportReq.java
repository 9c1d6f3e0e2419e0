package quararen;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Wire struct with one optional map at tag 0; a null map is left out on write rather than sent
 * empty.
 */
public final class CommonReportReq extends JceStruct {

    static Map<String, String> cache_mapStrReport;
    private static final long serialVersionUID = 0L;
    @Nullable
    public Map<String, String> mapStrReport = null;

    public CommonReportReq() {
    }

    public CommonReportReq(Map<String, String> mapStrReport) {
        this.mapStrReport = mapStrReport;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.mapStrReport != null) {
            jceOutputStream.write(this.mapStrReport, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The cache map only tells the reader the key and value types; a missing tag 0 leaves the
        // field null.
        this.mapStrReport = (Map) jceInputStream.read(cache_mapStrReport, 0, false);
    }

    static {
        // A single sample entry gives the reader the String-to-String element types; it never
        // reaches the wire.
        HashMap<String, String> hashMap = new HashMap<>();
        cache_mapStrReport = hashMap;
        hashMap.put("", "");
    }
}
