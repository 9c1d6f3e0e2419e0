package calvavio;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Pairs a timestamp with a data type code; both are always written, tags 0 and 1.
 */
public final class DataAbstract extends JceStruct
{

    private static final long serialVersionUID = 0L;

    public DataAbstract()
    {
        uTimestamp = 0L;
        uDataType = 0L;
    }

    public DataAbstract(long uTimestamp)
    {
        this.uTimestamp = 0L;
        uDataType = 0L;
        this.uTimestamp = uTimestamp;
    }

    public DataAbstract(long uTimestamp, long uDataType)
    {
        this.uTimestamp = 0L;
        this.uDataType = 0L;
        this.uTimestamp = uTimestamp;
        this.uDataType = uDataType;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(uTimestamp, 0);
        jceoutputstream.write(uDataType, 1);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // Missing tags leave the current values, which start at 0.
        uTimestamp = jceinputstream.read(uTimestamp, 0, false);
        uDataType = jceinputstream.read(uDataType, 1, false);
    }

    public long uTimestamp;
    public long uDataType;
}
