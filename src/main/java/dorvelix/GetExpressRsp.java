package dorvelix;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Response message exchanged over the JCE tagged format; each field is bound to a fixed numeric
 * tag, so tags must stay stable for old and new peers to interoperate.
 */
public final class GetExpressRsp extends JceStruct {
    private static final long serialVersionUID = 0L;
    /**
     * Tag 0, required on read; a missing tag makes readFrom fail rather than keep this default.
     */
    @Nullable
    public String vkey = "";
    /**
     * Tag 1, required on read and written unconditionally, so it must be set before writeTo is
     * called.
     */
    @Nullable
    public ArrayList<String> vctServer = null;
    /**
     * Tag 2, required on read.
     */
    public int iFromTag = 0;
    @Nullable
    public String strServerCheck = "";
    @Nullable
    public String strTestFile2G3G = "";
    @Nullable
    public String strTestFileWifi = "";
    /**
     * Defaults on this and the next three fields survive only when the peer omits the tag; a
     * present tag overwrites them, even with an empty string.
     */
    @Nullable
    public String strNotePrefix = "MD00";
    @Nullable
    public String strNoteSuffix = ".mid";
    @Nullable
    public String strKSongPrefix = "K500";
    @Nullable
    public String strKSongSuffix = ".mp3";
    /**
     * Tag 10, optional; stays null after readFrom when the peer omits it.
     */
    @Nullable
    public Map<String, ExpressIpInfo> mapServer = null;
    @Nullable
    public FtnSpeedTestFile sFtnSpeedTestFile = null;
    @Nullable
    public ArrayList<Integer> vctBZInterval = null;
    /**
     * Written as a short under tag 13 and treated as optional on read, so an absent tag leaves the
     * value already in the field.
     */
    public short bGlobalDispatchEnable = 0;
    public int iBZDiffPercent = 0;
    public short bIgnoreExpress = 0;

    /**
     * Each longer constructor sets one more field in tag order; fields past the last argument keep
     * their declared defaults.
     */
    public GetExpressRsp() {
    }

    public GetExpressRsp(String vkey) {
        this.vkey = vkey;
    }

    public GetExpressRsp(String vkey, ArrayList<String> vctServer) {
        this.vkey = vkey;
        this.vctServer = vctServer;
    }

    public GetExpressRsp(String vkey, ArrayList<String> vctServer, int iFromTag) {
        this.vkey = vkey;
        this.vctServer = vctServer;
        this.iFromTag = iFromTag;
    }

    public GetExpressRsp(String vkey, ArrayList<String> vctServer, int iFromTag, String strServerCheck) {
        this.vkey = vkey;
        this.vctServer = vctServer;
        this.iFromTag = iFromTag;
        this.strServerCheck = strServerCheck;
    }

    public GetExpressRsp(String vkey, ArrayList<String> vctServer, int iFromTag, String strServerCheck, String strTestFile2G3G) {
        this.vkey = vkey;
        this.vctServer = vctServer;
        this.iFromTag = iFromTag;
        this.strServerCheck = strServerCheck;
        this.strTestFile2G3G = strTestFile2G3G;
    }

    public GetExpressRsp(String vkey, ArrayList<String> vctServer, int iFromTag, String strServerCheck, String strTestFile2G3G, String strTestFileWifi) {
        this.vkey = vkey;
        this.vctServer = vctServer;
        this.iFromTag = iFromTag;
        this.strServerCheck = strServerCheck;
        this.strTestFile2G3G = strTestFile2G3G;
        this.strTestFileWifi = strTestFileWifi;
    }

    public GetExpressRsp(String vkey, ArrayList<String> vctServer, int iFromTag, String strServerCheck, String strTestFile2G3G, String strTestFileWifi, String strNotePrefix) {
        this.vkey = vkey;
        this.vctServer = vctServer;
        this.iFromTag = iFromTag;
        this.strServerCheck = strServerCheck;
        this.strTestFile2G3G = strTestFile2G3G;
        this.strTestFileWifi = strTestFileWifi;
        this.strNotePrefix = strNotePrefix;
    }

