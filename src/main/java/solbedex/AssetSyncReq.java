package solbedex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Sync request from a device: user id at tag 0, device id at tag 1, and a list of sync batches at
 * tag 2.
 */
public final class AssetSyncReq extends JceStruct {

    static ArrayList<AssetSyncItem> cache_vctSyncCnt;
    private static final long serialVersionUID = 0L;
    public long uiUid = 0L;
    @Nullable
    public String strDeviceId = "";
    @Nullable
    public ArrayList<AssetSyncItem> vctSyncCnt = null;

    public AssetSyncReq() {
    }

    public AssetSyncReq(long uiUid) {
        this.uiUid = uiUid;
    }

    public AssetSyncReq(long uiUid, String strDeviceId) {
        this.uiUid = uiUid;
        this.strDeviceId = strDeviceId;
    }

    public AssetSyncReq(long uiUid, String strDeviceId, ArrayList<AssetSyncItem> vctSyncCnt) {
        this.uiUid = uiUid;
        this.strDeviceId = strDeviceId;
        this.vctSyncCnt = vctSyncCnt;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.uiUid, 0);
        // Null fields are left out of the output, so the reader gets null at tags 1 and 2.
        if (null != this.strDeviceId) {
            stream.write(this.strDeviceId, 1);
        }

        if (null != this.vctSyncCnt) {
            stream.write(this.vctSyncCnt, 2);
        }

    }

    @Override
    public void readFrom(JceInputStream stream) {
        // Absent tags leave uiUid unchanged and set the string and list to null.
        this.uiUid = stream.read(this.uiUid, 0, false);
        this.strDeviceId = stream.readString(1, false);
        this.vctSyncCnt = (ArrayList) stream.read(cache_vctSyncCnt, 2, false);
    }

    static {
        // One sample AssetSyncItem lets the reader infer the element type of tag 2.
        cache_vctSyncCnt = new ArrayList();
        AssetSyncItem item = new AssetSyncItem();
        cache_vctSyncCnt.add(item);
    }
}
