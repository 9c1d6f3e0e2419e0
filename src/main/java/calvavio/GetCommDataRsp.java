package calvavio;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Response map from long keys to DataDetail under tag 0; a null map writes nothing.
 */
public final class GetCommDataRsp extends JceStruct
{
    private static final long serialVersionUID = 0L;
    static Map<Long, DataDetail> cache_mapData;
    /**
     * One sample entry gives read the key and value types; the decoded map is returned in its
     * place.
     */
    static
    {
        cache_mapData = new HashMap<>();
        Long key = Long.valueOf(0L);
        DataDetail dataDetail = new DataDetail();
        cache_mapData.put(key, dataDetail);
    }

    public GetCommDataRsp()
    {
        mapData = null;
    }

    public GetCommDataRsp(Map<Long, DataDetail> mapData)
    {
        this.mapData = null;
        this.mapData = mapData;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(mapData != null)
            jceoutputstream.write(mapData, 0);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // A missing tag 0 leaves the result as read returns it for the prototype default.
        mapData = (Map)jceinputstream.read(cache_mapData, 0, false);
    }

    @Nullable
    public Map<Long, DataDetail> mapData;
}
