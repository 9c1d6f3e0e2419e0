package welrelor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class KGUgcListGetReq extends JceStruct
{
	private static final long serialVersionUID = 0L;

	public long uid = 0L;

	@Nullable
	public byte[] binPassback = null;

	public KGUgcListGetReq()
	{
	}

	public KGUgcListGetReq(long uid)
	{
		this.uid = uid;
	}

	public KGUgcListGetReq(long uid, byte[] binPassback)
	{
		this.uid = uid;
		this.binPassback = binPassback;
	}

	@Override
	public void writeTo(JceOutputStream jos)
	{
		jos.write(this.uid, 0);
		// A null binPassback sends no tag 1.
		if (null != this.binPassback) {
			jos.write(this.binPassback, 1);
		}
	}

	/**
	 * The one-byte sample only marks tag 1 as a byte array for jis.read. Its contents are never
	 * the decoded value.
	 */
	static byte[] cache_binPassback;

	static {
		cache_binPassback = new byte[1];
		cache_binPassback[0] = 0;
	}

	@Override
	public void readFrom(JceInputStream jis)
	{
		this.uid = jis.read(this.uid, 0, false);
		this.binPassback = jis.read(cache_binPassback, 1, false);
	}
}
