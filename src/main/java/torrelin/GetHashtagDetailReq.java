package torrelin;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Request for one hashtag's detail by id under tag 0.
 */
public final class GetHashtagDetailReq extends JceStruct
{
    private static final long serialVersionUID = 0L;
    public long uHashtagId = 0L;

    public GetHashtagDetailReq()
    {
    }

    public GetHashtagDetailReq(
        long uHashtagId)
    {
        this.uHashtagId = uHashtagId;
    }

    @Override
    public void writeTo(JceOutputStream _os) {

        // A zero id is still written, since primitive fields are always sent.
        _os.write(this.uHashtagId, 0);
    }

    @Override
    public void readFrom(JceInputStream _is) {

        this.uHashtagId = _is.read(this.uHashtagId, 0, false);
    }
}
