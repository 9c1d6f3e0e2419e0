package ralbetra;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Response to a delete request; succeeded and failed counts go at tags 0 and 1, per-item results
 * at tag 2.
 */
public final class UgcFileDeleteSvrRsp extends JceStruct {
    static Map<String, UgcFileDelRspInfo> cache_mapRet;
    private static final long serialVersionUID = 0;
    @Nullable
    public Map<String, UgcFileDelRspInfo> mapRet;
    public long uCountFail;
    public long uCountSucc;

    static {
        // The sample entry is only a type template for decoding the map; its empty key and blank
        // value are never sent.
        UgcFileDeleteSvrRsp.cache_mapRet = new HashMap<String, UgcFileDelRspInfo>();
        final UgcFileDelRspInfo ugcFileDelRspInfo = new UgcFileDelRspInfo();
        UgcFileDeleteSvrRsp.cache_mapRet.put("", ugcFileDelRspInfo);
    }

    public UgcFileDeleteSvrRsp() {
        this.uCountSucc = 0L;
        this.uCountFail = 0L;
        this.mapRet = null;
    }

    /**
     * Every constructor first resets all fields, then assigns the given arguments, so fields not
     * passed keep 0 or null.
     */
    public UgcFileDeleteSvrRsp(final long uCountSucc) {
        this.uCountSucc = 0L;
        this.uCountFail = 0L;
        this.mapRet = null;
        this.uCountSucc = uCountSucc;
    }

    public UgcFileDeleteSvrRsp(final long uCountSucc, final long uCountFail) {
        this.uCountSucc = 0L;
        this.uCountFail = 0L;
        this.mapRet = null;
        this.uCountSucc = uCountSucc;
        this.uCountFail = uCountFail;
    }

    public UgcFileDeleteSvrRsp(final long uCountSucc, final long uCountFail, final Map<String, UgcFileDelRspInfo> mapRet) {
        this.uCountSucc = 0L;
        this.uCountFail = 0L;
        this.mapRet = null;
        this.uCountSucc = uCountSucc;
        this.uCountFail = uCountFail;
        this.mapRet = mapRet;
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.uCountSucc, 0);
        jceOutputStream.write(this.uCountFail, 1);
        // When mapRet is null, tag 2 is not written, and a reader leaves it as it was before
        // reading.
        if (this.mapRet != null) {
            jceOutputStream.write((Map) this.mapRet, 2);
        }
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // Reads are optional; an absent count keeps the field's current value, which the
        // constructor sets to 0.
        this.uCountSucc = jceInputStream.read(this.uCountSucc, 0, false);
        this.uCountFail = jceInputStream.read(this.uCountFail, 1, false);
        // The cache map is passed so the reader knows the key and value types; the decoded map is
        // a separate object.
        this.mapRet = (Map<String, UgcFileDelRspInfo>) jceInputStream.read(UgcFileDeleteSvrRsp.cache_mapRet, 2, false);
    }
}
