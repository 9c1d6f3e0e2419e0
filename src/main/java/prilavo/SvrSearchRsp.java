package prilavo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import welrelor.SearchRsp;

/**
 * Server-side wrapper holding only the search response at tag 0.
 */
public final class SvrSearchRsp extends JceStruct
{
    private static final long serialVersionUID = 0L;

    /**
     * 搜索返回参数
     */
    @Nullable
    public welrelor.SearchRsp search_rsp = null;

    /**
     * Shared read prototype for tag 0.
     */
    static
    {
        cachedSearchRsp = new SearchRsp();
    }

    ;

    public SvrSearchRsp()
    {
    }

    ;

    public SvrSearchRsp(SearchRsp search_rsp)
    {
        this.search_rsp = search_rsp;
    }

    ;

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // A null response is omitted from the stream.
        if (null != this.search_rsp)
        {
            _os.write(this.search_rsp, 0);
        }
    }

    static SearchRsp cachedSearchRsp;

    @Override
    public void readFrom(JceInputStream _is)
    {
        this.search_rsp = (SearchRsp) _is.read(cachedSearchRsp, 0, false);
    }

}
