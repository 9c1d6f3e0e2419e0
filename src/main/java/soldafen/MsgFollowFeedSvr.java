package soldafen;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Server form of a follow feed. It refers to users only by numeric UID.
 */
public final class MsgFollowFeedSvr extends JceStruct
{
	private static final long serialVersionUID = 0L;
	/**
	 * Template list for tag 1. It holds one Long so the stream decodes a list of longs.
	 */
	static ArrayList<Long> cache_vctFollowedUIDs = new ArrayList();

	public long uHostUID = 0L;

	@Nullable
	public ArrayList<Long> vctFollowedUIDs = null;

	public MsgFollowFeedSvr()
	{
	}

	public MsgFollowFeedSvr(long uHostUID)
	{
		this.uHostUID = uHostUID;
	}

	public MsgFollowFeedSvr(long uHostUID, ArrayList<Long> vctFollowedUIDs)
	{
		this.uHostUID = uHostUID;
		this.vctFollowedUIDs = vctFollowedUIDs;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.uHostUID, 0);
		// A null list is not sent, whereas an empty list is sent as an empty vector.
		if (null != this.vctFollowedUIDs)
		{
			_os.write(this.vctFollowedUIDs, 1);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		this.uHostUID = _is.read(this.uHostUID, 0, false);
		// Null when tag 1 is absent.
		this.vctFollowedUIDs = ((ArrayList)_is.read(cache_vctFollowedUIDs, 1, false));
	}

	static
	{
		// The value 0 only marks the element type and is never returned as data.
		cache_vctFollowedUIDs.add(Long.valueOf(0L));
	}
}
