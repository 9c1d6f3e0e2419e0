package dorroto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Coordinate pair with both values always written. A missing tag on read keeps the current field
 * value, which starts at 0.0.
 */
public final class GpsInfo extends JceStruct {

    public GpsInfo() {
    }

    public GpsInfo(double dLat) {
        this.dLat = dLat;
    }

    public GpsInfo(double dLat, double dLon) {
        this.dLat = dLat;
        this.dLon = dLon;
    }

    public double dLat = 0.0d;
    public double dLon = 0.0d;

    private static final long serialVersionUID = 0L;

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.dLat, 0);
        _os.write(this.dLon, 1);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each read passes the existing value as its fallback, so a partial message overwrites
        // only the tags it contains.
        this.dLat = _is.read(this.dLat, 0, false);
        this.dLon = _is.read(this.dLon, 1, false);
    }
}
