package privovan;

import android.support.annotation.Nullable;

import java.util.ArrayList;

public final class WebAppTVAdPlayPageRsp extends com.qq.taf.jce.JceStruct {

    private static final long serialVersionUID = 0L;
    @Nullable
    public java.util.ArrayList<privovan.TVPlayPageAdMaterial> vecAdInfos = null;
    public int i32Interval = 0;

    public WebAppTVAdPlayPageRsp() {
    }

    public WebAppTVAdPlayPageRsp(java.util.ArrayList<privovan.TVPlayPageAdMaterial> vecAdInfos) {
        this.vecAdInfos = vecAdInfos;
    }

    public WebAppTVAdPlayPageRsp(java.util.ArrayList<privovan.TVPlayPageAdMaterial> vecAdInfos, int i32Interval) {
        this.vecAdInfos = vecAdInfos;
        this.i32Interval = i32Interval;
    }

    @Override
    public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
        // A null list is left out, but tag 1 is written even when it is 0.
        if (null != vecAdInfos) {
            _os.write(vecAdInfos, 0);
        }
        _os.write(i32Interval, 1);
    }

    @Override
    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        // A missing tag 0 yields null, so callers must check for null before iterating.
        vecAdInfos = (java.util.ArrayList<privovan.TVPlayPageAdMaterial>) _is.read(cache_vecAdInfos, 0, false);
        i32Interval = _is.read(i32Interval, 1, false);
    }

    /**
     * This holds a single element only as the element type template for decoding, shared by all
     * instances.
     */
    static ArrayList<privovan.TVPlayPageAdMaterial> cache_vecAdInfos;

    static {
        cache_vecAdInfos = new java.util.ArrayList<>();
        privovan.TVPlayPageAdMaterial material = new privovan.TVPlayPageAdMaterial();
        cache_vecAdInfos.add(material);
    }
}
