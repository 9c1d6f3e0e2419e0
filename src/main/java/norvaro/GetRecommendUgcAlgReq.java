package norvaro;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

import dorroto.RecommendTrace;

public final class GetRecommendUgcAlgReq extends JceStruct {

    private static final long serialVersionUID = 0L;

    public GetRecommendUgcAlgReq() {
    }

    public GetRecommendUgcAlgReq(String strFrom) {
        this.strFrom = strFrom;
    }

    public GetRecommendUgcAlgReq(String strFrom, byte[] vctPassback) {
        this.strFrom = strFrom;
        this.vctPassback = vctPassback;
    }

    public GetRecommendUgcAlgReq(String strFrom, byte[] vctPassback, int iGetNum) {
        this.strFrom = strFrom;
        this.vctPassback = vctPassback;
        this.iGetNum = iGetNum;
    }

    public GetRecommendUgcAlgReq(String strFrom, byte[] vctPassback, int iGetNum, Map<String, String> mapExt) {
        this.strFrom = strFrom;
        this.vctPassback = vctPassback;
        this.iGetNum = iGetNum;
        this.mapExt = mapExt;
    }

    public GetRecommendUgcAlgReq(String strFrom, byte[] vctPassback, int iGetNum, Map<String, String> mapExt, RecommendTrace stRecTrace) {
        this.strFrom = strFrom;
        this.vctPassback = vctPassback;
        this.iGetNum = iGetNum;
        this.mapExt = mapExt;
        this.stRecTrace = stRecTrace;
    }

    @Nullable
    public String strFrom = "";

    @Nullable
    public byte[] vctPassback = null;

    public int iGetNum = 0;

    @Nullable
    public Map<String, String> mapExt = null;

    @Nullable
    public RecommendTrace stRecTrace = null;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (null != strFrom) {
            jceOutputStream.write(strFrom, 0);
        }
        if (null != vctPassback) {
            jceOutputStream.write(vctPassback, 1);
        }
        // Always written, so a zero count is sent explicitly rather than treated as absent.
        jceOutputStream.write(iGetNum, 2);
        if (null != mapExt) {
            jceOutputStream.write(mapExt, 3);
        }
        if (null != stRecTrace) {
            jceOutputStream.write(stRecTrace, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        strFrom = jceInputStream.readString(0, false);
        vctPassback = jceInputStream.read(cache_vctPassback, 1, false);
        iGetNum = jceInputStream.read(iGetNum, 2, false);
        // A map prototype with one empty-string entry gives the stream both key and value types;
        // the entry's content is irrelevant and never decoded into results.
        mapExt = (Map<String, String>) jceInputStream.read(cache_mapExt, 3, false);
        // Tags 0 to 4 must stay in the same order and numbering as writeTo for the peer to decode
        // each field.
        stRecTrace = (RecommendTrace) jceInputStream.read(cache_stRecTrace, 4, false);
    }

    static byte[] cache_vctPassback;
    static Map<String, String> cache_mapExt;
    static RecommendTrace cache_stRecTrace;
    static {
        cache_vctPassback = new byte[1];
        cache_vctPassback[0] = 0;
        cache_mapExt = new HashMap<>();
        cache_mapExt.put("", "");
        cache_stRecTrace = new RecommendTrace();
    }
}
