package jalridor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import solbedex.AssetItem;

import eltaza.PassBack;

/**
 * Request for recommended topics. Field tags 0 to 5 are the wire contract with the server, so a
 * tag must never be renumbered or reused for another type.
 */
public final class GetRecommendTopicSvrReq extends JceStruct {
    private static final long serialVersionUID = 0;
    /**
     * Template instance that tells JceInputStream which element type to build when reading tag 0;
     * its one dummy element exists only for that purpose.
     */
    static ArrayList<AssetItem> cache_vctAssetItem;
    static PassBack cache_stPassBack;
    @Nullable
    public ArrayList<AssetItem> vctAssetItem = null;
    @Nullable
    public PassBack stPassBack = null;
    @Nullable
    public String strQua = "";
    public long lUid = 0;
    @Nullable
    public String strDeviceInfo = "";
    @Nullable
    public String strFrom = "";

    public GetRecommendTopicSvrReq() {
    }

    public GetRecommendTopicSvrReq(ArrayList<AssetItem> vctAssetItem) {
        this.vctAssetItem = vctAssetItem;
    }

    public GetRecommendTopicSvrReq(ArrayList<AssetItem> vctAssetItem, PassBack stPassBack) {
        this.vctAssetItem = vctAssetItem;
        this.stPassBack = stPassBack;
    }

    public GetRecommendTopicSvrReq(ArrayList<AssetItem> vctAssetItem, PassBack stPassBack, String strQua) {
        this.vctAssetItem = vctAssetItem;
        this.stPassBack = stPassBack;
        this.strQua = strQua;
    }

    public GetRecommendTopicSvrReq(ArrayList<AssetItem> vctAssetItem, PassBack stPassBack, String strQua,
                                   long lUid) {
        this.vctAssetItem = vctAssetItem;
        this.stPassBack = stPassBack;
        this.strQua = strQua;
        this.lUid = lUid;
    }

    public GetRecommendTopicSvrReq(ArrayList<AssetItem> vctAssetItem, PassBack stPassBack, String strQua,
                                   long lUid, String strDeviceInfo) {
        this.vctAssetItem = vctAssetItem;
        this.stPassBack = stPassBack;
        this.strQua = strQua;
        this.lUid = lUid;
        this.strDeviceInfo = strDeviceInfo;
    }

    public GetRecommendTopicSvrReq(ArrayList<AssetItem> vctAssetItem, PassBack stPassBack, String strQua,
                                   long lUid, String strDeviceInfo, String strFrom) {
        this.vctAssetItem = vctAssetItem;
        this.stPassBack = stPassBack;
        this.strQua = strQua;
        this.lUid = lUid;
        this.strDeviceInfo = strDeviceInfo;
        this.strFrom = strFrom;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Null fields are skipped, so the reader sees the tag as absent and falls back to its
        // default.
        if (null != this.vctAssetItem) {
            _os.write(this.vctAssetItem, 0);
        }
        if (null != this.stPassBack) {
            _os.write(this.stPassBack, 1);
        }
        if (null != this.strQua) {
            _os.write(this.strQua, 2);
        }
        // Primitive fields are always written, so lUid goes out as 0 when it is unset.
        _os.write(this.lUid, 3);
        if (null != this.strDeviceInfo) {
            _os.write(this.strDeviceInfo, 4);
        }
        if (null != this.strFrom) {
            _os.write(this.strFrom, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Every field is read as optional (false), so a payload missing a tag still decodes
        // instead of throwing.
        this.vctAssetItem = (ArrayList<AssetItem>) _is.read(cache_vctAssetItem, 0, false);
        this.stPassBack = (PassBack) _is.read(cache_stPassBack, 1, false);
        this.strQua = _is.readString(2, false);
        this.lUid = _is.read(this.lUid, 3, false);
        this.strDeviceInfo = _is.readString(4, false);
        this.strFrom = _is.readString(5, false);
    }

    static {
        // The element type is only known from a sample entry, so the list must hold one element;
        // an empty template would leave the reader unable to build items.
        cache_vctAssetItem = new ArrayList<AssetItem>();
        cache_vctAssetItem.add(new AssetItem());
        cache_stPassBack = new PassBack();
    }
}
