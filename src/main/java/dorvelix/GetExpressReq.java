package dorvelix;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Domain query request. Tag 0 is required on both sides; tags 1 to 4 are optional.
 */
public final class GetExpressReq extends JceStruct {
    private static final long serialVersionUID = 0;

    public int iCardType;
    public int iNetType;
    public int iOperator;
    @Nullable
    public String strOpenUDID;
    @Nullable
    public ArrayList<String> vctDomain;
    static ArrayList<String> cache_vctDomain = new ArrayList<>();

    public GetExpressReq() {
        // Starts as the empty string, because writeTo sends tag 0 with no null check.
        this.strOpenUDID = "";
        this.vctDomain = null;
        this.iNetType = 0;
        this.iOperator = 0;
        this.iCardType = 0;
    }

    public GetExpressReq(String strOpenUDID) {
        this.strOpenUDID = "";
        this.vctDomain = null;
        this.iNetType = 0;
        this.iOperator = 0;
        this.iCardType = 0;
        this.strOpenUDID = strOpenUDID;
    }

    public GetExpressReq(String strOpenUDID, ArrayList<String> vctDomain) {
        this.strOpenUDID = "";
        this.vctDomain = null;
        this.iNetType = 0;
        this.iOperator = 0;
        this.iCardType = 0;
        this.strOpenUDID = strOpenUDID;
        this.vctDomain = vctDomain;
    }

    public GetExpressReq(String strOpenUDID, ArrayList<String> vctDomain, int iNetType) {
        this.strOpenUDID = "";
        this.vctDomain = null;
        this.iNetType = 0;
        this.iOperator = 0;
        this.iCardType = 0;
        this.strOpenUDID = strOpenUDID;
        this.vctDomain = vctDomain;
        this.iNetType = iNetType;
    }

    public GetExpressReq(String strOpenUDID, ArrayList<String> vctDomain, int iNetType, int iOperator) {
        this.strOpenUDID = "";
        this.vctDomain = null;
        this.iNetType = 0;
        this.iOperator = 0;
        this.iCardType = 0;
        this.strOpenUDID = strOpenUDID;
        this.vctDomain = vctDomain;
        this.iNetType = iNetType;
        this.iOperator = iOperator;
    }

    public GetExpressReq(String strOpenUDID, ArrayList<String> vctDomain, int iNetType, int iOperator, int iCardType) {
        this.strOpenUDID = "";
        this.vctDomain = null;
        this.iNetType = 0;
        this.iOperator = 0;
        this.iCardType = 0;
        this.strOpenUDID = strOpenUDID;
        this.vctDomain = vctDomain;
        this.iNetType = iNetType;
        this.iOperator = iOperator;
        this.iCardType = iCardType;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Written with no null check, since readFrom requires tag 0.
        jceOutputStream.write(this.strOpenUDID, 0);
        ArrayList<String> domains = this.vctDomain;
        if (domains != null) {
            jceOutputStream.write(domains, 1);
        }
        jceOutputStream.write(this.iNetType, 2);
        jceOutputStream.write(this.iOperator, 3);
        jceOutputStream.write(this.iCardType, 4);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Required: a stream without tag 0 fails rather than leaving strOpenUDID null.
        this.strOpenUDID = jceInputStream.readString(0, true);
        // A missing tag 1 leaves vctDomain null.
        this.vctDomain = (ArrayList) jceInputStream.read(cache_vctDomain, 1, false);
        this.iNetType = jceInputStream.read(this.iNetType, 2, false);
        this.iOperator = jceInputStream.read(this.iOperator, 3, false);
        this.iCardType = jceInputStream.read(this.iCardType, 4, false);
    }

    static {
        // The sample entry only tells the reader the element type is String.
        cache_vctDomain.add("");
    }
}
