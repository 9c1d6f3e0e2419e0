package prilavo;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Holds a single track id under tag 0.
 */
public final class TrackTabBodyStoreItem extends JceStruct
{
	private static final long serialVersionUID = 0L;
	public long uTrackId = 0L;

	public TrackTabBodyStoreItem()
	{
	}

	public TrackTabBodyStoreItem(long uTrackId)
	{
		this.uTrackId = uTrackId;
	}

	public void writeTo(JceOutputStream _os)
	{
		// A primitive long is always written, so even 0 goes on the wire.
		_os.write(this.uTrackId, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		// Passing the current value means an absent tag keeps it, which is 0 by default.
		this.uTrackId = _is.read(this.uTrackId, 0, false);
	}
}
