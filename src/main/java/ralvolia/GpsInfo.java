package ralvolia;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Two doubles under tags 0 and 1, both always written. The wire layout matches UserGps.
 */
public final class GpsInfo extends JceStruct {
   private static final long serialVersionUID = 0L;
   public double fLat;
   public double fLon;

   public GpsInfo() {
      this.fLat = 0.0D;
      this.fLon = 0.0D;
   }

   /**
    * fLon stays 0.0 with this constructor.
    */
   public GpsInfo(double fLat) {
      this.fLat = fLat;
      this.fLon = 0.0D;
   }

   public GpsInfo(double fLat, double fLon) {
      this.fLat = fLat;
      this.fLon = fLon;
   }

   public void writeTo(JceOutputStream _os) {
      _os.write(this.fLat, 0);
      _os.write(this.fLon, 1);
   }

   public void readFrom(JceInputStream _is) {
      this.fLat = _is.read(this.fLat, 0, false);
      this.fLon = _is.read(this.fLon, 1, false);
   }
}
