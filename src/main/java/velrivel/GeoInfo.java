package velrivel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Geographic lookup result with nation, district and address.
 */
public final class GeoInfo extends JceStruct{

	private static final long serialVersionUID = 0L;

	public GeoInfo() {}

	public GeoInfo(int iNationCode, int iDistrictCode, String strAddress) {
		this.iNationCode = iNationCode;
		this.iDistrictCode = iDistrictCode;
		this.strAddress = strAddress;
	}

	public GeoInfo(int iNationCode, int iDistrictCode) {
		this.iNationCode = iNationCode;
		this.iDistrictCode = iDistrictCode;
	}

	public GeoInfo(int iNationCode) {
		this.iNationCode = iNationCode;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.iNationCode, 0);
		_os.write(this.iDistrictCode, 1);
		// Only the address can be null. When it is, tag 2 is left out and the reader gets null.
		if (null != this.strAddress) {
			_os.write(this.strAddress, 2);
		}
	}

	public void readFrom(JceInputStream _is) {
		this.iNationCode = _is.read(this.iNationCode, 0, false);
		this.iDistrictCode = _is.read(this.iDistrictCode, 1, false);
		this.strAddress = _is.readString(2, false);
	}

	/**
	 * When no value is given, the nation code defaults to 156 and the district code to 0, both on
	 * creation and when the tags are missing on read.
	 */
	public int iNationCode = 156;
	public int iDistrictCode = 0;

	@Nullable
	public String strAddress = "";

}
