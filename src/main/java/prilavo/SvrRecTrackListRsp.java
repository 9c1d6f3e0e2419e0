package prilavo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import welrelor.RecommendTrackListRsp;

/**
 * Server-side wrapper holding only the client response at tag 0.
 */
public final class SvrRecTrackListRsp extends JceStruct
{
    private static final long serialVersionUID = 0L;

    /**
     * 客户端返回参数
     */
    @Nullable
    public welrelor.RecommendTrackListRsp rec_rsp = null;

    /**
     * Read prototype for tag 0, shared by all instances.
     */
    static
    {
        cachedRecRsp = new RecommendTrackListRsp();
    }

    ;

    public SvrRecTrackListRsp()
    {
    }

    ;

    public SvrRecTrackListRsp(RecommendTrackListRsp rec_rsp)
    {
        this.rec_rsp = rec_rsp;
    }

    ;

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // A null rec_rsp gives an empty encoded struct.
        if (null != this.rec_rsp)
        {
            _os.write(this.rec_rsp, 0);
        }
    }

    static RecommendTrackListRsp cachedRecRsp;

    @Override
    public void readFrom(JceInputStream _is)
    {
        this.rec_rsp = (RecommendTrackListRsp) _is.read(cachedRecRsp, 0, false);
    }

}
