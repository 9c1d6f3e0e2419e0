package soldafen;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wire struct for one client-side feed entry. Each field is written under a fixed numeric tag, so
 * the tags in writeTo and readFrom must stay paired and must not be renumbered.
 */
public final class MsgFeedClient extends JceStruct
{
	private static final long serialVersionUID = 0L;
	/**
	 * Shared prototypes that tell the stream which struct type to decode for tags 2 and 3. They
	 * are never filled with data.
	 */
	static MsgLikeFeedCli cache_stLikeFeed = new MsgLikeFeedCli();
	static MsgFollowFeedCli cache_stFollowFeed = new MsgFollowFeedCli();

	public long uFeedType = 0L;
	public long uTimestamp = 0L;

	@Nullable
	public MsgLikeFeedCli stLikeFeed = null;

	@Nullable
	public MsgFollowFeedCli stFollowFeed = null;

	public MsgFeedClient()
	{
	}

	public MsgFeedClient(long uFeedType)
	{
		this.uFeedType = uFeedType;
	}

	public MsgFeedClient(long uFeedType, long uTimestamp)
	{
		this.uFeedType = uFeedType;
		this.uTimestamp = uTimestamp;
	}

	public MsgFeedClient(long uFeedType, long uTimestamp, MsgLikeFeedCli stLikeFeed)
	{
		this.uFeedType = uFeedType;
		this.uTimestamp = uTimestamp;
		this.stLikeFeed = stLikeFeed;
	}

	public MsgFeedClient(long uFeedType, long uTimestamp, MsgLikeFeedCli stLikeFeed, MsgFollowFeedCli stFollowFeed)
	{
		this.uFeedType = uFeedType;
		this.uTimestamp = uTimestamp;
		this.stLikeFeed = stLikeFeed;
		this.stFollowFeed = stFollowFeed;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.uFeedType, 0);
		_os.write(this.uTimestamp, 1);
		// A null sub-feed is left out of the stream entirely, so the reader sees that tag as
		// absent.
		if (null != this.stLikeFeed)
		{
			_os.write(this.stLikeFeed, 2);
		}
		if (null != this.stFollowFeed)
		{
			_os.write(this.stFollowFeed, 3);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		// All tags are read as optional. A missing numeric tag keeps the value already in the
		// field, which is 0 on a fresh instance.
		this.uFeedType = _is.read(this.uFeedType, 0, false);
		this.uTimestamp = _is.read(this.uTimestamp, 1, false);
		// An absent tag 2 or 3 leaves the matching sub-feed null, so callers must check for null
		// before using it.
		this.stLikeFeed = ((MsgLikeFeedCli)_is.read(cache_stLikeFeed, 2, false));
		this.stFollowFeed = ((MsgFollowFeedCli)_is.read(cache_stFollowFeed, 3, false));
	}
}
