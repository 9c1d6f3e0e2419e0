package TalneLix;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Request carrying media items for a batch check; every field is optional on read, so an empty
 * stream decodes to defaults.
 */
public final class BatchCheckMediaReq extends JceStruct {
    /**
     * Only declared for generated-code symmetry; mtype is read as a plain int, so this is unused
     * by readFrom.
     */
    static int cache_mtype;
    private static final long serialVersionUID = 0L;
    public int appid = 0;
    public int mtype = 0;
    @Nullable
    public Map<Integer, String> map_info = null;
    @Nullable
    public ArrayList<MediaItem> vec_item = null;
    static Map<Integer, String> cache_map_info = new HashMap<Integer, String>();
    static ArrayList<MediaItem> cache_vec_item;

    public BatchCheckMediaReq() {
    }

    public BatchCheckMediaReq(int appid) {
        this.appid = appid;
    }

    public BatchCheckMediaReq(int appid, int mtype) {
        this.appid = appid;
        this.mtype = mtype;
    }

    public BatchCheckMediaReq(int appid, int mtype, Map<Integer, String> map_info) {
        this.appid = appid;
        this.mtype = mtype;
        this.map_info = map_info;
    }

    public BatchCheckMediaReq(int appid, int mtype, Map<Integer, String> map_info, ArrayList<MediaItem> vec_item) {
        this.appid = appid;
        this.mtype = mtype;
        this.map_info = map_info;
        this.vec_item = vec_item;
    }

    static {
        // Template entries only describe element types for decoding: an Integer key with a String
        // value, and one default MediaItem for the list.
        cache_map_info.put(0, "");
        cache_vec_item = new ArrayList<MediaItem>();
        MediaItem item = new MediaItem();
        cache_vec_item.add(item);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.appid, 0);
        _os.write(this.mtype, 1);
        // Null collections are skipped rather than written, so the receiver sees an absent tag and
        // falls back to its default.
        if (this.map_info != null) {
            _os.write(this.map_info, 2);
        }

        if (this.vec_item != null) {
            _os.write(this.vec_item, 3);
        }

    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.appid = _is.read(this.appid, 0, false);
        this.mtype = _is.read(this.mtype, 1, false);
        this.map_info = (Map)_is.read(cache_map_info, 2, false);
        this.vec_item = (ArrayList)_is.read(cache_vec_item, 3, false);
    }
}
