package prilavo;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Single-field paging cursor; tag 0 carries the index.
 */
public final class IndexPassback extends JceStruct
{
    private static final long serialVersionUID = 0L;

    public long uIndex = 0L;

    public IndexPassback()
    {
    }

    public IndexPassback(long uIndex)
    {
        this.uIndex = uIndex;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.write(this.uIndex, 0);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Absent tag keeps the current value as the default.
        this.uIndex = _is.read(this.uIndex, 0, false);
    }

}
