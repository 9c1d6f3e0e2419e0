package selberel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wraps a GetFontInfoRsp as tag 0. A null cliRsp is not written at all.
 */
public final class SvrGetFontInfoRsp extends JceStruct {
	private static final long serialVersionUID = 0L;
	/**
	 * Template object telling the reader which type to decode tag 0 into; not the result.
	 */
	static GetFontInfoRsp cache_cliRsp = new GetFontInfoRsp();
	@Nullable
	public GetFontInfoRsp cliRsp = null;

	public SvrGetFontInfoRsp() {
	}

	public SvrGetFontInfoRsp(GetFontInfoRsp cliRsp) {
		this.cliRsp = cliRsp;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != this.cliRsp) {
			_os.write(this.cliRsp, 0);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.cliRsp = (GetFontInfoRsp) _is.read(cache_cliRsp, 0, false);
	}
}
