package soldafen;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Like feed as shown to the client: the host user, a count, and the liked UGC items.
 */
public final class MsgLikeFeedCli extends JceStruct
{
	private static final long serialVersionUID = 0L;
	static MsgUserInfo cache_stHostUser = new MsgUserInfo();
	/**
	 * Template for tag 2. The single MsgUgcInfo added below fixes the decoded element type.
	 */
	static ArrayList<MsgUgcInfo> cache_vctLikedUgcs = new ArrayList();

	@Nullable
	public MsgUserInfo stHostUser = null;
	public long uCount = 0L;

	@Nullable
	public ArrayList<MsgUgcInfo> vctLikedUgcs = null;

	public MsgLikeFeedCli()
	{
	}

	public MsgLikeFeedCli(MsgUserInfo stHostUser)
	{
		this.stHostUser = stHostUser;
	}

	public MsgLikeFeedCli(MsgUserInfo stHostUser, long uCount)
	{
		this.stHostUser = stHostUser;
		this.uCount = uCount;
	}

	public MsgLikeFeedCli(MsgUserInfo stHostUser, long uCount, ArrayList<MsgUgcInfo> vctLikedUgcs)
	{
		this.stHostUser = stHostUser;
		this.uCount = uCount;
		this.vctLikedUgcs = vctLikedUgcs;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (null != this.stHostUser)
		{
			_os.write(this.stHostUser, 0);
		}
		// uCount is written even when the list is null, so it can be nonzero without any items
		// present.
		_os.write(this.uCount, 1);
		if (null != this.vctLikedUgcs)
		{
			_os.write(this.vctLikedUgcs, 2);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		this.stHostUser = ((MsgUserInfo)_is.read(cache_stHostUser, 0, false));
		this.uCount = _is.read(this.uCount, 1, false);
		// Returns null if tag 2 is missing.
		this.vctLikedUgcs = ((ArrayList)_is.read(cache_vctLikedUgcs, 2, false));
	}

	/**
	 * Seeds the template before any readFrom call.
	 */
	static
	{
		cache_vctLikedUgcs.add(new MsgUgcInfo());
	}
}
