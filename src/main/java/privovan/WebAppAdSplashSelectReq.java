package privovan;

import android.support.annotation.Nullable;

import java.util.ArrayList;

/*
 * 启动页请求
 */
public final class WebAppAdSplashSelectReq extends com.qq.taf.jce.JceStruct {

    private static final long serialVersionUID = 0L;
    public int uUid = 0;
    @Nullable
    public java.util.ArrayList<privovan.SplashMaterial> vecExistAdInfos = null;
    public int i32Scene = 0;

    public WebAppAdSplashSelectReq() {
    }

    public WebAppAdSplashSelectReq(int uUid) {
        this.uUid = uUid;
    }

    public WebAppAdSplashSelectReq(int uUid, java.util.ArrayList<privovan.SplashMaterial> vecExistAdInfos) {
        this.uUid = uUid;
        this.vecExistAdInfos = vecExistAdInfos;
    }

    public WebAppAdSplashSelectReq(int uUid, java.util.ArrayList<privovan.SplashMaterial> vecExistAdInfos, int i32Scene) {
        this.uUid = uUid;
        this.vecExistAdInfos = vecExistAdInfos;
        this.i32Scene = i32Scene;
    }

    @Override
    public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
        _os.write(uUid, 0);
        // A null list is left out of the stream rather than written, so tag 1 is absent on the
        // wire.
        if (null != vecExistAdInfos) {
            _os.write(vecExistAdInfos, 1);
        }
        _os.write(i32Scene, 2);
    }

    @Override
    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        uUid = _is.read(uUid, 0, false);
        // The cache instance acts as a type template for decoding the list elements, and a missing
        // tag 1 returns null.
        vecExistAdInfos = (java.util.ArrayList<privovan.SplashMaterial>) _is.read(cache_vecExistAdInfos, 1, false);
        i32Scene = _is.read(i32Scene, 2, false);
    }

    /**
     * Holds one element so the reader knows the element type; it is shared by all instances and
     * must not be changed.
     */
    static ArrayList<privovan.SplashMaterial> cache_vecExistAdInfos;

    static {
        cache_vecExistAdInfos = new java.util.ArrayList<>();
        privovan.SplashMaterial material = new privovan.SplashMaterial();
        cache_vecExistAdInfos.add(material);
    }
}
