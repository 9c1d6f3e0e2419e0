package renvolin;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Address parts serialized as JCE tags 0 to 3, from country down to district. These tag numbers
 * must match between writeTo, readFrom and any peer.
 */
public final class AddrInfo extends JceStruct {

    private static final long serialVersionUID = 0L;
    
    @Nullable
    public String strCountry = "";
    @Nullable
    public String strProvince = "";
    @Nullable
    public String strCity = "";
    @Nullable
    public String strDistrict = "";

    public AddrInfo() {
    }

    public AddrInfo(String strCountry) {
        this.strCountry = strCountry;
    }

    public AddrInfo(String strCountry, String strProvince) {
        this.strCountry = strCountry;
        this.strProvince = strProvince;
    }

    public AddrInfo(String strCountry, String strProvince, String strCity) {
        this.strCountry = strCountry;
        this.strProvince = strProvince;
        this.strCity = strCity;
    }

    public AddrInfo(String strCountry, String strProvince, String strCity, String strDistrict) {
        this.strCountry = strCountry;
        this.strProvince = strProvince;
        this.strCity = strCity;
        this.strDistrict = strDistrict;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null field is skipped, so its tag is absent on the wire. Every tag is read as
        // optional, so an absent tag is accepted.
        if (null != this.strCountry) {
            _os.write(this.strCountry, 0);
        }
        if (null != this.strProvince) {
            _os.write(this.strProvince, 1);
        }
        if (null != this.strCity) {
            _os.write(this.strCity, 2);
        }
        if (null != this.strDistrict) {
            _os.write(this.strDistrict, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.strCountry = _is.readString(0, false);
        this.strProvince = _is.readString(1, false);
        this.strCity = _is.readString(2, false);
        this.strDistrict = _is.readString(3, false);
    }
}
