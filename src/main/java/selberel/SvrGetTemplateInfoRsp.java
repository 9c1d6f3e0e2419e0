package selberel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wraps a GetTemplateInfoRsp as tag 0; readFrom accepts a stream where the tag is missing.
 */
public final class SvrGetTemplateInfoRsp extends JceStruct {
	private static final long serialVersionUID = 0L;
	/**
	 * Shared static template naming the decode type for tag 0.
	 */
	static GetTemplateInfoRsp cache_cliRsp = new GetTemplateInfoRsp();
	@Nullable
	public GetTemplateInfoRsp cliRsp = null;

	public SvrGetTemplateInfoRsp() {
	}

	public SvrGetTemplateInfoRsp(GetTemplateInfoRsp cliRsp) {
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
		this.cliRsp = (GetTemplateInfoRsp) _is.read(cache_cliRsp, 0, false);
	}
}
