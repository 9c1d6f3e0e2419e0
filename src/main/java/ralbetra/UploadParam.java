package ralbetra;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * One set of upload parameters at tags 0 to 6. Every field is nullable and skipped by writeTo when
 * null, so any subset of them may be present on the wire.
 */
public final class UploadParam extends JceStruct {
    /**
     * Static type prototypes shared by every instance. The static block gives each one a
     * placeholder entry so readFrom can tell the key and value types. Changing them affects all
     * decoding of this class.
     */
    static Map<String, String> cache_mapExtParam = new HashMap();
    static Map<Integer, String> cache_mapBackupIP = new HashMap();
    private static final long serialVersionUID = 0;
    @Nullable
    public String sAuthorizationPost = "";
    @Nullable
    public String sAuthorizationPut = "";
    @Nullable
    public String sFileType = "";
    @Nullable
    public String sName = "";
    @Nullable
    public String sUploadUrl = "";
    @Nullable
    public Map<Integer, String> mapBackupIP = null;
    @Nullable
    public Map<String, String> mapExtParam = null;

    public UploadParam() {
    }

    public UploadParam(String sName) {
        this.sName = sName;
    }

    public UploadParam(String sName, String sFileType) {
        this.sName = sName;
        this.sFileType = sFileType;
    }

    public UploadParam(String sName, String sFileType, String sUploadUrl) {
        this.sName = sName;
        this.sFileType = sFileType;
        this.sUploadUrl = sUploadUrl;
    }

    public UploadParam(String sName, String sFileType, String sUploadUrl, String sAuthorizationPut) {
        this.sName = sName;
        this.sFileType = sFileType;
        this.sUploadUrl = sUploadUrl;
        this.sAuthorizationPut = sAuthorizationPut;
    }

    public UploadParam(String sName, String sFileType, String sUploadUrl, String sAuthorizationPut, String sAuthorizationPost) {
        this.sName = sName;
        this.sFileType = sFileType;
        this.sUploadUrl = sUploadUrl;
        this.sAuthorizationPut = sAuthorizationPut;
        this.sAuthorizationPost = sAuthorizationPost;
    }

    public UploadParam(String sName, String sFileType, String sUploadUrl, String sAuthorizationPut, String sAuthorizationPost, Map<Integer, String> mapBackupIP) {
        this.sName = sName;
        this.sFileType = sFileType;
        this.sUploadUrl = sUploadUrl;
        this.sAuthorizationPut = sAuthorizationPut;
        this.sAuthorizationPost = sAuthorizationPost;
        this.mapBackupIP = mapBackupIP;
    }

    public UploadParam(String sName, String sFileType, String sUploadUrl, String sAuthorizationPut, String sAuthorizationPost, Map<Integer, String> mapBackupIP, Map<String, String> mapExtParam) {
        this.sName = sName;
        this.sFileType = sFileType;
        this.sUploadUrl = sUploadUrl;
        this.sAuthorizationPut = sAuthorizationPut;
        this.sAuthorizationPost = sAuthorizationPost;
        this.mapBackupIP = mapBackupIP;
        this.mapExtParam = mapExtParam;
    }

    /**
     * Writes tags in ascending order, the same order readFrom reads them. Renumbering a field
     * breaks compatibility with peers that use these tags.
     */
    @Override
    public void writeTo(JceOutputStream oos) {
        if (this.sName != null) {
            oos.write(this.sName, 0);
        }
        if (this.sFileType != null) {
            oos.write(this.sFileType, 1);
        }
        if (this.sUploadUrl != null) {
            oos.write(this.sUploadUrl, 2);
        }
        if (this.sAuthorizationPut != null) {
            oos.write(this.sAuthorizationPut, 3);
        }
        if (this.sAuthorizationPost != null) {
            oos.write(this.sAuthorizationPost, 4);
        }
        if (this.mapBackupIP != null) {
            oos.write((Map) this.mapBackupIP, 5);
        }
        if (this.mapExtParam != null) {
            oos.write((Map) this.mapExtParam, 6);
        }
    }

    static {
        cache_mapBackupIP.put(Integer.valueOf(0), "");
        cache_mapExtParam.put("", "");
    }

    @Override
    public void readFrom(JceInputStream ois) {
        this.sName = ois.readString(0, false);
        this.sFileType = ois.readString(1, false);
        this.sUploadUrl = ois.readString(2, false);
        this.sAuthorizationPut = ois.readString(3, false);
        this.sAuthorizationPost = ois.readString(4, false);
        // The Integer key in the prototype makes the reader decode tag 5 with Integer keys. A peer
        // writing any other key type at this tag would not match.
        this.mapBackupIP = (Map) ois.read(cache_mapBackupIP, 5, false);
        this.mapExtParam = (Map) ois.read(cache_mapExtParam, 6, false);
    }
}
