package prilavo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import welrelor.SmartBoxReq;

/**
 * Server-side wrapper around the client request (tag 0) and the qua (tag 1).
 */
public final class SvrSmartBoxReq extends JceStruct
{
    private static final long serialVersionUID = 0L;

    /**
     * 聚合智能提示请求参数
     */
    @Nullable
    public welrelor.SmartBoxReq sb_req = null;

    /**
     * qua
     */
    @Nullable
    public String qua = "";

    /**
     * Prototype telling readFrom the struct type for tag 0.
     */
    static
    {
        cachedSbReq = new SmartBoxReq();
    }

    ;

    public SvrSmartBoxReq()
    {
    }

    ;

    public SvrSmartBoxReq(SmartBoxReq sb_req)
    {
        this.sb_req = sb_req;
    }

    ;

    public SvrSmartBoxReq(SmartBoxReq sb_req, String qua)
    {
        this.sb_req = sb_req;
        this.qua = qua;
    }

    ;

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // Null fields are not written.
        if (null != this.sb_req)
        {
            _os.write(this.sb_req, 0);
        }
        if (null != this.qua)
        {
            _os.write(this.qua, 1);
        }
    }

    static SmartBoxReq cachedSbReq;

    @Override
    public void readFrom(JceInputStream _is)
    {
        this.sb_req = (SmartBoxReq) _is.read(cachedSbReq, 0, false);

        this.qua = _is.readString(1, false);
    }

}
