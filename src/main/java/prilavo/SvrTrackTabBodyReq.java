package prilavo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import welrelor.TrackTabBodyReq;

/**
 * Carries body_req at tag 0 and qua at tag 1. Null fields are skipped when writing.
 */
public final class SvrTrackTabBodyReq extends JceStruct
{
	private static final long serialVersionUID = 0L;
	static TrackTabBodyReq cache_body_req;

	@Nullable
	public TrackTabBodyReq body_req = null;
	@Nullable
	public String qua = "";

	public SvrTrackTabBodyReq()
	{
	}

	public SvrTrackTabBodyReq(TrackTabBodyReq body_req, String qua)
	{
		this.body_req = body_req;
		this.qua = qua;
	}

	/**
	 * Leaves qua as "", which is still sent as tag 1.
	 */
	public SvrTrackTabBodyReq(TrackTabBodyReq body_req)
	{
		this.body_req = body_req;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (null != this.body_req)
		{
			_os.write(this.body_req, 0);
		}
		if (null != this.qua)
		{
			_os.write(this.qua, 1);
		}
	}

	static
	{
		cache_body_req = new TrackTabBodyReq();
	}

	/**
	 * Reads tags in the same order writeTo emits them. Both tags are optional, so an absent one
	 * yields null.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.body_req = (TrackTabBodyReq) _is.read(cache_body_req, 0, false);
		this.qua = _is.readString(1, false);
	}
}
