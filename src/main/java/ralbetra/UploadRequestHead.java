package ralbetra;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Request head at tags 0 to 7. Tags 0 to 6 are numeric and always written, so the receiver sees
 * every one of them even when it is zero. Only mapExt at tag 7 is optional.
 */
public final class UploadRequestHead extends JceStruct {
    static Map<String, byte[]> cache_mapExt = new HashMap();
    static int cache_ePlatformType;
    static int cache_eLoginType;
    static int cache_eNetType;
    static int cache_eUploadType;
    private static final long serialVersionUID = 0;
    /**
     * Default iAppid. writeTo always sends it, so a head built without an explicit iAppid carries
     * this value.
     */
    public long iAppid = 1000531;
    public long iOperator = 0;
    public int eLoginType = 0;
    public int eNetType = 0;
    @Nullable
    public Map<String, byte[]> mapExt = null;
    public int ePlatformType = 0;
    public int eUploadType = 0;
    public long uUid = 0;

    public UploadRequestHead() {
    }

    public UploadRequestHead(long uUid) {
        this.uUid = uUid;
    }

    public UploadRequestHead(long uUid, int eLoginType) {
        this.uUid = uUid;
        this.eLoginType = eLoginType;
    }

    public UploadRequestHead(long uUid, int eLoginType, int eUploadType) {
        this.uUid = uUid;
        this.eLoginType = eLoginType;
        this.eUploadType = eUploadType;
    }

    public UploadRequestHead(long uUid, int eLoginType, int eUploadType, int eNetType) {
        this.uUid = uUid;
        this.eLoginType = eLoginType;
        this.eUploadType = eUploadType;
        this.eNetType = eNetType;
    }

    public UploadRequestHead(long uUid, int eLoginType, int eUploadType, int eNetType, long iOperator) {
        this.uUid = uUid;
        this.eLoginType = eLoginType;
        this.eUploadType = eUploadType;
        this.eNetType = eNetType;
        this.iOperator = iOperator;
    }

    public UploadRequestHead(long uUid, int eLoginType, int eUploadType, int eNetType, long iOperator, int ePlatformType) {
        this.uUid = uUid;
        this.eLoginType = eLoginType;
        this.eUploadType = eUploadType;
        this.eNetType = eNetType;
        this.iOperator = iOperator;
        this.ePlatformType = ePlatformType;
    }

    public UploadRequestHead(long uUid, int eLoginType, int eUploadType, int eNetType, long iOperator, int ePlatformType, long iAppid) {
        this.uUid = uUid;
        this.eLoginType = eLoginType;
        this.eUploadType = eUploadType;
        this.eNetType = eNetType;
        this.iOperator = iOperator;
        this.ePlatformType = ePlatformType;
        this.iAppid = iAppid;
    }

    public UploadRequestHead(long uUid, int eLoginType, int eUploadType, int eNetType, long iOperator, int ePlatformType, long iAppid, Map<String, byte[]> mapExt) {
        this.uUid = uUid;
        this.eLoginType = eLoginType;
        this.eUploadType = eUploadType;
        this.eNetType = eNetType;
        this.iOperator = iOperator;
        this.ePlatformType = ePlatformType;
        this.iAppid = iAppid;
        this.mapExt = mapExt;
    }

    static {
        // One-byte placeholder so the reader decodes mapExt values as byte arrays. Only its type
        // matters to the reader.
        byte[] sampleValue = new byte[1];
        sampleValue[0] = (byte) 0;
        cache_mapExt.put("", sampleValue);
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.write(this.uUid, 0);
        oos.write(this.eLoginType, 1);
        oos.write(this.eUploadType, 2);
        oos.write(this.eNetType, 3);
        oos.write(this.iOperator, 4);
        oos.write(this.ePlatformType, 5);
        oos.write(this.iAppid, 6);
        if (this.mapExt != null) {
            oos.write((Map) this.mapExt, 7);
        }
    }

    @Override
    public void readFrom(JceInputStream ois) {
        // Each numeric read passes the field's current value as the fallback. A reused instance
        // therefore keeps its old values for tags missing from the stream.
        this.uUid = ois.read(this.uUid, 0, false);
        this.eLoginType = ois.read(this.eLoginType, 1, false);
        this.eUploadType = ois.read(this.eUploadType, 2, false);
        this.eNetType = ois.read(this.eNetType, 3, false);
        this.iOperator = ois.read(this.iOperator, 4, false);
        this.ePlatformType = ois.read(this.ePlatformType, 5, false);
        this.iAppid = ois.read(this.iAppid, 6, false);
        this.mapExt = (Map) ois.read(cache_mapExt, 7, false);
    }
}
