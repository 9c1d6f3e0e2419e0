package dorvelix;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Seven string lists at tags 0 to 6; readFrom marks every one of them as required.
 */
public final class ExpressIpInfo extends JceStruct {
    private static final long serialVersionUID = 0;
    
    @Nullable
    public ArrayList<String> vctMobile;
    @Nullable
    public ArrayList<String> vctMobileBak;
    @Nullable
    public ArrayList<String> vctOptimal;
    @Nullable
    public ArrayList<String> vctTelcom;
    @Nullable
    public ArrayList<String> vctTelcomBak;
    @Nullable
    public ArrayList<String> vctUnicom;
    @Nullable
    public ArrayList<String> vctUnicomBak;
    /**
     * Type templates for readFrom; each holds one sample entry and is never handed out.
     */
    static ArrayList<String> cache_vctOptimal = new ArrayList<>();
    static ArrayList<String> cache_vctTelcom;
    static ArrayList<String> cache_vctUnicom;
    static ArrayList<String> cache_vctMobile;
    static ArrayList<String> cache_vctTelcomBak;
    static ArrayList<String> cache_vctUnicomBak;
    static ArrayList<String> cache_vctMobileBak;

    /**
     * All lists start null. Unlike most structs here, writeTo has no null checks, so callers
     * should fill every list before writing.
     */
    public ExpressIpInfo() {
        this.vctOptimal = null;
        this.vctTelcom = null;
        this.vctUnicom = null;
        this.vctMobile = null;
        this.vctTelcomBak = null;
        this.vctUnicomBak = null;
        this.vctMobileBak = null;
    }

    public ExpressIpInfo(ArrayList<String> vctOptimal) {
        this.vctOptimal = null;
        this.vctTelcom = null;
        this.vctUnicom = null;
        this.vctMobile = null;
        this.vctTelcomBak = null;
        this.vctUnicomBak = null;
        this.vctMobileBak = null;
        this.vctOptimal = vctOptimal;
    }

    public ExpressIpInfo(ArrayList<String> vctOptimal, ArrayList<String> vctTelcom) {
        this.vctOptimal = null;
        this.vctTelcom = null;
        this.vctUnicom = null;
        this.vctMobile = null;
        this.vctTelcomBak = null;
        this.vctUnicomBak = null;
        this.vctMobileBak = null;
        this.vctOptimal = vctOptimal;
        this.vctTelcom = vctTelcom;
    }

    public ExpressIpInfo(ArrayList<String> vctOptimal, ArrayList<String> vctTelcom, ArrayList<String> vctUnicom) {
        this.vctOptimal = null;
        this.vctTelcom = null;
        this.vctUnicom = null;
        this.vctMobile = null;
        this.vctTelcomBak = null;
        this.vctUnicomBak = null;
        this.vctMobileBak = null;
        this.vctOptimal = vctOptimal;
        this.vctTelcom = vctTelcom;
        this.vctUnicom = vctUnicom;
    }

    public ExpressIpInfo(ArrayList<String> vctOptimal, ArrayList<String> vctTelcom, ArrayList<String> vctUnicom, ArrayList<String> vctMobile) {
        this.vctOptimal = null;
        this.vctTelcom = null;
        this.vctUnicom = null;
        this.vctMobile = null;
        this.vctTelcomBak = null;
        this.vctUnicomBak = null;
        this.vctMobileBak = null;
        this.vctOptimal = vctOptimal;
        this.vctTelcom = vctTelcom;
        this.vctUnicom = vctUnicom;
        this.vctMobile = vctMobile;
    }

    public ExpressIpInfo(ArrayList<String> vctOptimal, ArrayList<String> vctTelcom, ArrayList<String> vctUnicom, ArrayList<String> vctMobile, ArrayList<String> vctTelcomBak) {
        this.vctOptimal = null;
        this.vctTelcom = null;
        this.vctUnicom = null;
        this.vctMobile = null;
        this.vctTelcomBak = null;
        this.vctUnicomBak = null;
        this.vctMobileBak = null;
        this.vctOptimal = vctOptimal;
        this.vctTelcom = vctTelcom;
        this.vctUnicom = vctUnicom;
        this.vctMobile = vctMobile;
        this.vctTelcomBak = vctTelcomBak;
    }

