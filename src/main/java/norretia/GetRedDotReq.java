package norretia;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * lRedDotTypes is a mask of EnumRedDotType bits, for example 2|4 = 6 for feed and message.
 */
public final class GetRedDotReq extends JceStruct
{
    private static final long serialVersionUID = 0L;
    public long lRedDotTypes = 0L;

    public GetRedDotReq()
    {
    }

    public GetRedDotReq(long lRedDotTypes)
    {
        this.lRedDotTypes = lRedDotTypes;
    }

    public void writeTo(JceOutputStream _os)
    {
        // Always written, so 0 goes on the wire as an explicit value.
        _os.write(this.lRedDotTypes, 0);
    }

    public void readFrom(JceInputStream _is)
    {
        this.lRedDotTypes = _is.read(this.lRedDotTypes, 0, false);
    }
}
