package prilavo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import welrelor.SearchReq;

/**
 * Server-side search request: client request at tag 0, qua at 1, client IP at 2.
 */
public final class SvrSearchReq extends JceStruct
{
    private static final long serialVersionUID = 0L;

    /**
     * 搜索请求参数
     */
    @Nullable
    public welrelor.SearchReq search_req = null;

    /**
     * QUA
     */
    @Nullable
    public String qua = "";

    /**
     * 前台ip
     */
    @Nullable
    public String strClientIP = "";

    /**
     * Prototype for decoding tag 0.
     */
    static
    {
        cachedSearchReq = new SearchReq();
    }

    ;

    public SvrSearchReq()
    {
    }

    ;

    public SvrSearchReq(SearchReq search_req)
    {
        this.search_req = search_req;
    }

    ;

    public SvrSearchReq(SearchReq search_req, String qua)
    {
        this.search_req = search_req;
        this.qua = qua;
    }

    ;

    public SvrSearchReq(SearchReq search_req, String qua, String strClientIP)
    {
        this.search_req = search_req;
        this.qua = qua;
        this.strClientIP = strClientIP;
    }

    ;

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // Each of the three fields is skipped when null, so any subset may arrive.
        if (null != this.search_req)
        {
            _os.write(this.search_req, 0);
        }
        if (null != this.qua)
        {
            _os.write(this.qua, 1);
        }
        if (null != this.strClientIP)
        {
            _os.write(this.strClientIP, 2);
        }
    }

    static SearchReq cachedSearchReq;

    @Override
    public void readFrom(JceInputStream _is)
    {
        this.search_req = (SearchReq) _is.read(cachedSearchReq, 0, false);

        this.qua = _is.readString(1, false);

        // strClientIP uses tag 2; a peer sending only tags 0 and 1 leaves it unset.
        this.strClientIP = _is.readString(2, false);
    }

}
