package welrelor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wraps one byte array at tag 0. A null vctData encodes as a struct with no fields.
 */
public final class ListPassback extends JceStruct
{
	private static final long serialVersionUID = 0L;

	@Nullable
	public byte[] vctData = null;

	public ListPassback()
	{
	}

	public ListPassback(byte[] vctData)
	{
		this.vctData = vctData;
	}

	@Override
	public void writeTo(JceOutputStream jos)
	{
		if (null != this.vctData) {
			jos.write(this.vctData, 0);
		}
	}

	/**
	 * Type sample for jis.read, shared across instances.
	 */
	static byte[] cache_vctData;

	static {
		cache_vctData = new byte[1];
		cache_vctData[0] = 0;
	}

	@Override
	public void readFrom(JceInputStream jis)
	{
		this.vctData = jis.read(cache_vctData, 0, false);
	}
}
