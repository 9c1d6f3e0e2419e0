package privovan;

import android.support.annotation.Nullable;

/*
 * 进入播放页
 */
public final class WebAppTVAdPlayPageReq extends com.qq.taf.jce.JceStruct {

    private static final long serialVersionUID = 0L;
    public int uUid = 0;
    @Nullable
    public privovan.TvContext objTvContext = null;

    public WebAppTVAdPlayPageReq() {
    }

    public WebAppTVAdPlayPageReq(int uUid) {
        this.uUid = uUid;
    }

    public WebAppTVAdPlayPageReq(int uUid, privovan.TvContext objTvContext) {
        this.uUid = uUid;
        this.objTvContext = objTvContext;
    }

    @Override
    public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
        _os.write(uUid, 0);
        // When the context is null, tag 1 is omitted and a reader sees null.
        if (null != objTvContext) {
            _os.write(objTvContext, 1);
        }
    }

    @Override
    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        uUid = _is.read(uUid, 0, false);
        // A missing optional tag 1 makes the read return null rather than the template.
        objTvContext = (privovan.TvContext) _is.read(cache_objTvContext, 1, false);
    }

    /**
     * The decode template is shared by all instances and must not be modified.
     */
    static privovan.TvContext cache_objTvContext = new privovan.TvContext();
}
