package ralbetra;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Location with latitude, longitude and area code at tags 0 to 2.
 */
public final class LocationInfo extends JceStruct {
    private static final long serialVersionUID = 0L;
    public double fLat = 0.0D;
    public double fLon = 0.0D;
    public long iAreaCode = 0L;

    public LocationInfo() {
    }

    public LocationInfo(double fLat) {
        this.fLat = fLat;
    }

    public LocationInfo(double fLat, double fLon) {
        this.fLat = fLat;
        this.fLon = fLon;
    }

    public LocationInfo(double fLat, double fLon, long iAreaCode) {
        this.fLat = fLat;
        this.fLon = fLon;
        this.iAreaCode = iAreaCode;
    }

    /**
     * All three fields are primitives and are always written, including zeros.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.fLat, 0);
        _os.write(this.fLon, 1);
        _os.write(this.iAreaCode, 2);
    }

    /**
     * Missing tags leave the current field values unchanged, so a fresh instance falls back to 0.
     */
    public void readFrom(JceInputStream _is) {
        this.fLat = _is.read(this.fLat, 0, false);
        this.fLon = _is.read(this.fLon, 1, false);
        this.iAreaCode = _is.read(this.iAreaCode, 2, false);
    }
}
