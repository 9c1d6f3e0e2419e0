package ralbetra;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/*
 * @brief 图片上传预处理接口的回包
 */
public final class PicPreUploadRsp extends JceStruct {
    private static final long serialVersionUID = 0L;
    @Nullable
    public UploadParam stUploadParam = null;
    @Nullable
    public Map<String, String> mapExtParam = null;

    public PicPreUploadRsp() {
    }

    public PicPreUploadRsp(UploadParam stUploadParam) {
        this.stUploadParam = stUploadParam;
    }

    public PicPreUploadRsp(UploadParam stUploadParam, Map<String, String> mapExtParam) {
        this.stUploadParam = stUploadParam;
        this.mapExtParam = mapExtParam;
    }

    /**
     * Either member may be null and is then omitted from the stream.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.stUploadParam != null) {
            _os.write(this.stUploadParam, 0);
        }

        if (this.mapExtParam != null) {
            _os.write(this.mapExtParam, 1);
        }

    }

    /**
     * Static prototypes give the reader the nested struct and map types; they are shared, not
     * results.
     */
    static UploadParam cache_stUploadParam = new UploadParam();
    static Map<String, String> cache_mapExtParam = new HashMap();

    public void readFrom(JceInputStream _is) {
        // Null comes back for any absent tag, so check both fields.
        this.stUploadParam = (UploadParam)_is.read(cache_stUploadParam, 0, false);
        this.mapExtParam = (Map)_is.read(cache_mapExtParam, 1, false);
    }

    static {
        // One entry makes the map prototype carry its key and value types.
        cache_mapExtParam.put("", "");
    }
}
