package solbedex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wraps a PrGetReq under tag 0; a null inner request writes nothing at all.
 */
public final class PrGetSvrReq extends JceStruct {

	private static final long serialVersionUID = 0L;
	static PrGetReq cache_stClientReq;
	@Nullable
	public PrGetReq stClientReq;

	public PrGetSvrReq() {
		stClientReq = null;
	}

	public PrGetSvrReq(PrGetReq stClientReq) {
		this.stClientReq = null;
		this.stClientReq = stClientReq;
	}

	@Override
	public void writeTo(JceOutputStream jceoutputstream) {
		if (stClientReq != null) {
			jceoutputstream.write(stClientReq, 0);
		}
	}

	@Override
	public void readFrom(JceInputStream jceinputstream) {
		// cache_stClientReq only tells read the type; the result is the decoded value or the
		// prototype.
		stClientReq = (PrGetReq) jceinputstream.read(cache_stClientReq, 0, false);
	}

	static {
		cache_stClientReq = new PrGetReq();
	}
}
