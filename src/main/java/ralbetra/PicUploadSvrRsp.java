package ralbetra;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Upload server reply: head, upload parameters and extra map at tags 0 to 2.
 */
public final class PicUploadSvrRsp extends JceStruct {
    private static final long serialVersionUID = 0L;
    @Nullable
    public UploadResponseHead stHead = null;
    @Nullable
    public UploadParam stUploadParam = null;
    @Nullable
    public Map<String, String> mapExtParam = null;

    public PicUploadSvrRsp() {
    }

    public PicUploadSvrRsp(UploadResponseHead stHead) {
        this.stHead = stHead;
    }

    public PicUploadSvrRsp(UploadResponseHead stHead, UploadParam stUploadParam) {
        this.stHead = stHead;
        this.stUploadParam = stUploadParam;
    }

    public PicUploadSvrRsp(UploadResponseHead stHead, UploadParam stUploadParam, Map<String, String> mapExtParam) {
        this.stHead = stHead;
        this.stUploadParam = stUploadParam;
        this.mapExtParam = mapExtParam;
    }

    /**
     * Every member is optional and is left out when null.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.stHead != null) {
            _os.write(this.stHead, 0);
        }

        if (this.stUploadParam != null) {
            _os.write(this.stUploadParam, 1);
        }

        if (this.mapExtParam != null) {
            _os.write(this.mapExtParam, 2);
        }

    }

    /**
     * Shared prototypes used only for type information when reading.
     */
    static UploadResponseHead cache_stHead = new UploadResponseHead();
    static UploadParam cache_stUploadParam = new UploadParam();
    static Map<String, String> cache_mapExtParam = new HashMap();

    /**
     * Any absent tag yields null, so a reply without a head is possible.
     */
    public void readFrom(JceInputStream _is) {
        this.stHead = (UploadResponseHead)_is.read(cache_stHead, 0, false);
        this.stUploadParam = (UploadParam)_is.read(cache_stUploadParam, 1, false);
        this.mapExtParam = (Map)_is.read(cache_mapExtParam, 2, false);
    }

    static {
        // Placeholder entry that carries the map's key and value types.
        cache_mapExtParam.put("", "");
    }
}