    public GetExpressRsp(String vkey, ArrayList<String> vctServer, int iFromTag, String strServerCheck, String strTestFile2G3G, String strTestFileWifi, String strNotePrefix, String strNoteSuffix) {
        this.vkey = vkey;
        this.vctServer = vctServer;
        this.iFromTag = iFromTag;
        this.strServerCheck = strServerCheck;
        this.strTestFile2G3G = strTestFile2G3G;
        this.strTestFileWifi = strTestFileWifi;
        this.strNotePrefix = strNotePrefix;
        this.strNoteSuffix = strNoteSuffix;
    }

    public GetExpressRsp(String vkey, ArrayList<String> vctServer, int iFromTag, String strServerCheck, String strTestFile2G3G, String strTestFileWifi, String strNotePrefix, String strNoteSuffix, String strKSongPrefix) {
        this.vkey = vkey;
        this.vctServer = vctServer;
        this.iFromTag = iFromTag;
        this.strServerCheck = strServerCheck;
        this.strTestFile2G3G = strTestFile2G3G;
        this.strTestFileWifi = strTestFileWifi;
        this.strNotePrefix = strNotePrefix;
        this.strNoteSuffix = strNoteSuffix;
        this.strKSongPrefix = strKSongPrefix;
    }

    public GetExpressRsp(String vkey, ArrayList<String> vctServer, int iFromTag, String strServerCheck, String strTestFile2G3G, String strTestFileWifi, String strNotePrefix, String strNoteSuffix, String strKSongPrefix, String strKSongSuffix) {
        this.vkey = vkey;
        this.vctServer = vctServer;
        this.iFromTag = iFromTag;
        this.strServerCheck = strServerCheck;
        this.strTestFile2G3G = strTestFile2G3G;
        this.strTestFileWifi = strTestFileWifi;
        this.strNotePrefix = strNotePrefix;
        this.strNoteSuffix = strNoteSuffix;
        this.strKSongPrefix = strKSongPrefix;
        this.strKSongSuffix = strKSongSuffix;
    }

    public GetExpressRsp(String vkey, ArrayList<String> vctServer, int iFromTag, String strServerCheck, String strTestFile2G3G, String strTestFileWifi, String strNotePrefix, String strNoteSuffix, String strKSongPrefix, String strKSongSuffix, Map<String, ExpressIpInfo> mapServer) {
        this.vkey = vkey;
        this.vctServer = vctServer;
        this.iFromTag = iFromTag;
        this.strServerCheck = strServerCheck;
        this.strTestFile2G3G = strTestFile2G3G;
        this.strTestFileWifi = strTestFileWifi;
        this.strNotePrefix = strNotePrefix;
        this.strNoteSuffix = strNoteSuffix;
        this.strKSongPrefix = strKSongPrefix;
        this.strKSongSuffix = strKSongSuffix;
        this.mapServer = mapServer;
    }

    public GetExpressRsp(String vkey, ArrayList<String> vctServer, int iFromTag, String strServerCheck, String strTestFile2G3G, String strTestFileWifi, String strNotePrefix, String strNoteSuffix, String strKSongPrefix, String strKSongSuffix, Map<String, ExpressIpInfo> mapServer, FtnSpeedTestFile sFtnSpeedTestFile) {
        this.vkey = vkey;
        this.vctServer = vctServer;
        this.iFromTag = iFromTag;
        this.strServerCheck = strServerCheck;
        this.strTestFile2G3G = strTestFile2G3G;
        this.strTestFileWifi = strTestFileWifi;
        this.strNotePrefix = strNotePrefix;
        this.strNoteSuffix = strNoteSuffix;
        this.strKSongPrefix = strKSongPrefix;
        this.strKSongSuffix = strKSongSuffix;
        this.mapServer = mapServer;
        this.sFtnSpeedTestFile = sFtnSpeedTestFile;
    }

    public GetExpressRsp(String vkey, ArrayList<String> vctServer, int iFromTag, String strServerCheck, String strTestFile2G3G, String strTestFileWifi, String strNotePrefix, String strNoteSuffix, String strKSongPrefix, String strKSongSuffix, Map<String, ExpressIpInfo> mapServer, FtnSpeedTestFile sFtnSpeedTestFile, ArrayList<Integer> vctBZInterval) {
        this.vkey = vkey;
        this.vctServer = vctServer;
        this.iFromTag = iFromTag;
        this.strServerCheck = strServerCheck;
        this.strTestFile2G3G = strTestFile2G3G;
        this.strTestFileWifi = strTestFileWifi;
        this.strNotePrefix = strNotePrefix;
        this.strNoteSuffix = strNoteSuffix;
        this.strKSongPrefix = strKSongPrefix;
        this.strKSongSuffix = strKSongSuffix;
        this.mapServer = mapServer;
        this.sFtnSpeedTestFile = sFtnSpeedTestFile;
        this.vctBZInterval = vctBZInterval;
    }

