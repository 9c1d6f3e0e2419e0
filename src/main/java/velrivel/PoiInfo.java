package velrivel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Point-of-interest struct with a title and an address string.
 */
public final class PoiInfo extends JceStruct{

	private static final long serialVersionUID = 0L;

	public PoiInfo() {
	}

	public PoiInfo(String strTitle, String strAddr) {
		this.strTitle = strTitle;
		this.strAddr = strAddr;
	}

	public PoiInfo(String strTitle) {
		this.strTitle = strTitle;
	}

	public void writeTo(JceOutputStream _os) {
		// Each string is written only when it is not null. On read, a missing tag gives null in
		// place of the empty default.
		if (null != this.strTitle) {
			_os.write(this.strTitle, 0);
		}
		if (null != this.strAddr) {
			_os.write(this.strAddr, 1);
		}
	}

	public void readFrom(JceInputStream _is) {
		this.strTitle = _is.readString(0, false);
		this.strAddr = _is.readString(1, false);
	}

	@Nullable
	public String strTitle = "";

	@Nullable
	public String strAddr = "";

}
