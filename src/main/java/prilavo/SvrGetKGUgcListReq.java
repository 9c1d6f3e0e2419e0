package prilavo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import welrelor.KGUgcListGetReq;

/**
 * Server-side wrapper around the client request plus the qua string. Tag 0 is the request and tag
 * 1 the qua.
 */
public final class SvrGetKGUgcListReq extends JceStruct
{
    private static final long serialVersionUID = 0L;

    /**
     * 公共请求参数
     */
    @Nullable
    public KGUgcListGetReq stClientReq = null;

    /**
     * 渠道号，版本号等
     */
    @Nullable
    public String strQua = "";

    /**
     * Builds the prototype used by readFrom to decode tag 0. It runs before any instance exists,
     * so the field declared further down is set by then.
     */
    static
    {
        cachedStClientReq = new KGUgcListGetReq();
    }

    ;

    public SvrGetKGUgcListReq()
    {
    }

    ;

    public SvrGetKGUgcListReq(KGUgcListGetReq stClientReq)
    {
        this.stClientReq = stClientReq;
    }

    ;

    public SvrGetKGUgcListReq(KGUgcListGetReq stClientReq, String strQua)
    {
        this.stClientReq = stClientReq;
        this.strQua = strQua;
    }

    ;

    @Override
    public void writeTo(JceOutputStream _os)
    {
        if (null != this.stClientReq)
        {
            _os.write(this.stClientReq, 0);
        }
        if (null != this.strQua)
        {
            _os.write(this.strQua, 1);
        }
    }

    static KGUgcListGetReq cachedStClientReq;

    @Override
    public void readFrom(JceInputStream _is)
    {
        // The prototype only guides decoding; a missing tag 0 leaves stClientReq as the stream
        // returns it.
        this.stClientReq = (KGUgcListGetReq) _is.read(cachedStClientReq, 0, false);

        this.strQua = _is.readString(1, false);
    }

}
