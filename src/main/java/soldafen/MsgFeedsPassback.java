package soldafen;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * State handed back on the next request to continue a feed listing. All three tags are always
 * written, so zero values are sent too.
 */
public final class MsgFeedsPassback extends JceStruct
{
	private static final long serialVersionUID = 0L;
	public long uLastTimestamp = 0L;
	public long uFeedType = 0L;
	public long uHostUID = 0L;

	public MsgFeedsPassback()
	{
	}

	public MsgFeedsPassback(long uLastTimestamp)
	{
		this.uLastTimestamp = uLastTimestamp;
	}

	public MsgFeedsPassback(long uLastTimestamp, long uFeedType)
	{
		this.uLastTimestamp = uLastTimestamp;
		this.uFeedType = uFeedType;
	}

	public MsgFeedsPassback(long uLastTimestamp, long uFeedType, long uHostUID)
	{
		this.uLastTimestamp = uLastTimestamp;
		this.uFeedType = uFeedType;
		this.uHostUID = uHostUID;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.uLastTimestamp, 0);
		_os.write(this.uFeedType, 1);
		_os.write(this.uHostUID, 2);
	}

	/**
	 * Tags missing from the input keep the current field values.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.uLastTimestamp = _is.read(this.uLastTimestamp, 0, false);
		this.uFeedType = _is.read(this.uFeedType, 1, false);
		this.uHostUID = _is.read(this.uHostUID, 2, false);
	}
}
