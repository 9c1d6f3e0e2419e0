package ralbetra;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Pre-upload request at JCE tags 0 to 4. Tag numbers identify fields on the wire, so writeTo and
 * readFrom must use the same tag for each field, and peers depend on them staying unchanged.
 */
public final class UgcPreUploadSvrReq extends JceStruct {
    static UploadRequestSvrHead cache_stHead;
    private static final long serialVersionUID = 0;
    @Nullable
    public String sShareID = "";
    @Nullable
    public UploadRequestSvrHead stHead = null;
    public long iBitRate = 0;
    @Nullable
    public String sUgcName = "";
    public long uMaterialNum = 0;

    public UgcPreUploadSvrReq() {
    }

    public UgcPreUploadSvrReq(UploadRequestSvrHead stHead) {
        this.stHead = stHead;
    }

    public UgcPreUploadSvrReq(UploadRequestSvrHead stHead, String sShareID) {
        this.stHead = stHead;
        this.sShareID = sShareID;
    }

    public UgcPreUploadSvrReq(UploadRequestSvrHead stHead, String sShareID, long iBitRate) {
        this.stHead = stHead;
        this.sShareID = sShareID;
        this.iBitRate = iBitRate;
    }

    public UgcPreUploadSvrReq(UploadRequestSvrHead stHead, String sShareID, long iBitRate, String sUgcName) {
        this.stHead = stHead;
        this.sShareID = sShareID;
        this.iBitRate = iBitRate;
        this.sUgcName = sUgcName;
    }

    public UgcPreUploadSvrReq(UploadRequestSvrHead stHead, String sShareID, long iBitRate, String sUgcName, long uMaterialNum) {
        this.stHead = stHead;
        this.sShareID = sShareID;
        this.iBitRate = iBitRate;
        this.sUgcName = sUgcName;
        this.uMaterialNum = uMaterialNum;
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        // Object fields are left out when null. The numeric fields at tags 2 and 4 are always
        // written, even when zero.
        if (this.stHead != null) {
            oos.write(this.stHead, 0);
        }
        if (this.sShareID != null) {
            oos.write(this.sShareID, 1);
        }
        oos.write(this.iBitRate, 2);
        if (this.sUgcName != null) {
            oos.write(this.sUgcName, 3);
        }
        oos.write(this.uMaterialNum, 4);
    }

    static {
        // Only a type prototype: readFrom passes it so the stream knows which struct type to
        // decode at tag 0.
        cache_stHead = new UploadRequestSvrHead();
    }

    @Override
    public void readFrom(JceInputStream ois) {
        this.stHead = (UploadRequestSvrHead) ois.read(cache_stHead, 0, false);
        this.sShareID = ois.readString(1, false);
        // The current value is passed as the fallback, so it is kept when tag 2 is absent.
        this.iBitRate = ois.read(this.iBitRate, 2, false);
        this.sUgcName = ois.readString(3, false);
        this.uMaterialNum = ois.read(this.uMaterialNum, 4, false);
    }
}
