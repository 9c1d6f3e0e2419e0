package vkey;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Wire struct for a validate response; each field's JCE tag is its position in writeTo and
 * readFrom, and both methods must keep the same tags.
 */
public final class ValidateRsp extends JceStruct {

    /**
     * The cache_ lists are type templates passed to the reader, not storage; each holds one sample
     * element so the reader knows what element type to decode.
     */
    static ArrayList<String> cache_sip = new ArrayList<>();
    static ArrayList<String> cache_thirdip;
    static ArrayList<MidUrlInfo> cache_midurlinfo;
    private static final long serialVersionUID = 0L;
    /**
     * Fields can be null after decoding or when set through a constructor, despite the ""
     * defaults.
     */
    @Nullable
    public String uin = "";
    public int retcode = 0;
    public int verify_type = 0;
    @Nullable
    public String login_key = "";
    @Nullable
    public String msg = "";
    @Nullable
    public ArrayList<String> sip = null;
    @Nullable
    public ArrayList<String> thirdip = null;
    @Nullable
    public String testfile2g = "";
    @Nullable
    public String testfilewifi = "";
    @Nullable
    public ArrayList<MidUrlInfo> midurlinfo = null;
    @Nullable
    public String servercheck = "";
    public int expiration = 0;

    public ValidateRsp() {
    }

    public ValidateRsp(String uin) {
        this.uin = uin;
    }

    public ValidateRsp(String uin, int retcode) {
        this.uin = uin;
        this.retcode = retcode;
    }

    public ValidateRsp(String uin, int retcode, int verify_type) {
        this.uin = uin;
        this.retcode = retcode;
        this.verify_type = verify_type;
    }

    public ValidateRsp(String uin, int retcode, int verify_type, String login_key) {
        this.uin = uin;
        this.retcode = retcode;
        this.verify_type = verify_type;
        this.login_key = login_key;
    }

    public ValidateRsp(String uin, int retcode, int verify_type, String login_key, String msg) {
        this.uin = uin;
        this.retcode = retcode;
        this.verify_type = verify_type;
        this.login_key = login_key;
        this.msg = msg;
    }

    public ValidateRsp(String uin, int retcode, int verify_type, String login_key, String msg, ArrayList<String> sip) {
        this.uin = uin;
        this.retcode = retcode;
        this.verify_type = verify_type;
        this.login_key = login_key;
        this.msg = msg;
        this.sip = sip;
    }

    public ValidateRsp(String uin, int retcode, int verify_type, String login_key, String msg, ArrayList<String> sip, ArrayList<String> thirdip) {
        this.uin = uin;
        this.retcode = retcode;
        this.verify_type = verify_type;
        this.login_key = login_key;
        this.msg = msg;
        this.sip = sip;
        this.thirdip = thirdip;
    }

    public ValidateRsp(String uin, int retcode, int verify_type, String login_key, String msg, ArrayList<String> sip, ArrayList<String> thirdip, String testfile2g) {
        this.uin = uin;
        this.retcode = retcode;
        this.verify_type = verify_type;
        this.login_key = login_key;
        this.msg = msg;
        this.sip = sip;
        this.thirdip = thirdip;
        this.testfile2g = testfile2g;
    }

    public ValidateRsp(String uin, int retcode, int verify_type, String login_key, String msg, ArrayList<String> sip, ArrayList<String> thirdip, String testfile2g, String testfilewifi) {
        this.uin = uin;
        this.retcode = retcode;
        this.verify_type = verify_type;
        this.login_key = login_key;
        this.msg = msg;
        this.sip = sip;
        this.thirdip = thirdip;
        this.testfile2g = testfile2g;
        this.testfilewifi = testfilewifi;
    }

    public ValidateRsp(String uin, int retcode, int verify_type, String login_key, String msg, ArrayList<String> sip, ArrayList<String> thirdip, String testfile2g, String testfilewifi, ArrayList<MidUrlInfo> midurlinfo) {
        this.uin = uin;
        this.retcode = retcode;
        this.verify_type = verify_type;
        this.login_key = login_key;
        this.msg = msg;
        this.sip = sip;
        this.thirdip = thirdip;
        this.testfile2g = testfile2g;
        this.testfilewifi = testfilewifi;
        this.midurlinfo = midurlinfo;
    }

