package solbedex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wraps a PrGetRsp under tag 0; a null inner response writes an empty struct.
 */
public final class PrGetSvrRsp extends JceStruct {

	private static final long serialVersionUID = 0L;
	static PrGetRsp cache_stClientRsp;
	@Nullable
	public PrGetRsp stClientRsp;

	public PrGetSvrRsp() {
		stClientRsp = null;
	}

	public PrGetSvrRsp(PrGetRsp stClientRsp) {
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
		// The shared static prototype tells read which type to decode into.
		stClientRsp = (PrGetRsp) jceinputstream.read(cache_stClientRsp, 0, false);
	}

	static {
		cache_stClientRsp = new PrGetRsp();
	}
}
