package selberel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

import talvivan.FontInfo;

/**
 * One sample entry with a Long key and FontInfo value lets the reader decode the map's key and
 * value types.
 */
public final class GetFontInfoRsp extends JceStruct {
    static Map<Long, FontInfo> cache_mapFontInfo = new HashMap<>();
    private static final long serialVersionUID = 0L;

    static {
        Long key = 0L;
        FontInfo info = new FontInfo();
        cache_mapFontInfo.put(key, info);
    }

    @Nullable
    public Map<Long, FontInfo> mapFontInfo = null;

    public GetFontInfoRsp() {
    }

    public GetFontInfoRsp(Map<Long, FontInfo> mapFontInfo) {
        this.mapFontInfo = mapFontInfo;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        if (this.mapFontInfo != null) {
            stream.write(this.mapFontInfo, 0);
        }

    }

    @Override
    public void readFrom(JceInputStream stream) {
        // The cached map is never filled with real data; it only guides the decode of tag 0.
        this.mapFontInfo = (Map<Long, FontInfo>) stream.read(cache_mapFontInfo, 0, false);
    }
}
