package solbedex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wraps a PrSetReq under tag 0; null inner request writes an empty struct.
 */
public final class PrSetSvrReq extends JceStruct {

	private static final long serialVersionUID = 0L;
	static PrSetReq cache_stClientReq;
	@Nullable
	public PrSetReq stClientReq;

	public PrSetSvrReq() {
		stClientReq = null;
	}

	public PrSetSvrReq(PrSetReq stClientReq) {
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
		// cache_stClientReq is a static type prototype shared by all instances.
		stClientReq = (PrSetReq) jceinputstream.read(cache_stClientReq, 0, false);
	}

	static {
		cache_stClientReq = new PrSetReq();
	}
}
