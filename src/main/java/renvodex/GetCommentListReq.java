package renvodex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Request body whose fields travel under JCE tags 0 and 1; writeTo and readFrom must keep the same
 * tag per field.
 */
public final class GetCommentListReq extends JceStruct
{
	private static final long serialVersionUID = 0L;
	
	public long uUID = 0L;
	
	@Nullable
	public byte[] vctPassback = null;

	public GetCommentListReq()
	{
	}

	public GetCommentListReq(long uUID)
	{
		this.uUID = uUID;
	}

	public GetCommentListReq(long uUID, byte[] vctPassback)
	{
		this.uUID = uUID;
		this.vctPassback = vctPassback;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.uUID, 0);
		// A null passback leaves tag 1 out of the stream, so the reader gets nothing for that tag.
		if (this.vctPassback != null)
		{
			_os.write(this.vctPassback, 1);
		}
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		this.uUID = _is.read(this.uUID, 0, false);
		// The one-byte cache only tells the reader the expected type; it is shared across
		// instances and must not be changed.
		this.vctPassback = _is.read(cache_vctPassback, 1, false);
	}

	static byte[] cache_vctPassback = new byte[1];
	static
	{
		cache_vctPassback[0] = 0;
	}
}
