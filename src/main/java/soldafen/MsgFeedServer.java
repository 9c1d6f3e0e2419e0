package soldafen;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Server-side form of a feed entry. It keeps the same tag layout as MsgFeedClient (0 type, 1
 * timestamp, 2 like, 3 follow), but its sub-feeds carry IDs instead of resolved objects.
 */
public final class MsgFeedServer extends JceStruct
{
	private static final long serialVersionUID = 0L;
	/**
	 * Prototypes that only select the decoded type for tags 2 and 3.
	 */
	static MsgLikeFeedSvr cache_stLikeFeed = new MsgLikeFeedSvr();
	static MsgFollowFeedSvr cache_stFollowFeed = new MsgFollowFeedSvr();

	public long uFeedType = 0L;
	public long uTimestamp = 0L;

	@Nullable
	public MsgLikeFeedSvr stLikeFeed = null;

	@Nullable
	public MsgFollowFeedSvr stFollowFeed = null;

	public MsgFeedServer()
	{
	}

	public MsgFeedServer(long uFeedType)
	{
		this.uFeedType = uFeedType;
	}

	public MsgFeedServer(long uFeedType, long uTimestamp)
	{
		this.uFeedType = uFeedType;
		this.uTimestamp = uTimestamp;
	}

	public MsgFeedServer(long uFeedType, long uTimestamp, MsgLikeFeedSvr stLikeFeed)
	{
		this.uFeedType = uFeedType;
		this.uTimestamp = uTimestamp;
		this.stLikeFeed = stLikeFeed;
	}

	public MsgFeedServer(long uFeedType, long uTimestamp, MsgLikeFeedSvr stLikeFeed, MsgFollowFeedSvr stFollowFeed)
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
		// Null sub-feeds are skipped, so at most the set ones reach the stream.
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
		this.uFeedType = _is.read(this.uFeedType, 0, false);
		this.uTimestamp = _is.read(this.uTimestamp, 1, false);
		// An absent tag leaves the field null rather than reusing the prototype's contents.
		this.stLikeFeed = ((MsgLikeFeedSvr)_is.read(cache_stLikeFeed, 2, false));
		this.stFollowFeed = ((MsgFollowFeedSvr)_is.read(cache_stFollowFeed, 3, false));
	}
}
