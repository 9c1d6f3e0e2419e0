package TalneLix;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Request for a batch verification check over a list of app ids plus an Integer-keyed info map.
 */
public final class BatchCheckVerifyReq extends JceStruct {
    private static final long serialVersionUID = 0L;
    @Nullable
    public ArrayList<Integer> vecAppid = null;
    @Nullable
    public Map<Integer, String> map_info = null;
    static ArrayList<Integer> cache_vecAppid = new ArrayList<Integer>();
    static Map<Integer, String> cache_map_info;

    public BatchCheckVerifyReq() {
    }

    public BatchCheckVerifyReq(ArrayList<Integer> vecAppid) {
        this.vecAppid = vecAppid;
    }

    public BatchCheckVerifyReq(ArrayList<Integer> vecAppid, Map<Integer, String> map_info) {
        this.vecAppid = vecAppid;
        this.map_info = map_info;
    }

    static {
        // Sample elements only fix the decoded element types, Integer for the list and
        // Integer-to-String for the map.
        cache_vecAppid.add(0);
        cache_map_info = new HashMap<Integer, String>();
        cache_map_info.put(0, "");
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Both fields are optional and omitted when null, matching the optional reads below.
        if (this.vecAppid != null) {
            _os.write(this.vecAppid, 0);
        }

        if (this.map_info != null) {
            _os.write(this.map_info, 1);
        }

    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.vecAppid = (ArrayList)_is.read(cache_vecAppid, 0, false);
        this.map_info = (Map)_is.read(cache_map_info, 1, false);
    }
}
