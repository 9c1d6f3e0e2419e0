package renvodex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import soldafen.MsgClient;

/**
 * Response body with tags 0 to 2; a reader built against this class depends on those numbers
 * staying fixed.
 */
public final class GetCommentListRsp extends JceStruct
{
	private static final long serialVersionUID = 0L;
	
	@Nullable
	public ArrayList<MsgClient> vctMsgCmts = null;
	
	@Nullable
	public byte[] vctPassback = null;
	
	/**
	 * Defaults to true, so a message that omits tag 2 reads as having more.
	 */
	public boolean bHasMore = true;

	public GetCommentListRsp()
	{
	}

	public GetCommentListRsp(ArrayList<MsgClient> vctMsgCmts)
	{
		this.vctMsgCmts = vctMsgCmts;
	}

	public GetCommentListRsp(ArrayList<MsgClient> vctMsgCmts, byte[] vctPassback)
	{
		this.vctMsgCmts = vctMsgCmts;
		this.vctPassback = vctPassback;
	}

	public GetCommentListRsp(ArrayList<MsgClient> vctMsgCmts, byte[] vctPassback, boolean bHasMore)
	{
		this.vctMsgCmts = vctMsgCmts;
		this.vctPassback = vctPassback;
		this.bHasMore = bHasMore;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		// Null fields are skipped on write and come back as null, since the reads are not
		// required.
		if (this.vctMsgCmts != null)
		{
			_os.write(this.vctMsgCmts, 0);
		}
		if (this.vctPassback != null)
		{
			_os.write(this.vctPassback, 1);
		}
		// Always written, unlike the nullable fields before it.
		_os.write(this.bHasMore, 2);
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		this.vctMsgCmts = (ArrayList<MsgClient>) _is.read(cache_vctMsgCmts, 0, false);
		this.vctPassback = _is.read(cache_vctPassback, 1, false);
		// Passing the current value as the default keeps it when tag 2 is absent.
		this.bHasMore = _is.read(this.bHasMore, 2, false);
	}

	/**
	 * The single MsgClient element acts as a type template for decoding list elements and is
	 * shared, so it must stay unchanged.
	 */
	static ArrayList<MsgClient> cache_vctMsgCmts = new ArrayList<MsgClient>();
	static
	{
		MsgClient _Msgcmts0 = new MsgClient();
		cache_vctMsgCmts.add(_Msgcmts0);
	}

	static byte[] cache_vctPassback = new byte[1];
	static
	{
		cache_vctPassback[0] = 0;
	}
}
