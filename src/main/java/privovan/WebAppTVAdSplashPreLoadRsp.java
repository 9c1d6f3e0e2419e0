package privovan;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * TV端启动广告预加载响应
 */
public final class WebAppTVAdSplashPreLoadRsp extends JceStruct {

    private static final long serialVersionUID = 0L;

    public WebAppTVAdSplashPreLoadRsp() {
    }

    public WebAppTVAdSplashPreLoadRsp(ArrayList<TVSplashMaterial> vecAdInfos) {
        this.vecAdInfos = vecAdInfos;
    }

    @Nullable
    public java.util.ArrayList<privovan.TVSplashMaterial> vecAdInfos = null;

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null list writes nothing at all, producing an empty struct body.
        if (null != vecAdInfos) {
            _os.write(vecAdInfos, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // A missing tag 0 gives null, so callers must check for null before using the list.
        vecAdInfos = (ArrayList<TVSplashMaterial>) _is.read(cache_vecAdInfos, 0, false);
    }


    /**
     * The single placeholder element tells the decoder the element type; it is shared and must not
     * be changed.
     */
    static ArrayList<TVSplashMaterial> cache_vecAdInfos;

    static {
        cache_vecAdInfos = new ArrayList<>();
        TVSplashMaterial material = new TVSplashMaterial();
        cache_vecAdInfos.add(material);
    }
}
