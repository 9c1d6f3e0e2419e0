package solbedex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Request body for consuming assets, serialized with JCE tags 0 to 6. The tag numbers are the wire
 * contract, so renumbering or reusing one breaks peers that read the old layout.
 */
public final class AssetConsumeReq extends JceStruct {

    /**
     * Never assigned or read here; emType is read as a plain int rather than through this field.
     */
    static int cache_emType;
    static ArrayList<String> cache_vctAssetIdList;
    static ArrayList<AssetItem> cache_vctAssetList;
    private static final long serialVersionUID = 0L;
    public long uiUid = 0L;
    @Nullable
    public String strDeviceId = "";
    public int emType = 0;
    @Nullable
    public String strClassId = "";
    @Nullable
    public ArrayList<String> vctAssetIdList = null;
    @Nullable
    public String strUgcId = "";
    @Nullable
    public ArrayList<AssetItem> vctAssetList = null;

    public AssetConsumeReq() {
    }

    public AssetConsumeReq(long uiUid) {
        this.uiUid = uiUid;
    }

    public AssetConsumeReq(long uiUid, String strDeviceId) {
        this.uiUid = uiUid;
        this.strDeviceId = strDeviceId;
    }

    public AssetConsumeReq(long uiUid, String strDeviceId, int emType) {
        this.uiUid = uiUid;
        this.strDeviceId = strDeviceId;
        this.emType = emType;
    }

    public AssetConsumeReq(long uiUid, String strDeviceId, int emType, String strClassId) {
        this.uiUid = uiUid;
        this.strDeviceId = strDeviceId;
        this.emType = emType;
        this.strClassId = strClassId;
    }

    public AssetConsumeReq(long uiUid, String strDeviceId, int emType, String strClassId, ArrayList<String> vctAssetIdList) {
        this.uiUid = uiUid;
        this.strDeviceId = strDeviceId;
        this.emType = emType;
        this.strClassId = strClassId;
        this.vctAssetIdList = vctAssetIdList;
    }

    public AssetConsumeReq(long uiUid, String strDeviceId, int emType, String strClassId, ArrayList<String> vctAssetIdList, String strUgcId) {
        this.uiUid = uiUid;
        this.strDeviceId = strDeviceId;
        this.emType = emType;
        this.strClassId = strClassId;
        this.vctAssetIdList = vctAssetIdList;
        this.strUgcId = strUgcId;
    }

    public AssetConsumeReq(long uiUid, String strDeviceId, int emType, String strClassId, ArrayList<String> vctAssetIdList, String strUgcId, ArrayList<AssetItem> vctAssetList) {
        this.uiUid = uiUid;
        this.strDeviceId = strDeviceId;
        this.emType = emType;
        this.strClassId = strClassId;
        this.vctAssetIdList = vctAssetIdList;
        this.strUgcId = strUgcId;
        this.vctAssetList = vctAssetList;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.uiUid, 0);
        // Null reference fields are skipped rather than written, so the reader sees the tag as
        // absent and gets null back from readFrom, not the field's default.
        if (null != this.strDeviceId) {
            stream.write(this.strDeviceId, 1);
        }

        stream.write(this.emType, 2);
        if (null != this.strClassId) {
            stream.write(this.strClassId, 3);
        }

        if (null != this.vctAssetIdList) {
            stream.write(this.vctAssetIdList, 4);
        }

        if (null != this.strUgcId) {
            stream.write(this.strUgcId, 5);
        }

        if (null != this.vctAssetList) {
            stream.write(this.vctAssetList, 6);
        }

    }

    @Override
    public void readFrom(JceInputStream stream) {
        // Every tag is read as optional, so a missing primitive keeps its current value and a
        // missing string or list comes back as null.
        this.uiUid = stream.read(this.uiUid, 0, false);
        this.strDeviceId = stream.readString(1, false);
        this.emType = stream.read(this.emType, 2, false);
        this.strClassId = stream.readString(3, false);
        // The cached list is only a type template: its single element tells the reader that items
        // are strings. It is not the value returned.
        this.vctAssetIdList = (ArrayList) stream.read(cache_vctAssetIdList, 4, false);
        this.strUgcId = stream.readString(5, false);
        this.vctAssetList = (ArrayList) stream.read(cache_vctAssetList, 6, false);
    }

    static {
        // Each template list holds one sample element so the JCE reader can infer the element type
        // of lists read at tags 4 and 6.
        cache_vctAssetIdList = new ArrayList();
        cache_vctAssetIdList.add("");
        cache_vctAssetList = new ArrayList();
        AssetItem item = new AssetItem();
        cache_vctAssetList.add(item);
    }
}
