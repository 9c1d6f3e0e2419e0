package jalridor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import solbedex.AssetItem;

import eltaza.PassBack;

/**
 * Track request. Unlike the topic request it has no lUid, so strDeviceInfo and strFrom sit at tags
 * 3 and 4 rather than 4 and 5; the two layouts cannot be swapped.
 */
public final class GetRecommendTrackSvrReq extends JceStruct {
    private static final long serialVersionUID = 0;
    /**
     * Static sample values for readFrom; the list gets one AssetItem so the stream knows the
     * element class.
     */
    static ArrayList<AssetItem> cache_vctAssetItem;
    static PassBack cache_stPassBack;
    @Nullable
    public ArrayList<AssetItem> vctAssetItem = null;
    @Nullable
    public PassBack stPassBack = null;
    @Nullable
    public String strQua = "";
    @Nullable
    public String strDeviceInfo = "";
    @Nullable
    public String strFrom = "";

    public GetRecommendTrackSvrReq() {
    }

    public GetRecommendTrackSvrReq(ArrayList<AssetItem> vctAssetItem) {
        this.vctAssetItem = vctAssetItem;
    }

    public GetRecommendTrackSvrReq(ArrayList<AssetItem> vctAssetItem,
                                   PassBack stPassBack) {
        this.vctAssetItem = vctAssetItem;
        this.stPassBack = stPassBack;
    }

    public GetRecommendTrackSvrReq(ArrayList<AssetItem> vctAssetItem,
                                   PassBack stPassBack,
                                   String strQua) {
        this.vctAssetItem = vctAssetItem;
        this.stPassBack = stPassBack;
        this.strQua = strQua;
    }

    public GetRecommendTrackSvrReq(ArrayList<AssetItem> vctAssetItem,
                                   PassBack stPassBack,
                                   String strQua,
                                   String strDeviceInfo) {
        this.vctAssetItem = vctAssetItem;
        this.stPassBack = stPassBack;
        this.strQua = strQua;
        this.strDeviceInfo = strDeviceInfo;
    }

    public GetRecommendTrackSvrReq(ArrayList<AssetItem> vctAssetItem,
                                   PassBack stPassBack,
                                   String strQua,
                                   String strDeviceInfo,
                                   String strFrom) {
        this.vctAssetItem = vctAssetItem;
        this.stPassBack = stPassBack;
        this.strQua = strQua;
        this.strDeviceInfo = strDeviceInfo;
        this.strFrom = strFrom;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != vctAssetItem) {
            _os.write(vctAssetItem, 0);
        }
        if (null != stPassBack) {
            _os.write(stPassBack, 1);
        }
        // Strings default to "", so they go out unless a caller sets them to null explicitly.
        if (null != strQua) {
            _os.write(strQua, 2);
        }
        if (null != strDeviceInfo) {
            _os.write(strDeviceInfo, 3);
        }
        if (null != strFrom) {
            _os.write(strFrom, 4);
        }
    }

    /**
     * Field order and tags must match writeTo exactly, or values land in the wrong fields.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        this.vctAssetItem = (ArrayList<AssetItem>) _is.read(cache_vctAssetItem, 0, false);
        this.stPassBack = (PassBack) _is.read(cache_stPassBack, 1, false);
        this.strQua = _is.readString(2, false);
        this.strDeviceInfo = _is.readString(3, false);
        this.strFrom = _is.readString(4, false);
    }

    static {
        cache_vctAssetItem = new ArrayList<AssetItem>();
        cache_vctAssetItem.add(new AssetItem());
        cache_stPassBack = new PassBack();
    }
}