    public GetExpressRsp(String vkey, ArrayList<String> vctServer, int iFromTag, String strServerCheck, String strTestFile2G3G, String strTestFileWifi, String strNotePrefix, String strNoteSuffix, String strKSongPrefix, String strKSongSuffix, Map<String, ExpressIpInfo> mapServer, FtnSpeedTestFile sFtnSpeedTestFile, ArrayList<Integer> vctBZInterval, short bGlobalDispatchEnable) {
        this.vkey = vkey;
        this.vctServer = vctServer;
        this.iFromTag = iFromTag;
        this.strServerCheck = strServerCheck;
        this.strTestFile2G3G = strTestFile2G3G;
        this.strTestFileWifi = strTestFileWifi;
        this.strNotePrefix = strNotePrefix;
        this.strNoteSuffix = strNoteSuffix;
        this.strKSongPrefix = strKSongPrefix;
        this.strKSongSuffix = strKSongSuffix;
        this.mapServer = mapServer;
        this.sFtnSpeedTestFile = sFtnSpeedTestFile;
        this.vctBZInterval = vctBZInterval;
        this.bGlobalDispatchEnable = bGlobalDispatchEnable;
    }

    public GetExpressRsp(String vkey, ArrayList<String> vctServer, int iFromTag, String strServerCheck, String strTestFile2G3G, String strTestFileWifi, String strNotePrefix, String strNoteSuffix, String strKSongPrefix, String strKSongSuffix, Map<String, ExpressIpInfo> mapServer, FtnSpeedTestFile sFtnSpeedTestFile, ArrayList<Integer> vctBZInterval, short bGlobalDispatchEnable, int iBZDiffPercent) {
        this.vkey = vkey;
        this.vctServer = vctServer;
        this.iFromTag = iFromTag;
        this.strServerCheck = strServerCheck;
        this.strTestFile2G3G = strTestFile2G3G;
        this.strTestFileWifi = strTestFileWifi;
        this.strNotePrefix = strNotePrefix;
        this.strNoteSuffix = strNoteSuffix;
        this.strKSongPrefix = strKSongPrefix;
        this.strKSongSuffix = strKSongSuffix;
        this.mapServer = mapServer;
        this.sFtnSpeedTestFile = sFtnSpeedTestFile;
        this.vctBZInterval = vctBZInterval;
        this.bGlobalDispatchEnable = bGlobalDispatchEnable;
        this.iBZDiffPercent = iBZDiffPercent;
    }

    public GetExpressRsp(String vkey, ArrayList<String> vctServer, int iFromTag, String strServerCheck, String strTestFile2G3G, String strTestFileWifi, String strNotePrefix, String strNoteSuffix, String strKSongPrefix, String strKSongSuffix, Map<String, ExpressIpInfo> mapServer, FtnSpeedTestFile sFtnSpeedTestFile, ArrayList<Integer> vctBZInterval, short bGlobalDispatchEnable, int iBZDiffPercent, short bIgnoreExpress) {
        this.vkey = vkey;
        this.vctServer = vctServer;
        this.iFromTag = iFromTag;
        this.strServerCheck = strServerCheck;
        this.strTestFile2G3G = strTestFile2G3G;
        this.strTestFileWifi = strTestFileWifi;
        this.strNotePrefix = strNotePrefix;
        this.strNoteSuffix = strNoteSuffix;
        this.strKSongPrefix = strKSongPrefix;
        this.strKSongSuffix = strKSongSuffix;
        this.mapServer = mapServer;
        this.sFtnSpeedTestFile = sFtnSpeedTestFile;
        this.vctBZInterval = vctBZInterval;
        this.bGlobalDispatchEnable = bGlobalDispatchEnable;
        this.iBZDiffPercent = iBZDiffPercent;
        this.bIgnoreExpress = bIgnoreExpress;
    }

