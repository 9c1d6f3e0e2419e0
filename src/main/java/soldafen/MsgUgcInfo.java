package soldafen;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One UGC item as sent to the client, listed inside MsgLikeFeedCli.
 */
public final class MsgUgcInfo extends JceStruct
{
	private static final long serialVersionUID = 0L;
	/**
	 * Prototype that only selects the decoded type for tag 3.
	 */
	static MsgUserInfo cache_stUser = new MsgUserInfo();

	public long uUgcStatus = 0L;

	@Nullable
	public String strShareID = "";

	@Nullable
	public String strCoverURL = "";

	@Nullable
	public MsgUserInfo stUser = null;
	/**
	 * lUgcMask is a raw long always written under tag 4. Its bits are not read in this class.
	 */
	public long lUgcMask = 0L;

	public MsgUgcInfo()
	{
	}

	public MsgUgcInfo(long uUgcStatus)
	{
		this.uUgcStatus = uUgcStatus;
	}

	public MsgUgcInfo(long uUgcStatus, String strShareID)
	{
		this.uUgcStatus = uUgcStatus;
		this.strShareID = strShareID;
	}

	public MsgUgcInfo(long uUgcStatus, String strShareID, String strCoverURL)
	{
		this.uUgcStatus = uUgcStatus;
		this.strShareID = strShareID;
		this.strCoverURL = strCoverURL;
	}

	public MsgUgcInfo(long uUgcStatus, String strShareID, String strCoverURL, MsgUserInfo stUser)
	{
		this.uUgcStatus = uUgcStatus;
		this.strShareID = strShareID;
		this.strCoverURL = strCoverURL;
		this.stUser = stUser;
	}

	public MsgUgcInfo(long uUgcStatus, String strShareID, String strCoverURL, MsgUserInfo stUser, long lUgcMask)
	{
		this.uUgcStatus = uUgcStatus;
		this.strShareID = strShareID;
		this.strCoverURL = strCoverURL;
		this.stUser = stUser;
		this.lUgcMask = lUgcMask;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.uUgcStatus, 0);
		// Each null string or struct is left out, but tags 0 and 4 are always written.
		if (null != this.strShareID)
		{
			_os.write(this.strShareID, 1);
		}
		if (null != this.strCoverURL)
		{
			_os.write(this.strCoverURL, 2);
		}
		if (null != this.stUser)
		{
			_os.write(this.stUser, 3);
		}
		_os.write(this.lUgcMask, 4);
	}

	public void readFrom(JceInputStream _is)
	{
		this.uUgcStatus = _is.read(this.uUgcStatus, 0, false);
		// Absent string tags come back as null here, replacing the empty-string defaults.
		this.strShareID = _is.readString(1, false);
		this.strCoverURL = _is.readString(2, false);
		// Null when tag 3 is absent.
		this.stUser = ((MsgUserInfo)_is.read(cache_stUser, 3, false));
		this.lUgcMask = _is.read(this.lUgcMask, 4, false);
	}
}
