package privovan;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * TV端启动页预加载请求
 */
public final class WebAppTVAdSplashPreLoadReq extends JceStruct {

    private static final long serialVersionUID = 0L;

    public int uUid = 0;
    @Nullable
    public TvContext objTvContext = null;

    public WebAppTVAdSplashPreLoadReq() {
    }

    public WebAppTVAdSplashPreLoadReq(int uUid) {
        this.uUid = uUid;
    }

    public WebAppTVAdSplashPreLoadReq(int uUid, TvContext objTvContext) {
        this.uUid = uUid;
        this.objTvContext = objTvContext;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(uUid, 0);
        // A null context is not written, so the peer sees tag 1 as missing.
        if (null != objTvContext) {
            _os.write(objTvContext, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        uUid = _is.read(uUid, 0, false);
        // A missing tag 1 gives null; the cached instance serves only as a type template.
        objTvContext = (TvContext) _is.read(cache_objTvContext, 1, false);
    }

    /**
     * The shared template must stay unmodified because every readFrom call uses it.
     */
    static TvContext cache_objTvContext = new TvContext();
}
