package ralbetra;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Result head: iRetCode and iRetSubCode are always written at tags 0 and 1. sRetDesc and mapExt
 * are optional at tags 2 and 3.
 */
public final class UploadResponseHead extends JceStruct {
    static Map<String, byte[]> cache_mapExt = new HashMap();
    private static final long serialVersionUID = 0;
    /**
     * Defaults to zero. Because this code is always written, a head that never sets it sends zero.
     */
    public int iRetCode = 0;
    public int iRetSubCode = 0;
    @Nullable
    public String sRetDesc = "";
    @Nullable
    public Map<String, byte[]> mapExt = null;

    public UploadResponseHead() {
    }

    public UploadResponseHead(int iRetCode) {
        this.iRetCode = iRetCode;
    }

    public UploadResponseHead(int iRetCode, int iRetSubCode) {
        this.iRetCode = iRetCode;
        this.iRetSubCode = iRetSubCode;
    }

    public UploadResponseHead(int iRetCode, int iRetSubCode, String sRetDesc) {
        this.iRetCode = iRetCode;
        this.iRetSubCode = iRetSubCode;
        this.sRetDesc = sRetDesc;
    }

    public UploadResponseHead(int iRetCode, int iRetSubCode, String sRetDesc, Map<String, byte[]> mapExt) {
        this.iRetCode = iRetCode;
        this.iRetSubCode = iRetSubCode;
        this.sRetDesc = sRetDesc;
        this.mapExt = mapExt;
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.write(this.iRetCode, 0);
        oos.write(this.iRetSubCode, 1);
        if (this.sRetDesc != null) {
            oos.write(this.sRetDesc, 2);
        }
        if (this.mapExt != null) {
            oos.write((Map) this.mapExt, 3);
        }
    }

    static {
        // Placeholder entry so tag 3 decodes as a map from String to byte array.
        byte[] sampleValue = new byte[1];
        sampleValue[0] = (byte) 0;
        cache_mapExt.put("", sampleValue);
    }

    @Override
    public void readFrom(JceInputStream ois) {
        this.iRetCode = ois.read(this.iRetCode, 0, false);
        this.iRetSubCode = ois.read(this.iRetSubCode, 1, false);
        this.sRetDesc = ois.readString(2, false);
        this.mapExt = (Map) ois.read(cache_mapExt, 3, false);
    }
}
