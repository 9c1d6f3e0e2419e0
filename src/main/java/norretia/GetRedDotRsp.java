package norretia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Both fields are optional and stay null when their tags are missing.
 */
public final class GetRedDotRsp extends JceStruct
{
    private static final long serialVersionUID = 0L;
    @Nullable
    public java.util.Map<Long, Long> mapRedDots = null;
    @Nullable
    public UpgradeInfo stUpgradeInfo = null;

    public GetRedDotRsp()
    {
    }

    public GetRedDotRsp(java.util.Map<Long, Long> mapRedDots)
    {
        this.mapRedDots = mapRedDots;
    }

    public GetRedDotRsp(java.util.Map<Long, Long> mapRedDots, UpgradeInfo stUpgradeInfo)
    {
        this.mapRedDots = mapRedDots;
        this.stUpgradeInfo = stUpgradeInfo;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (null != this.mapRedDots) {
            _os.write(this.mapRedDots, 0);
        }
        if (null != this.stUpgradeInfo) {
            _os.write(this.stUpgradeInfo, 1);
        }
    }

    /**
     * The map prototype needs one entry before use so the reader knows the key and value are Long.
     */
    static java.util.Map<Long, Long> cache_mapRedDots = new java.util.HashMap<Long, Long>();
    static UpgradeInfo cache_stUpgradeInfo;

    public void readFrom(JceInputStream _is)
    {
        this.mapRedDots = (java.util.Map<Long, Long>) _is.read(cache_mapRedDots, 0, false);
        this.stUpgradeInfo = (UpgradeInfo) _is.read(cache_stUpgradeInfo, 1, false);
    }

    static {
        // Long.valueOf gives boxed Long keys and values to match the map's generic type.
        cache_mapRedDots.put(Long.valueOf(0), Long.valueOf(0));
        // The UpgradeInfo instance serves only as a type prototype for tag 1.
        cache_stUpgradeInfo = new UpgradeInfo();
    }
}
