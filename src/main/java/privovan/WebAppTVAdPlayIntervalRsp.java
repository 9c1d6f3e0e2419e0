package privovan;

import android.support.annotation.Nullable;

import java.util.ArrayList;

public final class WebAppTVAdPlayIntervalRsp extends com.qq.taf.jce.JceStruct {

    private static final long serialVersionUID = 0L;
    @Nullable
    public java.util.ArrayList<privovan.TVPlayIntervalAdMaterial> vecAdInfos = null;
    public int i32Interval = 0;

    public WebAppTVAdPlayIntervalRsp() {
    }

    public WebAppTVAdPlayIntervalRsp(java.util.ArrayList<privovan.TVPlayIntervalAdMaterial> vecAdInfos) {
        this.vecAdInfos = vecAdInfos;
    }

    public WebAppTVAdPlayIntervalRsp(java.util.ArrayList<privovan.TVPlayIntervalAdMaterial> vecAdInfos, int i32Interval) {
        this.vecAdInfos = vecAdInfos;
        this.i32Interval = i32Interval;
    }

    @Override
    public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
        // The list is written only when non-null; the interval at tag 1 is always written.
        if (null != vecAdInfos) {
            _os.write(vecAdInfos, 0);
        }
        _os.write(i32Interval, 1);
    }

    @Override
    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        // A missing tag 0 gives null, so callers must handle a null list as well as an empty one.
        vecAdInfos = (java.util.ArrayList<privovan.TVPlayIntervalAdMaterial>) _is.read(cache_vecAdInfos, 0, false);
        i32Interval = _is.read(i32Interval, 1, false);
    }

    /**
     * One placeholder element gives the decoder the list element type; it is shared and must stay
     * unchanged.
     */
    static ArrayList<privovan.TVPlayIntervalAdMaterial> cache_vecAdInfos;

    static {
        cache_vecAdInfos = new java.util.ArrayList<>();
        privovan.TVPlayIntervalAdMaterial material = new privovan.TVPlayIntervalAdMaterial();
        cache_vecAdInfos.add(material);
    }
}
