package renvodex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Request body in which the passback comes first, at tag 0, and the extension map is at tag 1.
 */
public final class MessageGetListReq extends JceStruct
{
	private static final long serialVersionUID = 0L;
	
	@Nullable
	public byte[] vctPassback = null;
	
	@Nullable
	public Map<String,byte[]> mapExtent = null;

	public MessageGetListReq()
	{
	}

	public MessageGetListReq(byte[] vctPassback)
	{
		this.vctPassback = vctPassback;
	}

	public MessageGetListReq(byte[] vctPassback, Map<String,byte[]> mapExtent)
	{
		this.vctPassback = vctPassback;
		this.mapExtent = mapExtent;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		if (this.vctPassback != null)
		{
			_os.write(this.vctPassback, 0);
		}
		// A null map is omitted, while an empty map is still written at tag 1.
		if (this.mapExtent != null)
		{
			_os.write(this.mapExtent, 1);
		}
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		this.vctPassback = _is.read(cache_vctPassback, 0, false);
		// The unchecked cast assumes the stream holds String keys with byte[] values, matching the
		// template.
		this.mapExtent = (Map<String,byte[]>) _is.read(cache_mapExtent, 1, false);
	}

	static byte[] cache_vctPassback = new byte[1];
	static
	{
		cache_vctPassback[0] = 0;
	}
	/**
	 * The single entry, an empty key with a one-byte value, only gives the reader the key and
	 * value types; it is shared and must not be changed.
	 */
	static Map<String,byte[]> cache_mapExtent = new HashMap<String,byte[]>();
	static
	{
		byte[] _valueMapExtent0 = new byte[1];
		_valueMapExtent0[0] = 0;
		cache_mapExtent.put("", _valueMapExtent0);
	}
}
