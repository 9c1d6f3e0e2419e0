package welrelor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RecommendTrackListReq extends JceStruct
{
	private static final long serialVersionUID = 0L;

	public long uid = 0L;

	/**
	 * Nested struct written at tag 1 only when set, so a null passback sends uid alone.
	 */
	@Nullable
	public ListPassback passback = null;

	public RecommendTrackListReq()
	{
	}

	public RecommendTrackListReq(long uid)
	{
		this.uid = uid;
	}

	public RecommendTrackListReq(long uid, ListPassback passback)
	{
		this.uid = uid;
		this.passback = passback;
	}

	@Override
	public void writeTo(JceOutputStream jos)
	{
		jos.write(this.uid, 0);
		if (null != this.passback) {
			jos.write(this.passback, 1);
		}
	}

	/**
	 * Empty ListPassback used as the type sample for decoding tag 1, shared statically.
	 */
	static ListPassback cache_passback = new ListPassback();

	@Override
	public void readFrom(JceInputStream jis)
	{
		this.uid = jis.read(this.uid, 0, false);
		this.passback = ((ListPassback) jis.read(cache_passback, 1, false));
	}
}