    public ExpressIpInfo(ArrayList<String> vctOptimal, ArrayList<String> vctTelcom, ArrayList<String> vctUnicom, ArrayList<String> vctMobile, ArrayList<String> vctTelcomBak, ArrayList<String> vctUnicomBak) {
        this.vctOptimal = null;
        this.vctTelcom = null;
        this.vctUnicom = null;
        this.vctMobile = null;
        this.vctTelcomBak = null;
        this.vctUnicomBak = null;
        this.vctMobileBak = null;
        this.vctOptimal = vctOptimal;
        this.vctTelcom = vctTelcom;
        this.vctUnicom = vctUnicom;
        this.vctMobile = vctMobile;
        this.vctTelcomBak = vctTelcomBak;
        this.vctUnicomBak = vctUnicomBak;
    }

    public ExpressIpInfo(ArrayList<String> vctOptimal, ArrayList<String> vctTelcom, ArrayList<String> vctUnicom, ArrayList<String> vctMobile, ArrayList<String> vctTelcomBak, ArrayList<String> vctUnicomBak, ArrayList<String> vctMobileBak) {
        this.vctOptimal = null;
        this.vctTelcom = null;
        this.vctUnicom = null;
        this.vctMobile = null;
        this.vctTelcomBak = null;
        this.vctUnicomBak = null;
        this.vctMobileBak = null;
        this.vctOptimal = vctOptimal;
        this.vctTelcom = vctTelcom;
        this.vctUnicom = vctUnicom;
        this.vctMobile = vctMobile;
        this.vctTelcomBak = vctTelcomBak;
        this.vctUnicomBak = vctUnicomBak;
        this.vctMobileBak = vctMobileBak;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Written with no null checks, unlike the other structs; tag order must match readFrom.
        jceOutputStream.write(this.vctOptimal, 0);
        jceOutputStream.write(this.vctTelcom, 1);
        jceOutputStream.write(this.vctUnicom, 2);
        jceOutputStream.write(this.vctMobile, 3);
        jceOutputStream.write(this.vctTelcomBak, 4);
        jceOutputStream.write(this.vctUnicomBak, 5);
        jceOutputStream.write(this.vctMobileBak, 6);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Each read is required, so a stream that lacks any of tags 0 to 6 fails instead of
        // yielding null.
        this.vctOptimal = (ArrayList) jceInputStream.read(cache_vctOptimal, 0, true);
        this.vctTelcom = (ArrayList) jceInputStream.read(cache_vctTelcom, 1, true);
        this.vctUnicom = (ArrayList) jceInputStream.read(cache_vctUnicom, 2, true);
        this.vctMobile = (ArrayList) jceInputStream.read(cache_vctMobile, 3, true);
        this.vctTelcomBak = (ArrayList) jceInputStream.read(cache_vctTelcomBak, 4, true);
        this.vctUnicomBak = (ArrayList) jceInputStream.read(cache_vctUnicomBak, 5, true);
        this.vctMobileBak = (ArrayList) jceInputStream.read(cache_vctMobileBak, 6, true);
    }

    static {
        // The single empty string only tells the reader the element type is String.
        cache_vctOptimal.add("");
        ArrayList<String> telcom = new ArrayList<>();
        cache_vctTelcom = telcom;
        telcom.add("");
        ArrayList<String> unicom = new ArrayList<>();
        cache_vctUnicom = unicom;
        unicom.add("");
        ArrayList<String> mobile = new ArrayList<>();
        cache_vctMobile = mobile;
        mobile.add("");
        ArrayList<String> telcomBak = new ArrayList<>();
        cache_vctTelcomBak = telcomBak;
        telcomBak.add("");
        ArrayList<String> unicomBak = new ArrayList<>();
        cache_vctUnicomBak = unicomBak;
        unicomBak.add("");
        ArrayList<String> mobileBak = new ArrayList<>();
        cache_vctMobileBak = mobileBak;
        mobileBak.add("");
    }
}
