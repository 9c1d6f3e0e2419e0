package torrelin;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

import soldafen.BatchHashtagItem;

/**
 * Response carrying hashtag details keyed by hashtag id under tag 0.
 */
public final class BatchHashtagDetailRsp extends JceStruct
{
    static Map<Long, BatchHashtagItem> cache_mapHashtagDetail;
    static {
        // Sample map whose single entry gives the JCE reader the key and value types; its contents
        // are never returned as data.
        cache_mapHashtagDetail = new HashMap<Long, BatchHashtagItem>();
        final long hashtagId = 0L;
        final BatchHashtagItem item = new BatchHashtagItem();
        cache_mapHashtagDetail.put(Long.valueOf(hashtagId), item);
    }
    private static final long serialVersionUID = 0L;
    @Nullable
    public Map<Long, BatchHashtagItem> mapHashtagDetail = null;

    public BatchHashtagDetailRsp()
    {
    }

    public BatchHashtagDetailRsp(
        Map<Long, BatchHashtagItem> mapHashtagDetail)
    {
        this.mapHashtagDetail = mapHashtagDetail;
    }

    @Override
    public void writeTo(JceOutputStream _os) {

        // Skipping a null map leaves tag 0 absent, and readFrom then yields null since the field
        // is optional.
        if (null != this.mapHashtagDetail) {
            _os.write(this.mapHashtagDetail, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {

        this.mapHashtagDetail = ((Map<Long, BatchHashtagItem>)_is.read(
                                      cache_mapHashtagDetail, 0, false));
    }
}
