package velrivel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Response with a single address string under tag 0.
 */
public final class GetAdTransInfoRsp extends JceStruct{

	private static final long serialVersionUID = 0L;

	public GetAdTransInfoRsp() {}

	public GetAdTransInfoRsp(String strAddress) {
		this.strAddress = strAddress;
	}

	public void writeTo(JceOutputStream _os) {
		// A null address is left out. readString then gives null, not the empty default.
		if (null != this.strAddress) {
			_os.write(this.strAddress, 0);
		}
	}

	public void readFrom(JceInputStream _is) {
		this.strAddress = _is.readString(0, false);
	}

	@Nullable
	public String strAddress = "";

}
