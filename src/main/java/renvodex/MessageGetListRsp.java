package renvodex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import soldafen.MsgClient;
import soldafen.MsgNewCommentInfo;

/**
 * Response body with tags 0 to 4. The flag sits at tag 1 and the passback at tag 2, which is a
 * different order from the other list responses.
 */
public final class MessageGetListRsp extends JceStruct
{
	private static final long serialVersionUID = 0L;
	
	@Nullable
	public ArrayList<MsgClient> vctMessage = null;
	
	/**
	 * Defaults to true, so a message that omits tag 1 reads as having more.
	 */
	public boolean bHasMore = true;
	
	@Nullable
	public byte[] vctPassback = null;
	
	/**
	 * Zero is both the default and the value kept when tag 3 is absent.
	 */
	public long uLastTimestamp = 0L;
	
	@Nullable
	public MsgNewCommentInfo stNewCmtInfo = null;

	public MessageGetListRsp()
	{
	}

	public MessageGetListRsp(ArrayList<MsgClient> vctMessage)
	{
		this.vctMessage = vctMessage;
	}

	public MessageGetListRsp(ArrayList<MsgClient> vctMessage, boolean bHasMore)
	{
		this.vctMessage = vctMessage;
		this.bHasMore = bHasMore;
	}

	public MessageGetListRsp(ArrayList<MsgClient> vctMessage, boolean bHasMore, byte[] vctPassback)
	{
		this.vctMessage = vctMessage;
		this.bHasMore = bHasMore;
		this.vctPassback = vctPassback;
	}

	public MessageGetListRsp(ArrayList<MsgClient> vctMessage, boolean bHasMore, byte[] vctPassback, long uLastTimestamp)
	{
		this.vctMessage = vctMessage;
		this.bHasMore = bHasMore;
		this.vctPassback = vctPassback;
		this.uLastTimestamp = uLastTimestamp;
	}

	public MessageGetListRsp(ArrayList<MsgClient> vctMessage, boolean bHasMore, byte[] vctPassback, long uLastTimestamp, MsgNewCommentInfo stNewCmtInfo)
	{
		this.vctMessage = vctMessage;
		this.bHasMore = bHasMore;
		this.vctPassback = vctPassback;
		this.uLastTimestamp = uLastTimestamp;
		this.stNewCmtInfo = stNewCmtInfo;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		if (this.vctMessage != null)
		{
			_os.write(this.vctMessage, 0);
		}
		// The flag and the timestamp are always written; only the list, the passback and
		// stNewCmtInfo can be omitted.
		_os.write(this.bHasMore, 1);
		if (this.vctPassback != null)
		{
			_os.write(this.vctPassback, 2);
		}
		_os.write(this.uLastTimestamp, 3);
		if (this.stNewCmtInfo != null)
		{
			_os.write(this.stNewCmtInfo, 4);
		}
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		this.vctMessage = (ArrayList<MsgClient>) _is.read(cache_vctMessage, 0, false);
		// Passing the current field values as defaults means an absent tag keeps what the object
		// already held.
		this.bHasMore = _is.read(this.bHasMore, 1, false);
		this.vctPassback = _is.read(cache_vctPassback, 2, false);
		this.uLastTimestamp = _is.read(this.uLastTimestamp, 3, false);
		// The struct read uses cache_stNewCmtInfo as its type template; the cast depends on tag 4
		// holding a MsgNewCommentInfo.
		this.stNewCmtInfo = (MsgNewCommentInfo) _is.read(cache_stNewCmtInfo, 4, false);
	}

	/**
	 * The single MsgClient element is a shared type template for decoding list elements; it must
	 * not be changed.
	 */
	static ArrayList<MsgClient> cache_vctMessage = new ArrayList<MsgClient>();
	static
	{
		MsgClient _Messageclient0 = new MsgClient();
		cache_vctMessage.add(_Messageclient0);
	}

	static byte[] cache_vctPassback = new byte[1];
	static
	{
		cache_vctPassback[0] = 0;
	}

	/**
	 * A shared template instance for the tag 4 read that is never handed out to callers.
	 */
	static MsgNewCommentInfo cache_stNewCmtInfo = new MsgNewCommentInfo();
}
