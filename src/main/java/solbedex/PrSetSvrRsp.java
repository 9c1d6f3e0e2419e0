package solbedex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wraps a PrSetRsp under tag 0; null inner response writes an empty struct.
 */
public final class PrSetSvrRsp extends JceStruct {

	private static final long serialVersionUID = 0L;
	static PrSetRsp cache_stClientRsp;
	@Nullable
	public PrSetRsp stClientRsp;

	public PrSetSvrRsp() {
		stClientRsp = null;
	}

	public PrSetSvrRsp(PrSetRsp stClientRsp) {
		this.stClientRsp = null;
		this.stClientRsp = stClientRsp;
	}

	@Override
	public void writeTo(JceOutputStream jceoutputstream) {
		if (stClientRsp != null) {
			jceoutputstream.write(stClientRsp, 0);
		}
	}

	@Override
	public void readFrom(JceInputStream jceinputstream) {
		// The static prototype tells read to decode a PrSetRsp.
		stClientRsp = (PrSetRsp) jceinputstream.read(cache_stClientRsp, 0, false);
	}

	static {
		cache_stClientRsp = new PrSetRsp();
	}
}
