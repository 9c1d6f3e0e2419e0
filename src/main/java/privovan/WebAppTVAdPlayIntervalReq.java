package privovan;

import android.support.annotation.Nullable;

public final class WebAppTVAdPlayIntervalReq extends com.qq.taf.jce.JceStruct {

    private static final long serialVersionUID = 0L;
    public int uUid = 0;
    @Nullable
    public privovan.TvContext objTvContext = null;

    public WebAppTVAdPlayIntervalReq() {
    }

    public WebAppTVAdPlayIntervalReq(int uUid) {
        this.uUid = uUid;
    }

    public WebAppTVAdPlayIntervalReq(int uUid, privovan.TvContext objTvContext) {
        this.uUid = uUid;
        this.objTvContext = objTvContext;
    }

    @Override
    public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
        _os.write(uUid, 0);
        // A null context is skipped, so the peer sees tag 1 as absent.
        if (null != objTvContext) {
            _os.write(objTvContext, 1);
        }
    }

    @Override
    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        uUid = _is.read(uUid, 0, false);
        // Decoding uses the shared cache as a template; a missing tag 1 returns null.
        objTvContext = (privovan.TvContext) _is.read(cache_objTvContext, 1, false);
    }

    /**
     * The shared decode template for tag 1 must not be mutated, since every instance reads through
     * it.
     */
    static privovan.TvContext cache_objTvContext = new privovan.TvContext();
}
