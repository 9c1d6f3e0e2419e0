package prilavo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import welrelor.TrackTabHeadReq;

/**
 * Carries head_req at tag 0 and qua at tag 1. Null fields are left out of the output.
 */
public final class SvrTrackTabHeadReq extends JceStruct
{
	private static final long serialVersionUID = 0L;
	static TrackTabHeadReq cache_head_req;

	@Nullable
	public TrackTabHeadReq head_req = null;
	@Nullable
	public String qua = "";

	public SvrTrackTabHeadReq()
	{
	}

	public SvrTrackTabHeadReq(TrackTabHeadReq head_req, String qua)
	{
		this.head_req = head_req;
		this.qua = qua;
	}

	/**
	 * qua stays "", so tag 1 is still emitted.
	 */
	public SvrTrackTabHeadReq(TrackTabHeadReq head_req)
	{
		this.head_req = head_req;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (null != this.head_req)
		{
			_os.write(this.head_req, 0);
		}
		if (null != this.qua)
		{
			_os.write(this.qua, 1);
		}
	}

	static
	{
		cache_head_req = new TrackTabHeadReq();
	}

	/**
	 * Reads tags in writeTo order. A missing optional tag leaves its field null.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.head_req = (TrackTabHeadReq) _is.read(cache_head_req, 0, false);
		this.qua = _is.readString(1, false);
	}
}
