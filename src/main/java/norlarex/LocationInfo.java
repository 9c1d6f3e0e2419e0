package norlarex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LocationInfo extends JceStruct {
	private static final long serialVersionUID = 0L;

	public long iAreaCode = 0L;

	/**
	 * The coordinates go out at tags 1 and 2. They stay 0.0 after a read that finds neither tag.
	 */
	public double dLat = 0.0D;

	public double dLon = 0.0D;

	@Nullable
	public String strPoiId = "";

	@Nullable
	public String strPoiName = "";

	public LocationInfo() {
	}

	public LocationInfo(long iAreaCode) {
		this.iAreaCode = iAreaCode;
	}

	public LocationInfo(long iAreaCode, double dLat) {
		this.iAreaCode = iAreaCode;
		this.dLat = dLat;
	}

	public LocationInfo(long iAreaCode, double dLat, double dLon) {
		this.iAreaCode = iAreaCode;
		this.dLat = dLat;
		this.dLon = dLon;
	}

	public LocationInfo(long iAreaCode, double dLat, double dLon, String strPoiId) {
		this.iAreaCode = iAreaCode;
		this.dLat = dLat;
		this.dLon = dLon;
		this.strPoiId = strPoiId;
	}

	public LocationInfo(long iAreaCode, double dLat, double dLon, String strPoiId, String strPoiName) {
		this.iAreaCode = iAreaCode;
		this.dLat = dLat;
		this.dLon = dLon;
		this.strPoiId = strPoiId;
		this.strPoiName = strPoiName;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(iAreaCode, 0);
		_os.write(dLat, 1);
		_os.write(dLon, 2);
		if (null !=  strPoiId) {
			_os.write(strPoiId, 3);
		}
		if (null !=  strPoiName) {
			_os.write(strPoiName, 4);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		iAreaCode = _is.read(iAreaCode, 0, false);
		dLat = _is.read(dLat, 1, false);
		dLon = _is.read(dLon, 2, false);
		// The strings are read without a fallback value, unlike the numeric fields above.
		strPoiId = _is.readString(3, false);
		strPoiName = _is.readString(4, false);
	}
}
