package norlarex;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wire struct for video parameters with tags 0 through 4. All fields are primitives, so every tag
 * is always written, even when the value is zero.
 */
public final class VideoInfo
        extends JceStruct
{

    public VideoInfo()
    {
        uWidth = 0L;
        uHeight = 0L;
        uBitRate = 0L;
        lTime = 0L;
        lPreludeTime = 0L;
    }

    /**
     * Partial constructors leave the unlisted fields at zero. The parameter order matches the tag
     * order.
     */
    public VideoInfo(long uWidth)
    {
        uHeight = 0L;
        uBitRate = 0L;
        lTime = 0L;
        lPreludeTime = 0L;
        this.uWidth = uWidth;
    }

    public VideoInfo(long uWidth, long uHeight)
    {
        uBitRate = 0L;
        lTime = 0L;
        lPreludeTime = 0L;
        this.uWidth = uWidth;
        this.uHeight = uHeight;
    }

    public VideoInfo(long uWidth, long uHeight, long uBitRate)
    {
        lTime = 0L;
        lPreludeTime = 0L;
        this.uWidth = uWidth;
        this.uHeight = uHeight;
        this.uBitRate = uBitRate;
    }

    public VideoInfo(long uWidth, long uHeight, long uBitRate, long lTime)
    {
        lPreludeTime = 0L;
        this.uWidth = uWidth;
        this.uHeight = uHeight;
        this.uBitRate = uBitRate;
        this.lTime = lTime;
    }

    public VideoInfo(long uWidth, long uHeight, long uBitRate, long lTime, long lPreludeTime)
    {
        this.uWidth = uWidth;
        this.uHeight = uHeight;
        this.uBitRate = uBitRate;
        this.lTime = lTime;
        this.lPreludeTime = lPreludeTime;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.write(uWidth, 0);
        _os.write(uHeight, 1);
        _os.write(uBitRate, 2);
        _os.write(lTime, 3);
        _os.write(lPreludeTime, 4);
    }

    /**
     * Absent tags keep each field's current value because required is false. A freshly constructed
     * instance therefore yields zeros for missing fields.
     */
    @Override
    public void readFrom(JceInputStream _is)
    {
        uWidth = _is.read(uWidth, 0, false);
        uHeight = _is.read(uHeight, 1, false);
        uBitRate = _is.read(uBitRate, 2, false);
        lTime = _is.read(lTime, 3, false);
        lPreludeTime = _is.read(lPreludeTime, 4, false);
    }

    public long uWidth;
    public long uHeight;
    public long uBitRate;
    public long lTime;
    public long lPreludeTime;
    private static final long serialVersionUID = 0L;
}
