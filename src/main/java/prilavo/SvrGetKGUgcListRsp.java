package prilavo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import welrelor.KGUgcListGetRsp;

/**
 * Server-side wrapper holding only the client response at tag 0.
 */
public final class SvrGetKGUgcListRsp extends JceStruct
{
    private static final long serialVersionUID = 0L;

    /**
     公共应答参数
     */
    @Nullable
    public KGUgcListGetRsp stClientRsp = null;

    /**
     * Prototype for decoding tag 0; it is shared by all instances and only read from.
     */
    static
    {
        cachedStClientRsp = new KGUgcListGetRsp();
    }

    ;

    public SvrGetKGUgcListRsp()
    {
    }

    ;

    public SvrGetKGUgcListRsp(KGUgcListGetRsp stClientRsp)
    {
        this.stClientRsp = stClientRsp;
    }

    ;

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // A null response writes nothing, giving an empty struct.
        if (null != this.stClientRsp)
        {
            _os.write(this.stClientRsp, 0);
        }
    }

    static KGUgcListGetRsp cachedStClientRsp;

    @Override
    public void readFrom(JceInputStream _is)
    {
        this.stClientRsp = (KGUgcListGetRsp) _is.read(cachedStClientRsp, 0, false);
    }

}
