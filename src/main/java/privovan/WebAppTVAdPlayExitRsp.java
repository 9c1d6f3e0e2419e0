package privovan;

import android.support.annotation.Nullable;

import java.util.ArrayList;

/*
 * TV播放页退出应答
 */
public final class WebAppTVAdPlayExitRsp extends com.qq.taf.jce.JceStruct {

    private static final long serialVersionUID = 0L;
    @Nullable
    public java.util.ArrayList<privovan.TVPlayExitAdMaterial> vecAdInfos = null;
    public int i32Interval = 0;

    public WebAppTVAdPlayExitRsp() {
    }

    public WebAppTVAdPlayExitRsp(java.util.ArrayList<privovan.TVPlayExitAdMaterial> vecAdInfos) {
        this.vecAdInfos = vecAdInfos;
    }

    public WebAppTVAdPlayExitRsp(java.util.ArrayList<privovan.TVPlayExitAdMaterial> vecAdInfos, int i32Interval) {
        this.vecAdInfos = vecAdInfos;
        this.i32Interval = i32Interval;
    }

    @Override
    public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
        // A null list is left out of the stream, while tag 1 is always written, 0 when unset.
        if (null != vecAdInfos) {
            _os.write(vecAdInfos, 0);
        }
        _os.write(i32Interval, 1);
    }

    @Override
    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        // A missing tag 0 gives null, not an empty list, so callers must check for null.
        vecAdInfos = (java.util.ArrayList<privovan.TVPlayExitAdMaterial>) _is.read(cache_vecAdInfos, 0, false);
        i32Interval = _is.read(i32Interval, 1, false);
    }

    /**
     * The single default element serves only as the element type template for decoding and is
     * shared across all instances.
     */
    static ArrayList<privovan.TVPlayExitAdMaterial> cache_vecAdInfos;

    static {
        cache_vecAdInfos = new java.util.ArrayList<>();
        privovan.TVPlayExitAdMaterial material = new privovan.TVPlayExitAdMaterial();
        cache_vecAdInfos.add(material);
    }
}
