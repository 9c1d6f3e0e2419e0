package renvodex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Request body with a uUID at tag 0 and an optional passback at tag 1.
 */
public final class GetMsgFeedsReq extends JceStruct
{
	private static final long serialVersionUID = 0L;
	
	public long uUID = 0L;
	
	@Nullable
	public byte[] vctPassback = null;

	public GetMsgFeedsReq()
	{
	}

	public GetMsgFeedsReq(long uUID)
	{
		this.uUID = uUID;
	}

	public GetMsgFeedsReq(long uUID, byte[] vctPassback)
	{
		this.uUID = uUID;
		this.vctPassback = vctPassback;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.uUID, 0);
		// A null passback is left out of the stream entirely.
		if (this.vctPassback != null)
		{
			_os.write(this.vctPassback, 1);
		}
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		this.uUID = _is.read(this.uUID, 0, false);
		// The one-byte cache gives the reader the expected type only and is shared by all
		// instances.
		this.vctPassback = _is.read(cache_vctPassback, 1, false);
	}

	static byte[] cache_vctPassback = new byte[1];
	static
	{
		cache_vctPassback[0] = 0;
	}
}
