package prilavo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import welrelor.TrackFavoritesGetReq;

/**
 * Server-side wrapper around the client request (tag 0) and the qua (tag 1).
 */
public final class SvrTrackFavoritesGetReq extends JceStruct
{
    private static final long serialVersionUID = 0L;

    /**
     * 收藏夹请求参数
     */
    @Nullable
    public welrelor.TrackFavoritesGetReq fg_req = null;

    /**
     * qua
     */
    @Nullable
    public String qua = "";

    /**
     * Prototype used by readFrom to decode tag 0.
     */
    static
    {
        cachedFgReq = new TrackFavoritesGetReq();
    }

    ;

    public SvrTrackFavoritesGetReq()
    {
    }

    ;

    public SvrTrackFavoritesGetReq(TrackFavoritesGetReq fg_req)
    {
        this.fg_req = fg_req;
    }

    ;

    public SvrTrackFavoritesGetReq(TrackFavoritesGetReq fg_req, String qua)
    {
        this.fg_req = fg_req;
        this.qua = qua;
    }

    ;

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // Either field may be null and is then left out of the stream.
        if (null != this.fg_req)
        {
            _os.write(this.fg_req, 0);
        }
        if (null != this.qua)
        {
            _os.write(this.qua, 1);
        }
    }

    static TrackFavoritesGetReq cachedFgReq;

    @Override
    public void readFrom(JceInputStream _is)
    {
        this.fg_req = (TrackFavoritesGetReq) _is.read(cachedFgReq, 0, false);

        this.qua = _is.readString(1, false);
    }

}
