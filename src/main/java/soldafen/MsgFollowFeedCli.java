package soldafen;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Follow feed as shown to the client: the host user, a count, and the followed users.
 */
public final class MsgFollowFeedCli extends JceStruct
{
	private static final long serialVersionUID = 0L;
	static MsgUserInfo cache_stHostUser = new MsgUserInfo();
	/**
	 * Element-type template for tag 2; the static block gives it one sample element so the stream
	 * knows to decode MsgUserInfo items.
	 */
	static ArrayList<MsgUserInfo> cache_vctFollowedUsers = new ArrayList();

	@Nullable
	public MsgUserInfo stHostUser = null;
	public long uCount = 0L;

	@Nullable
	public ArrayList<MsgUserInfo> vctFollowedUsers = null;

	public MsgFollowFeedCli()
	{
	}

	public MsgFollowFeedCli(MsgUserInfo stHostUser)
	{
		this.stHostUser = stHostUser;
	}

	public MsgFollowFeedCli(MsgUserInfo stHostUser, long uCount)
	{
		this.stHostUser = stHostUser;
		this.uCount = uCount;
	}

	public MsgFollowFeedCli(MsgUserInfo stHostUser, long uCount, ArrayList<MsgUserInfo> vctFollowedUsers)
	{
		this.stHostUser = stHostUser;
		this.uCount = uCount;
		this.vctFollowedUsers = vctFollowedUsers;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Tag 0 is omitted when no host user is set, while the count under tag 1 is always
		// written.
		if (null != this.stHostUser)
		{
			_os.write(this.stHostUser, 0);
		}
		_os.write(this.uCount, 1);
		if (null != this.vctFollowedUsers)
		{
			_os.write(this.vctFollowedUsers, 2);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		this.stHostUser = ((MsgUserInfo)_is.read(cache_stHostUser, 0, false));
		this.uCount = _is.read(this.uCount, 1, false);
		// Yields null when tag 2 is absent, so an empty list and a missing list are different
		// cases for callers.
		this.vctFollowedUsers = ((ArrayList)_is.read(cache_vctFollowedUsers, 2, false));
	}

	/**
	 * Must run before any readFrom call, or the template list would hold no element type.
	 */
	static
	{
		cache_vctFollowedUsers.add(new MsgUserInfo());
	}
}
