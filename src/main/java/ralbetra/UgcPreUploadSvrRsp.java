package ralbetra;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Pre-upload response at tags 0 to 3: the result head, sShareID, mapUgcParams of UploadParam keyed
 * by String, and sAuthorizationPrefix. Every field is optional on write, and each is read with
 * isRequire false.
 */
public final class UgcPreUploadSvrRsp extends JceStruct {
    static UploadResponseHead cache_stHead;
    static Map<String, UploadParam> cache_mapUgcParams;
    private static final long serialVersionUID = 0;
    @Nullable
    public String sAuthorizationPrefix = "";
    @Nullable
    public String sShareID = "";
    @Nullable
    public UploadResponseHead stHead = null;
    @Nullable
    public Map<String, UploadParam> mapUgcParams = null;

    public UgcPreUploadSvrRsp() {
    }

    public UgcPreUploadSvrRsp(UploadResponseHead stHead) {
        this.stHead = stHead;
    }

    public UgcPreUploadSvrRsp(UploadResponseHead stHead, String sShareID) {
        this.stHead = stHead;
        this.sShareID = sShareID;
    }

    public UgcPreUploadSvrRsp(UploadResponseHead stHead, String sShareID, Map<String, UploadParam> mapUgcParams) {
        this.stHead = stHead;
        this.sShareID = sShareID;
        this.mapUgcParams = mapUgcParams;
    }

    public UgcPreUploadSvrRsp(UploadResponseHead stHead, String sShareID, Map<String, UploadParam> mapUgcParams, String sAuthorizationPrefix) {
        this.stHead = stHead;
        this.sShareID = sShareID;
        this.mapUgcParams = mapUgcParams;
        this.sAuthorizationPrefix = sAuthorizationPrefix;
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        if (this.stHead != null) {
            oos.write(this.stHead, 0);
        }
        if (this.sShareID != null) {
            oos.write(this.sShareID, 1);
        }
        // A null map is left out of the stream entirely, rather than being written as an empty
        // map.
        if (this.mapUgcParams != null) {
            oos.write((Map) this.mapUgcParams, 2);
        }
        if (this.sAuthorizationPrefix != null) {
            oos.write(this.sAuthorizationPrefix, 3);
        }
    }

    static {
        cache_stHead = new UploadResponseHead();
        // The single placeholder entry only tells the reader the map's key and value types.
        cache_mapUgcParams = new HashMap();
        cache_mapUgcParams.put("", new UploadParam());
    }

    @Override
    public void readFrom(JceInputStream ois) {
        this.stHead = (UploadResponseHead) ois.read(cache_stHead, 0, false);
        this.sShareID = ois.readString(1, false);
        // Tags are read in the same ascending order they are written.
        this.mapUgcParams = (Map) ois.read(cache_mapUgcParams, 2, false);
        this.sAuthorizationPrefix = ois.readString(3, false);
    }
}
