package velrivel;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Request made only of two int codes, and both are always written.
 */
public final class GetAdTransInfoReq extends JceStruct{

	private static final long serialVersionUID = 0L;

	public GetAdTransInfoReq() {}

	public GetAdTransInfoReq(int iNationCode, int iDistrictCode) {
		this.iNationCode = iNationCode;
		this.iDistrictCode = iDistrictCode;
	}

	public GetAdTransInfoReq(int iNationCode) {
		this.iNationCode = iNationCode;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.iNationCode, 0);
		_os.write(this.iDistrictCode, 1);
	}

	public void readFrom(JceInputStream _is) {
		this.iNationCode = _is.read(this.iNationCode, 0, false);
		this.iDistrictCode = _is.read(this.iDistrictCode, 1, false);
	}

	/**
	 * These defaults match those of GeoInfo, 156 and 0. Keep them the same if either one changes.
	 */
	public int iNationCode = 156;
	public int iDistrictCode = 0;

}
