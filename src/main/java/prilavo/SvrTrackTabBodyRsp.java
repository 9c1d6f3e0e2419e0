package prilavo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import welrelor.TrackTabBodyRsp;

/**
 * Wraps one TrackTabBodyRsp under tag 0. It is omitted from the output when null.
 */
public final class SvrTrackTabBodyRsp extends JceStruct
{
	private static final long serialVersionUID = 0L;
	static TrackTabBodyRsp cache_body_rsp;

	@Nullable
	public TrackTabBodyRsp body_rsp = null;

	public SvrTrackTabBodyRsp()
	{
	}

	public SvrTrackTabBodyRsp(TrackTabBodyRsp body_rsp)
	{
		this.body_rsp = body_rsp;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (null != this.body_rsp)
		{
			_os.write(this.body_rsp, 0);
		}
	}

	static
	{
		cache_body_rsp = new TrackTabBodyRsp();
	}

	public void readFrom(JceInputStream _is)
	{
		// Tag 0 is optional, so an absent tag gives null. cache_body_rsp only tells the reader
		// which type to decode.
		this.body_rsp = (TrackTabBodyRsp) _is.read(cache_body_rsp, 0, false);
	}
}
