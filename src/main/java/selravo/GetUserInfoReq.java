package selravo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Both strings are optional; each is skipped on write when null and read back as null when absent.
 */
public final class GetUserInfoReq extends JceStruct {

	public GetUserInfoReq() {
	}

	public GetUserInfoReq(String strExkey) {
		this.strExkey = strExkey;
	}

	public GetUserInfoReq(String strExkey, String strLang) {
		this.strExkey = strExkey;
		this.strLang = strLang;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != this.strExkey) {
			_os.write(this.strExkey, 0);
		}
		if (null != this.strLang) {
			_os.write(this.strLang, 1);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.strExkey = _is.readString(0, false);
		this.strLang = _is.readString(1, false);
	}

	private static final long serialVersionUID = 0L;
	@Nullable
	public String strExkey = "";
	@Nullable
	public String strLang = "";
}
