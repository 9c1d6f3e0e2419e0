package prilavo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import welrelor.TrackTabHeadRsp;

/**
 * Wraps one TrackTabHeadRsp under tag 0. When the field is null, nothing is written.
 */
public final class SvrTrackTabHeadRsp extends JceStruct
{
	private static final long serialVersionUID = 0L;
	static TrackTabHeadRsp cache_head_rsp;

	@Nullable
	public TrackTabHeadRsp head_rsp = null;

	public SvrTrackTabHeadRsp()
	{
	}

	public SvrTrackTabHeadRsp(TrackTabHeadRsp head_rsp)
	{
		this.head_rsp = head_rsp;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (null != this.head_rsp)
		{
			_os.write(this.head_rsp, 0);
		}
	}

	static
	{
		cache_head_rsp = new TrackTabHeadRsp();
	}

	public void readFrom(JceInputStream _is)
	{
		// Tag 0 is optional, so an absent tag gives null. cache_head_rsp serves only as the type
		// template.
		this.head_rsp = (TrackTabHeadRsp) _is.read(cache_head_rsp, 0, false);
	}
}
