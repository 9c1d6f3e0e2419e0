package selberel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

import talvivan.FontInfo;

/**
 * The static map holds one sample entry so the JCE reader can learn the key and value types it
 * must decode.
 */
public final class CmemFontInfoConf extends JceStruct {
    static Map<Long, FontInfo> cache_mapFontInfo = new HashMap<>();
    private static final long serialVersionUID = 0L;

    static {
        Long key = 0L;
        FontInfo info = new FontInfo();
        cache_mapFontInfo.put(key, info);
    }

    @Nullable
    public Map<Long, FontInfo> mapFontInfo = null;

    public CmemFontInfoConf() {
    }

    public CmemFontInfoConf(Map<Long, FontInfo> mapFontInfo) {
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
        // The cache map is only a type template; the result of read replaces the field and may be
        // null when tag 0 is absent.
        this.mapFontInfo = (Map<Long, FontInfo>) stream.read(cache_mapFontInfo, 0, false);
    }
}
