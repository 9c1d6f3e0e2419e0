package eltaza;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import solbedex.AssetItem;

/**
 * Request for recommended topics. It uses the structured PassBack rather than raw bytes, unlike
 * the hashtag request.
 */
public final class GetRecommendTopicReq extends JceStruct {
    @Nullable
    public ArrayList<AssetItem> vctAssetItem = null;
    @Nullable
    public PassBack stPassBack = null;
    /**
     * Starts as an empty string but may be set to null. In that case tag 2 is not written and
     * reads back as null.
     */
    @Nullable
    public String strFrom = "";
    private static final long serialVersionUID = 0L;
    static ArrayList<AssetItem> cache_vctAssetItem;
    static PassBack cache_stPassBack;

    public GetRecommendTopicReq() {
    }

    public GetRecommendTopicReq(ArrayList<AssetItem> vctAssetItem) {
        this.vctAssetItem = vctAssetItem;
    }

    public GetRecommendTopicReq(ArrayList<AssetItem> vctAssetItem, PassBack stPassBack) {
        this.vctAssetItem = vctAssetItem;
        this.stPassBack = stPassBack;
    }

    public GetRecommendTopicReq(ArrayList<AssetItem> vctAssetItem, PassBack stPassBack, String strFrom) {
        this.vctAssetItem = vctAssetItem;
        this.stPassBack = stPassBack;
        this.strFrom = strFrom;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Absent optional fields are not written, so the receiver cannot tell null apart from a
        // field that was never sent.
        if (null != this.vctAssetItem) {
            _os.write(this.vctAssetItem, 0);
        }

        if (null != this.stPassBack) {
            _os.write(this.stPassBack, 1);
        }

        if (null != this.strFrom) {
            _os.write(this.strFrom, 2);
        }

    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.vctAssetItem = (ArrayList<AssetItem>) _is.read(cache_vctAssetItem, 0, false);
        this.stPassBack = (PassBack) _is.read(cache_stPassBack, 1, false);
        this.strFrom = _is.readString(2, false);
    }

    static {
        // Sample element and empty PassBack that drive type-based decoding in readFrom.
        cache_vctAssetItem = new ArrayList();
        AssetItem item = new AssetItem();
        cache_vctAssetItem.add(item);
        cache_stPassBack = new PassBack();
    }
}
