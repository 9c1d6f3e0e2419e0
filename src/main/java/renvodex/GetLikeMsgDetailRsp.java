package renvodex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import soldafen.MsgUserInfo;

/**
 * Response body with tags 0 to 2, laid out like the comment-list response.
 */
public final class GetLikeMsgDetailRsp extends JceStruct
{
	private static final long serialVersionUID = 0L;
	
	@Nullable
	public ArrayList<MsgUserInfo> vctUsers = null;
	
	@Nullable
	public byte[] vctPassback = null;
	
	/**
	 * Defaults to true, so a message that omits tag 2 reads as having more.
	 */
	public boolean bHasMore = true;

	public GetLikeMsgDetailRsp()
	{
	}

	public GetLikeMsgDetailRsp(ArrayList<MsgUserInfo> vctUsers)
	{
		this.vctUsers = vctUsers;
	}

	public GetLikeMsgDetailRsp(ArrayList<MsgUserInfo> vctUsers, byte[] vctPassback)
	{
		this.vctUsers = vctUsers;
		this.vctPassback = vctPassback;
	}

	public GetLikeMsgDetailRsp(ArrayList<MsgUserInfo> vctUsers, byte[] vctPassback, boolean bHasMore)
	{
		this.vctUsers = vctUsers;
		this.vctPassback = vctPassback;
		this.bHasMore = bHasMore;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		if (this.vctUsers != null)
		{
			_os.write(this.vctUsers, 0);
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
		this.vctUsers = (ArrayList<MsgUserInfo>) _is.read(cache_vctUsers, 0, false);
		this.vctPassback = _is.read(cache_vctPassback, 1, false);
		// Passing the current value as the default keeps it when tag 2 is absent.
		this.bHasMore = _is.read(this.bHasMore, 2, false);
	}

	/**
	 * The single MsgUserInfo element is a shared type template for decoding list elements; it must
	 * not be changed.
	 */
	static ArrayList<MsgUserInfo> cache_vctUsers = new ArrayList<MsgUserInfo>();
	static
	{
		MsgUserInfo _MsgUserinfo0 = new MsgUserInfo();
		cache_vctUsers.add(_MsgUserinfo0);
	}

	static byte[] cache_vctPassback = new byte[1];
	static
	{
		cache_vctPassback[0] = 0;
	}
}