    public ValidateRsp(String uin, int retcode, int verify_type, String login_key, String msg, ArrayList<String> sip, ArrayList<String> thirdip, String testfile2g, String testfilewifi, ArrayList<MidUrlInfo> midurlinfo, String servercheck) {
        this.uin = uin;
        this.retcode = retcode;
        this.verify_type = verify_type;
        this.login_key = login_key;
        this.msg = msg;
        this.sip = sip;
        this.thirdip = thirdip;
        this.testfile2g = testfile2g;
        this.testfilewifi = testfilewifi;
        this.midurlinfo = midurlinfo;
        this.servercheck = servercheck;
    }

    public ValidateRsp(String uin, int retcode, int verify_type, String login_key, String msg, ArrayList<String> sip, ArrayList<String> thirdip, String testfile2g, String testfilewifi, ArrayList<MidUrlInfo> midurlinfo, String servercheck, int expiration) {
        this.uin = uin;
        this.retcode = retcode;
        this.verify_type = verify_type;
        this.login_key = login_key;
        this.msg = msg;
        this.sip = sip;
        this.thirdip = thirdip;
        this.testfile2g = testfile2g;
        this.testfilewifi = testfilewifi;
        this.midurlinfo = midurlinfo;
        this.servercheck = servercheck;
        this.expiration = expiration;
    }

    /**
     * Tags 0 to 9 are written even when null; only servercheck (tag 10) is skipped when null,
     * matching its optional read.
     */
    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.uin, 0);
        jceOutputStream.write(this.retcode, 1);
        jceOutputStream.write(this.verify_type, 2);
        jceOutputStream.write(this.login_key, 3);
        jceOutputStream.write(this.msg, 4);
        jceOutputStream.write(this.sip, 5);
        jceOutputStream.write(this.thirdip, 6);
        jceOutputStream.write(this.testfile2g, 7);
        jceOutputStream.write(this.testfilewifi, 8);
        jceOutputStream.write(this.midurlinfo, 9);
        // Without this guard a null servercheck would reach the stream, while readFrom already
        // treats tag 10 as absent-allowed.
        if (this.servercheck != null) {
            jceOutputStream.write(this.servercheck, 10);
        }
        jceOutputStream.write(this.expiration, 11);
    }

    /**
     * Tags 0 to 9 are read as required and 10 and 11 as optional, so data missing servercheck or
     * expiration still decodes. Adding a field means giving it a new tag with required set to
     * false.
     */
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.uin = jceInputStream.readString(0, true);
        // The current field value is passed as the type template and as the value kept when an
        // optional tag is missing.
        this.retcode = jceInputStream.read(this.retcode, 1, true);
        this.verify_type = jceInputStream.read(this.verify_type, 2, true);
        this.login_key = jceInputStream.readString(3, true);
        this.msg = jceInputStream.readString(4, true);
        // The raw cast is needed because read returns Object typed after the template list.
        this.sip = (ArrayList) jceInputStream.read(cache_sip, 5, true);
        this.thirdip = (ArrayList) jceInputStream.read(cache_thirdip, 6, true);
        this.testfile2g = jceInputStream.readString(7, true);
        this.testfilewifi = jceInputStream.readString(8, true);
        this.midurlinfo = (ArrayList) jceInputStream.read(cache_midurlinfo, 9, true);
        this.servercheck = jceInputStream.readString(10, false);
        // When tag 11 is absent, expiration keeps its current value, 0 on a fresh instance.
        this.expiration = jceInputStream.read(this.expiration, 11, false);
    }

    static {
        cache_sip.add("");
        cache_thirdip = new ArrayList<>();
        cache_thirdip.add("");
        cache_midurlinfo = new ArrayList<>();
        MidUrlInfo info = new MidUrlInfo();
        cache_midurlinfo.add(info);
    }
}
