package velrivel;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Coordinate struct. All three fields are always written, including the defaults.
 */
public final class GPS extends JceStruct{

	private static final long serialVersionUID = 0L;

	public GPS() {}

	public GPS(boolean bUse, double fLat, double fLon) {
		this.bUse = bUse;
		this.fLat = fLat;
		this.fLon = fLon;
	}

	public GPS(boolean bUse, double fLat) {
		this.bUse = bUse;
		this.fLat = fLat;
	}

	public GPS(boolean bUse) {
		this.bUse = bUse;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.bUse, 0);
		_os.write(this.fLat, 1);
		_os.write(this.fLon, 2);
	}

	public void readFrom(JceInputStream _is) {
		this.bUse = _is.read(this.bUse, 0, false);
		this.fLat = _is.read(this.fLat, 1, false);
		this.fLon = _is.read(this.fLon, 2, false);
	}

	public boolean bUse = false;
	/**
	 * The default of 900 is far outside the valid degree ranges for latitude and longitude. A
	 * reader can tell an unset value from a real coordinate.
	 */
	public double fLat = 900.0D;
	public double fLon = 900.0D;

}
