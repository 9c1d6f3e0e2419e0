package privovan;

import android.support.annotation.Nullable;

/*
 * 退出播放页
 */
public final class WebAppTVAdPlayExitReq extends com.qq.taf.jce.JceStruct {

    private static final long serialVersionUID = 0L;
    public int uUid = 0;
    @Nullable
    public privovan.TvContext objTvContext = null;

    public WebAppTVAdPlayExitReq() {
    }

    public WebAppTVAdPlayExitReq(int uUid) {
        this.uUid = uUid;
    }

    public WebAppTVAdPlayExitReq(int uUid, privovan.TvContext objTvContext) {
        this.uUid = uUid;
        this.objTvContext = objTvContext;
    }

    @Override
    public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
        _os.write(uUid, 0);
        // A null context is left out, so tag 1 is absent and a reader gets null back.
        if (null != objTvContext) {
            _os.write(objTvContext, 1);
        }
    }

    @Override
    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        uUid = _is.read(uUid, 0, false);
        objTvContext = (privovan.TvContext) _is.read(cache_objTvContext, 1, false);
    }

    /**
     * This is the decode template for tag 1; it is shared by all instances, so it must never be
     * modified.
     */
    static privovan.TvContext cache_objTvContext = new privovan.TvContext();
}
