package welrelor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags are uid 0, guid 1 and binPassback 2. guid and binPassback are written only when non-null,
 * so a default instance still sends tag 1 as an empty string.
 */
public final class QQMusicILikeGetReq extends JceStruct
{
	private static final long serialVersionUID = 0L;

	public long uid = 0L;

	@Nullable
	public String guid = "";

	@Nullable
	public byte[] binPassback = null;

	public QQMusicILikeGetReq()
	{
	}

	public QQMusicILikeGetReq(long uid)
	{
		this.uid = uid;
	}

	public QQMusicILikeGetReq(long uid, String guid)
	{
		this.uid = uid;
		this.guid = guid;
	}

	public QQMusicILikeGetReq(long uid, String guid, byte[] binPassback)
	{
		this.uid = uid;
		this.guid = guid;
		this.binPassback = binPassback;
	}

	@Override
	public void writeTo(JceOutputStream jos)
	{
		jos.write(this.uid, 0);
		if (null != this.guid) {
			jos.write(this.guid, 1);
		}
		if (null != this.binPassback) {
			jos.write(this.binPassback, 2);
		}
	}

	/**
	 * Sample byte array naming the type of tag 2 for decoding.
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
		this.guid = jis.readString(1, false);
		this.binPassback = jis.read(cache_binPassback, 2, false);
	}
}
