package prilavo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import welrelor.SmartBoxRsp;

/**
 * Server-side wrapper holding only the client response at tag 0.
 */
public final class SvrSmartBoxRsp extends JceStruct
{
    private static final long serialVersionUID = 0L;

    /**
     * 聚合智能提示返回参数
     */
    @Nullable
    public welrelor.SmartBoxRsp sb_rsp = null;

    /**
     * Read prototype for tag 0, shared across instances.
     */
    static
    {
        cachedSbRsp = new SmartBoxRsp();
    }

    ;

    public SvrSmartBoxRsp()
    {
    }

    ;

    public SvrSmartBoxRsp(SmartBoxRsp sb_rsp)
    {
        this.sb_rsp = sb_rsp;
    }

    ;

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // A null response gives an empty struct.
        if (null != this.sb_rsp)
        {
            _os.write(this.sb_rsp, 0);
        }
    }

    static SmartBoxRsp cachedSbRsp;

    @Override
    public void readFrom(JceInputStream _is)
    {
        this.sb_rsp = (SmartBoxRsp) _is.read(cachedSbRsp, 0, false);
    }

}
