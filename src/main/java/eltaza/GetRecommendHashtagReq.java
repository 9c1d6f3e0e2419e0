package eltaza;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import solbedex.AssetItem;

import dorroto.GpsInfo;

/**
 * Request for recommended hashtags. Field tags 0 to 5 are the wire contract: writeTo and readFrom
 * must use the same tag for each field, and a new field needs a new tag.
 */
public final class GetRecommendHashtagReq extends JceStruct {
    @Nullable
    public byte[] vctPassBack = null;
    public long uTopicId = 0L;
    @Nullable
    public ArrayList<AssetItem> vctAssetItem = null;
    @Nullable
    public GpsInfo stPublishGps = null;
    @Nullable
    public String strTrackMid = "";
    @Nullable
    public String strSingerMids = "";
    private static final long serialVersionUID = 0L;
    /**
     * Cache objects exist only to tell JceInputStream which type to decode. readFrom reads into
     * them but never keeps them.
     */
    static byte[] cache_vctPassBack = new byte[1];
    static ArrayList<AssetItem> cache_vctAssetItem;
    static GpsInfo cache_stPublishGps;

    public GetRecommendHashtagReq() {
    }

    public GetRecommendHashtagReq(byte[] vctPassBack) {
        this.vctPassBack = vctPassBack;
    }

    public GetRecommendHashtagReq(byte[] vctPassBack, long uTopicId) {
        this.vctPassBack = vctPassBack;
        this.uTopicId = uTopicId;
    }

    public GetRecommendHashtagReq(byte[] vctPassBack, long uTopicId, ArrayList<AssetItem> vctAssetItem) {
        this.vctPassBack = vctPassBack;
        this.uTopicId = uTopicId;
        this.vctAssetItem = vctAssetItem;
    }

    public GetRecommendHashtagReq(byte[] vctPassBack, long uTopicId, ArrayList<AssetItem> vctAssetItem, GpsInfo stPublishGps) {
        this.vctPassBack = vctPassBack;
        this.uTopicId = uTopicId;
        this.vctAssetItem = vctAssetItem;
        this.stPublishGps = stPublishGps;
    }

    public GetRecommendHashtagReq(byte[] vctPassBack, long uTopicId, ArrayList<AssetItem> vctAssetItem, GpsInfo stPublishGps, String strTrackMid) {
        this.vctPassBack = vctPassBack;
        this.uTopicId = uTopicId;
        this.vctAssetItem = vctAssetItem;
        this.stPublishGps = stPublishGps;
        this.strTrackMid = strTrackMid;
    }

    public GetRecommendHashtagReq(byte[] vctPassBack, long uTopicId, ArrayList<AssetItem> vctAssetItem, GpsInfo stPublishGps, String strTrackMid, String strSingerMids) {
        this.vctPassBack = vctPassBack;
        this.uTopicId = uTopicId;
        this.vctAssetItem = vctAssetItem;
        this.stPublishGps = stPublishGps;
        this.strTrackMid = strTrackMid;
        this.strSingerMids = strSingerMids;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Null fields are left out of the stream entirely, so on the next readFrom they stay null
        // instead of turning into an empty value.
        if (null != this.vctPassBack) {
            _os.write(this.vctPassBack, 0);
        }

        // A primitive is always written, so a topic id of 0 still goes on the wire under tag 1.
        _os.write(this.uTopicId, 1);
        if (null != this.vctAssetItem) {
            _os.write(this.vctAssetItem, 2);
        }

        if (null != this.stPublishGps) {
            _os.write(this.stPublishGps, 3);
        }

        if (null != this.strTrackMid) {
            _os.write(this.strTrackMid, 4);
        }

        if (null != this.strSingerMids) {
            _os.write(this.strSingerMids, 5);
        }

    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Every field is read as optional, so an absent tag leaves the field as the decoder
        // returns it: null for objects, the current value for primitives.
        this.vctPassBack = _is.read(cache_vctPassBack, 0, false);
        this.uTopicId = _is.read(this.uTopicId, 1, false);
        this.vctAssetItem = (ArrayList<AssetItem>) _is.read(cache_vctAssetItem, 2, false);
        this.stPublishGps = (GpsInfo) _is.read(cache_stPublishGps, 3, false);
        this.strTrackMid = _is.readString(4, false);
        this.strSingerMids = _is.readString(5, false);
    }

    static {
        cache_vctPassBack[0] = 0;
        // The single sample element gives the decoder the element type of the list. It is never
        // returned to callers.
        cache_vctAssetItem = new ArrayList();
        AssetItem item = new AssetItem();
        cache_vctAssetItem.add(item);
        cache_stPublishGps = new GpsInfo();
    }
}
