package eltaza;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import dorroto.GpsInfo;
import dorroto.RecommendTrace;

/**
 * Request for a page of recommended UGC, serialized with JCE tags 0 to 5; the tag numbers are the
 * wire contract, so changing or reusing one breaks peers.
 */
public final class GetRecommendUgcReq extends JceStruct
{
    private static final long serialVersionUID = 0L;
    @Nullable
    public String strFrom = "";
    @Nullable
    public byte[] vctPassback = null;
    public int iGetNum = 0;
    @Nullable
    public java.util.Map<String, String> mapExt = null;
    @Nullable
    public RecommendTrace stRecTrace = null;
    @Nullable
    public GpsInfo stGps = null;

    public GetRecommendUgcReq()
    {
    }

    public GetRecommendUgcReq(String strFrom)
    {
        this.strFrom = strFrom;
    }

    public GetRecommendUgcReq(String strFrom, byte[] vctPassback)
    {
        this.strFrom = strFrom;
        this.vctPassback = vctPassback;
    }

    public GetRecommendUgcReq(String strFrom, byte[] vctPassback, int iGetNum)
    {
        this.strFrom = strFrom;
        this.vctPassback = vctPassback;
        this.iGetNum = iGetNum;
    }

    public GetRecommendUgcReq(String strFrom, byte[] vctPassback, int iGetNum, java.util.Map<String, String> mapExt)
    {
        this.strFrom = strFrom;
        this.vctPassback = vctPassback;
        this.iGetNum = iGetNum;
        this.mapExt = mapExt;
    }

    public GetRecommendUgcReq(String strFrom, byte[] vctPassback, int iGetNum, java.util.Map<String, String> mapExt, RecommendTrace stRecTrace)
    {
        this.strFrom = strFrom;
        this.vctPassback = vctPassback;
        this.iGetNum = iGetNum;
        this.mapExt = mapExt;
        this.stRecTrace = stRecTrace;
    }

    public GetRecommendUgcReq(String strFrom, byte[] vctPassback, int iGetNum, java.util.Map<String, String> mapExt, RecommendTrace stRecTrace, GpsInfo stGps)
    {
        this.strFrom = strFrom;
        this.vctPassback = vctPassback;
        this.iGetNum = iGetNum;
        this.mapExt = mapExt;
        this.stRecTrace = stRecTrace;
        this.stGps = stGps;
    }

    public void writeTo(JceOutputStream _os)
    {
        // Null references are simply not written, so the tag is absent on the wire and the reader
        // falls back as for a missing optional field.
        if (null != this.strFrom) {
            _os.write(this.strFrom, 0);
        }
        if (null != this.vctPassback) {
            _os.write(this.vctPassback, 1);
        }
        // The primitive count is always written, even when it is 0.
        _os.write(this.iGetNum, 2);
        if (null != this.mapExt) {
            _os.write(this.mapExt, 3);
        }
        if (null != this.stRecTrace) {
            _os.write(this.stRecTrace, 4);
        }
        if (null != this.stGps) {
            _os.write(this.stGps, 5);
        }
    }

    /**
     * The cache_ statics are type prototypes that tell the JCE reader what to decode for each tag;
     * their contents are not the values that get returned.
     */
    static byte[] cache_vctPassback = new byte[1];
    static java.util.Map<String, String> cache_mapExt;
    static RecommendTrace cache_stRecTrace;
    static GpsInfo cache_stGps;

    /**
     * Every field is read as optional, so absent tags leave references null and keep the int at
     * its current value.
     */
    public void readFrom(JceInputStream _is)
    {
        this.strFrom = _is.readString(0, false);
        this.vctPassback = _is.read(cache_vctPassback, 1, false);
        this.iGetNum = _is.read(this.iGetNum, 2, false);
        this.mapExt = (java.util.Map<String, String>) _is.read(cache_mapExt, 3, false);
        this.stRecTrace = (RecommendTrace) _is.read(cache_stRecTrace, 4, false);
        this.stGps = (GpsInfo) _is.read(cache_stGps, 5, false);
    }

    static {
        cache_vctPassback[0] = 0;
        cache_mapExt = new java.util.HashMap<String, String>();
        // One entry is put in the map prototype so the reader can infer the key and value types.
        cache_mapExt.put("", "");
        cache_stRecTrace = new RecommendTrace();
        cache_stGps = new GpsInfo();
    }
}
