package prilavo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import welrelor.RecommendTrackListReq;

/**
 * Server-side wrapper around the client request (tag 0) and the qua (tag 1).
 */
public final class SvrRecTrackListReq extends JceStruct
{
    private static final long serialVersionUID = 0L;

    /**
     * 客户端请求参数
     */
    @Nullable
    public welrelor.RecommendTrackListReq rec_req = null;

    /**
     * qua
     */
    @Nullable
    public String qua = "";

    /**
     * Prototype for decoding tag 0, created once per class load.
     */
    static
    {
        cachedRecReq = new RecommendTrackListReq();
    }

    ;

    public SvrRecTrackListReq()
    {
    }

    ;

    public SvrRecTrackListReq(RecommendTrackListReq rec_req)
    {
        this.rec_req = rec_req;
    }

    ;

    public SvrRecTrackListReq(RecommendTrackListReq rec_req, String qua)
    {
        this.rec_req = rec_req;
        this.qua = qua;
    }

    ;

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // Null fields are omitted, so the peer must treat both tags as optional.
        if (null != this.rec_req)
        {
            _os.write(this.rec_req, 0);
        }
        if (null != this.qua)
        {
            _os.write(this.qua, 1);
        }
    }

    static RecommendTrackListReq cachedRecReq;

    @Override
    public void readFrom(JceInputStream _is)
    {
        this.rec_req = (RecommendTrackListReq) _is.read(cachedRecReq, 0, false);

        this.qua = _is.readString(1, false);
    }

}
