package soldafen;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Server form of a like feed, with UGC items given only as string IDs.
 */
public final class MsgLikeFeedSvr extends JceStruct
{
	private static final long serialVersionUID = 0L;
	/**
	 * Template list for tag 1. Its one String element only selects the element type.
	 */
	static ArrayList<String> cache_vctLikedUgcIDs = new ArrayList();

	public long uHostUID = 0L;

	@Nullable
	public ArrayList<String> vctLikedUgcIDs = null;

	public MsgLikeFeedSvr()
	{
	}

	public MsgLikeFeedSvr(long uHostUID)
	{
		this.uHostUID = uHostUID;
	}

	public MsgLikeFeedSvr(long uHostUID, ArrayList<String> vctLikedUgcIDs)
	{
		this.uHostUID = uHostUID;
		this.vctLikedUgcIDs = vctLikedUgcIDs;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.uHostUID, 0);
		// Leaving the list null drops tag 1 from the output.
		if (null != this.vctLikedUgcIDs)
		{
			_os.write(this.vctLikedUgcIDs, 1);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		this.uHostUID = _is.read(this.uHostUID, 0, false);
		// Null when tag 1 is absent.
		this.vctLikedUgcIDs = ((ArrayList)_is.read(cache_vctLikedUgcIDs, 1, false));
	}

	static
	{
		cache_vctLikedUgcIDs.add("");
	}
}