    /**
     * Tags 0 to 2 and 13 to 15 are always written; tags 3 to 12 are skipped when null, which the
     * reader accepts because it marks them optional.
     */
    public void writeTo(JceOutputStream _os) {
        // Tags 0 and 1 have no null guard, so a null here reaches the stream writer directly.
        _os.write(this.vkey, 0);
        _os.write(this.vctServer, 1);
        _os.write(this.iFromTag, 2);
        if (this.strServerCheck != null) {
            _os.write(this.strServerCheck, 3);
        }

        if (this.strTestFile2G3G != null) {
            _os.write(this.strTestFile2G3G, 4);
        }

        if (this.strTestFileWifi != null) {
            _os.write(this.strTestFileWifi, 5);
        }

        if (this.strNotePrefix != null) {
            _os.write(this.strNotePrefix, 6);
        }

        if (this.strNoteSuffix != null) {
            _os.write(this.strNoteSuffix, 7);
        }

        if (this.strKSongPrefix != null) {
            _os.write(this.strKSongPrefix, 8);
        }

        if (this.strKSongSuffix != null) {
            _os.write(this.strKSongSuffix, 9);
        }

        if (this.mapServer != null) {
            _os.write(this.mapServer, 10);
        }

        if (this.sFtnSpeedTestFile != null) {
            _os.write(this.sFtnSpeedTestFile, 11);
        }

        if (this.vctBZInterval != null) {
            _os.write(this.vctBZInterval, 12);
        }

        // Primitive fields cannot be null, so they are written every time, including when zero.
        _os.write(this.bGlobalDispatchEnable, 13);
        _os.write(this.iBZDiffPercent, 14);
        _os.write(this.bIgnoreExpress, 15);
    }

    /**
     * Shared prototypes passed to the reader; readFrom uses them only to learn element types and
     * must not mutate them.
     */
    static ArrayList<String> cacheVctServer = new ArrayList();
    static Map<String, ExpressIpInfo> cacheMapServer;
    static FtnSpeedTestFile cacheSFtnSpeedTestFile;
    static ArrayList<Integer> cacheVctBZInterval;

    // Prototype values that tell the JCE reader the element types of the containers
    static {
        // A list prototype needs one element so the reader can tell the element type is String.
        cacheVctServer.add("");
        cacheMapServer = new HashMap();
        ExpressIpInfo info = new ExpressIpInfo();
        // One entry gives both key and value types for decoding tag 10.
        cacheMapServer.put("", info);
        cacheSFtnSpeedTestFile = new FtnSpeedTestFile();
        cacheVctBZInterval = new ArrayList();
        // One Integer element marks tag 12 as a list of integers.
        Integer zero = 0;
        cacheVctBZInterval.add(zero);
    }


    /**
     * Reads tags in the same order writeTo emits them; changing a required flag from true to false
     * or back alters which messages are rejected.
     */
    public void readFrom(JceInputStream _is) {
        this.vkey = _is.readString(0, true);
        // The unchecked cast relies on the prototype's element type matching what the peer sent
        // under tag 1.
        this.vctServer = (ArrayList)_is.read(cacheVctServer, 1, true);
        // The current field value is passed as the type hint and as the fallback; tag 2 is
        // required, so the fallback only matters for optional tags.
        this.iFromTag = _is.read(this.iFromTag, 2, true);
        // Optional strings come back as null when absent, replacing the declared defaults such as
        // the note prefix.
        this.strServerCheck = _is.readString(3, false);
        this.strTestFile2G3G = _is.readString(4, false);
        this.strTestFileWifi = _is.readString(5, false);
        this.strNotePrefix = _is.readString(6, false);
        this.strNoteSuffix = _is.readString(7, false);
        this.strKSongPrefix = _is.readString(8, false);
        this.strKSongSuffix = _is.readString(9, false);
        this.mapServer = (Map)_is.read(cacheMapServer, 10, false);
        this.sFtnSpeedTestFile = (FtnSpeedTestFile)_is.read(cacheSFtnSpeedTestFile, 11, false);
        this.vctBZInterval = (ArrayList)_is.read(cacheVctBZInterval, 12, false);
        // For optional primitives the existing value is returned when the tag is missing, so a
        // reused instance keeps stale values.
        this.bGlobalDispatchEnable = _is.read(this.bGlobalDispatchEnable, 13, false);
        this.iBZDiffPercent = _is.read(this.iBZDiffPercent, 14, false);
        this.bIgnoreExpress = _is.read(this.bIgnoreExpress, 15, false);
    }
}
