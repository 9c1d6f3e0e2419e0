package selberel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wraps a GetFontInfoReq as field tag 0; the tag number must match the peer's definition.
 */
public final class SvrGetFontInfoReq extends JceStruct {
	private static final long serialVersionUID = 0L;
	static GetFontInfoReq cache_cliReq = new GetFontInfoReq();
	@Nullable
	public GetFontInfoReq cliReq = null;

	public SvrGetFontInfoReq() {
	}

	public SvrGetFontInfoReq(GetFontInfoReq cliReq) {
		this.cliReq = cliReq;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != this.cliReq) {
			_os.write(this.cliReq, 0);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Optional read; cache_cliReq only supplies the type to decode into.
		this.cliReq = (GetFontInfoReq) _is.read(cache_cliReq, 0, false);
	}
}
