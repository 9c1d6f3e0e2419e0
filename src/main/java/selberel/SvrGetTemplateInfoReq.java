package selberel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Carries the client template request plus client identity strings in tags 0 to 2; tag numbers
 * must stay fixed.
 */
public final class SvrGetTemplateInfoReq extends JceStruct {
	private static final long serialVersionUID = 0L;
	static GetTemplateInfoReq cache_cliReq = new GetTemplateInfoReq();
	@Nullable
	public GetTemplateInfoReq cliReq = null;
	//unique identify client info
	@Nullable
	public String strQua = "";
	@Nullable
	public String strDeviceInfo = "";

	public SvrGetTemplateInfoReq() {
	}

	public SvrGetTemplateInfoReq(GetTemplateInfoReq cliReq) {
		this.cliReq = cliReq;
	}

	public SvrGetTemplateInfoReq(GetTemplateInfoReq cliReq, String strQua) {
		this.cliReq = cliReq;
		this.strQua = strQua;
	}

	public SvrGetTemplateInfoReq(GetTemplateInfoReq cliReq, String strQua, String strDeviceInfo) {
		this.cliReq = cliReq;
		this.strQua = strQua;
		this.strDeviceInfo = strDeviceInfo;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != this.cliReq) {
			_os.write(this.cliReq, 0);
		}
		// Strings default to empty but may be set to null, in which case that tag is left out.
		if (null != this.strQua) {
			_os.write(this.strQua, 1);
		}
		if (null != this.strDeviceInfo) {
			_os.write(this.strDeviceInfo, 2);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.cliReq = (GetTemplateInfoReq) _is.read(cache_cliReq, 0, false);
		this.strQua = _is.readString(1, false);
		this.strDeviceInfo = _is.readString(2, false);
	}
}
