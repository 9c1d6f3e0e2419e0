package lorvania;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Wire struct whose fields are identified by numeric tags 0 to 6, not by name; readFrom and
 * writeTo must use the same tag for each field.
 */
public final class BannerAdMaterial
        extends JceStruct {

    private static final long serialVersionUID = 0L;
    /**
     * Type template for the map read at tag 4: the stream uses its sample entry to know key and
     * value types, and the map itself is never returned to callers.
     */
    static Map<String, String> cache_mapExtend = new HashMap();
    public int i32CompId = 0;
    public int i32Pos = 0;
    @Nullable
    public String jumpUrl = "";
    @Nullable
    public Map<String, String> mapExtend = null;
    @Nullable
    public String picUrl = "";
    @Nullable
    public String strDesc = "";
    @Nullable
    public String strName = "";

    static {
        // One empty-string entry so the template carries String key and value types; an empty
        // template map would give the reader no element type.
        cache_mapExtend.put("", "");
    }

    public BannerAdMaterial() {
    }

    public BannerAdMaterial(String strName) {
        this.strName = strName;
    }

    public BannerAdMaterial(String strName, String picUrl) {
        this.strName = strName;
        this.picUrl = picUrl;
    }

    public BannerAdMaterial(String strName, String picUrl, String jumpUrl) {
        this.strName = strName;
        this.picUrl = picUrl;
        this.jumpUrl = jumpUrl;
    }

    public BannerAdMaterial(String strName, String picUrl, String jumpUrl, String strDesc) {
        this.strName = strName;
        this.picUrl = picUrl;
        this.jumpUrl = jumpUrl;
        this.strDesc = strDesc;
    }

    public BannerAdMaterial(String strName, String picUrl, String jumpUrl, String strDesc, Map<String, String> mapExtend) {
        this.strName = strName;
        this.picUrl = picUrl;
        this.jumpUrl = jumpUrl;
        this.strDesc = strDesc;
        this.mapExtend = mapExtend;
    }

    public BannerAdMaterial(String strName, String picUrl, String jumpUrl, String strDesc, Map<String, String> mapExtend, int i32Pos) {
        this.strName = strName;
        this.picUrl = picUrl;
        this.jumpUrl = jumpUrl;
        this.strDesc = strDesc;
        this.mapExtend = mapExtend;
        this.i32Pos = i32Pos;
    }

    public BannerAdMaterial(String strName, String picUrl, String jumpUrl, String strDesc, Map<String, String> mapExtend, int i32Pos, int i32CompId) {
        this.strName = strName;
        this.picUrl = picUrl;
        this.jumpUrl = jumpUrl;
        this.strDesc = strDesc;
        this.mapExtend = mapExtend;
        this.i32Pos = i32Pos;
        this.i32CompId = i32CompId;
    }

    /**
     * Every tag is optional, so data from a sender with fewer fields still reads. A missing int
     * keeps its current value, which is the default argument passed in.
     */
    public void readFrom(JceInputStream stream) {
        this.strName = stream.readString(0, false);
        this.picUrl = stream.readString(1, false);
        this.jumpUrl = stream.readString(2, false);
        this.strDesc = stream.readString(3, false);
        // Holds the decoded map, not cache_mapExtend; the cache only supplies the types.
        this.mapExtend = ((Map) stream.read(cache_mapExtend, 4, false));
        this.i32Pos = stream.read(this.i32Pos, 5, false);
        this.i32CompId = stream.read(this.i32CompId, 6, false);
    }

    /**
     * Null strings and a null map are left out of the stream, so a reader keeps its own value for
     * those tags. The two ints are always written, zero included.
     */
    public void writeTo(JceOutputStream stream) {
        if (this.strName != null) {
            stream.write(this.strName, 0);
        }
        if (this.picUrl != null) {
            stream.write(this.picUrl, 1);
        }
        if (this.jumpUrl != null) {
            stream.write(this.jumpUrl, 2);
        }
        if (this.strDesc != null) {
            stream.write(this.strDesc, 3);
        }
        if (this.mapExtend != null) {
            stream.write(this.mapExtend, 4);
        }
        stream.write(this.i32Pos, 5);
        stream.write(this.i32CompId, 6);
    }
}
