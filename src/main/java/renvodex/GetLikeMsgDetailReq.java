package renvodex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Request body keyed by a share ID at tag 0 and an optional passback at tag 1.
 */
public final class GetLikeMsgDetailReq extends JceStruct
{
	private static final long serialVersionUID = 0L;
	
	@Nullable
	public String strMsgShareID = "";
	
	
	@Nullable
	public byte[] vctPassback = null;

	public GetLikeMsgDetailReq()
	{
	}

	public GetLikeMsgDetailReq(String strMsgShareID)
	{
		this.strMsgShareID = strMsgShareID;
	}

	public GetLikeMsgDetailReq(String strMsgShareID, byte[] vctPassback)
	{
		this.strMsgShareID = strMsgShareID;
		this.vctPassback = vctPassback;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		// An explicit null is not written; the empty-string default is.
		if (this.strMsgShareID != null)
		{
			_os.write(this.strMsgShareID, 0);
		}
		if (this.vctPassback != null)
		{
			_os.write(this.vctPassback, 1);
		}
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		// Not required, so an absent tag 0 yields the stream's default string rather than an
		// error.
		this.strMsgShareID = _is.readString(0, false);
		this.vctPassback = _is.read(cache_vctPassback, 1, false);
	}

	static byte[] cache_vctPassback = new byte[1];
	static
	{
		cache_vctPassback[0] = 0;
	}
}
