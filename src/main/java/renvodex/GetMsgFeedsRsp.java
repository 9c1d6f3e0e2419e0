package renvodex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import soldafen.MsgFeedClient;

/**
 * Response body with tags 0 to 2; the tag numbers must match on both write and read.
 */
public final class GetMsgFeedsRsp extends JceStruct
{
	private static final long serialVersionUID = 0L;
	
	
	@Nullable
	public ArrayList<MsgFeedClient> vctMsgFeeds = null;
	
	@Nullable
	public byte[] vctPassback = null;
	
	/**
	 * Defaults to true, so a message that omits tag 2 reads as having more.
	 */
	public boolean bHasMore = true;

	public GetMsgFeedsRsp()
	{
	}

	public GetMsgFeedsRsp(ArrayList<MsgFeedClient> vctMsgFeeds)
	{
		this.vctMsgFeeds = vctMsgFeeds;
	}

	public GetMsgFeedsRsp(ArrayList<MsgFeedClient> vctMsgFeeds, byte[] vctPassback)
	{
		this.vctMsgFeeds = vctMsgFeeds;
		this.vctPassback = vctPassback;
	}

	public GetMsgFeedsRsp(ArrayList<MsgFeedClient> vctMsgFeeds, byte[] vctPassback, boolean bHasMore)
	{
		this.vctMsgFeeds = vctMsgFeeds;
		this.vctPassback = vctPassback;
		this.bHasMore = bHasMore;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		// Null fields are skipped on write and come back as null, since the reads are not
		// required.
		if (this.vctMsgFeeds != null)
		{
			_os.write(this.vctMsgFeeds, 0);
		}
		if (this.vctPassback != null)
		{
			_os.write(this.vctPassback, 1);
		}
		_os.write(this.bHasMore, 2);
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		this.vctMsgFeeds = (ArrayList<MsgFeedClient>) _is.read(cache_vctMsgFeeds, 0, false);
		this.vctPassback = _is.read(cache_vctPassback, 1, false);
		// Passing the current value as the default keeps it when tag 2 is absent.
		this.bHasMore = _is.read(this.bHasMore, 2, false);
	}

	/**
	 * The single MsgFeedClient element is a shared type template for decoding list elements; it
	 * must stay unchanged.
	 */
	static ArrayList<MsgFeedClient> cache_vctMsgFeeds = new ArrayList<MsgFeedClient>();
	static
	{
		MsgFeedClient _MsgFeedclient0 = new MsgFeedClient();
		cache_vctMsgFeeds.add(_MsgFeedclient0);
	}
	static byte[] cache_vctPassback = new byte[1];
	static
	{
		cache_vctPassback[0] = 0;
	}
}
