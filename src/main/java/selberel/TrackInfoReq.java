package selberel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import norlarex.TrackInfo;

/**
 * Request with seven fields at tags 0 to 6. writeTo and readFrom must use the same tag per field
 * as the peer's schema.
 */
public final class TrackInfoReq extends JceStruct {
    static ArrayList<String> cache_vctTrackMid;
    static int cache_emBgmType;
    static Map<String, Integer> cache_mapBgmType;
    static Map<Integer, Long> cache_mapTs;
    static Map<String, TrackInfo> cache_mapMidTrackInfo;
    private static final long serialVersionUID = 0L;
    @Nullable
    public ArrayList<String> vctTrackMid = null;
    /**
     * Always sent, even when 0.
     */
    public long lFieldMask = 0L;
    @Nullable
    public String strGuid = "";
    public int emBgmType = 0;
    @Nullable
    public Map<String, Integer> mapBgmType = null;
    @Nullable
    public Map<Integer, Long> mapTs = null;
    @Nullable
    public Map<String, TrackInfo> mapMidTrackInfo = null;

    public TrackInfoReq() {
    }

    /**
     * Each longer constructor sets the next field in tag order. Fields not passed keep their
     * declared defaults.
     */
    public TrackInfoReq(ArrayList<String> vctTrackMid) {
        this.vctTrackMid = vctTrackMid;
    }

    public TrackInfoReq(ArrayList<String> vctTrackMid, long lFieldMask) {
        this.vctTrackMid = vctTrackMid;
        this.lFieldMask = lFieldMask;
    }

    public TrackInfoReq(ArrayList<String> vctTrackMid, long lFieldMask, String strGuid) {
        this.vctTrackMid = vctTrackMid;
        this.lFieldMask = lFieldMask;
        this.strGuid = strGuid;
    }

    public TrackInfoReq(ArrayList<String> vctTrackMid, long lFieldMask, String strGuid, int emBgmType) {
        this.vctTrackMid = vctTrackMid;
        this.lFieldMask = lFieldMask;
        this.strGuid = strGuid;
        this.emBgmType = emBgmType;
    }

    public TrackInfoReq(ArrayList<String> vctTrackMid, long lFieldMask, String strGuid, int emBgmType, Map<String, Integer> mapBgmType) {
        this.vctTrackMid = vctTrackMid;
        this.lFieldMask = lFieldMask;
        this.strGuid = strGuid;
        this.emBgmType = emBgmType;
        this.mapBgmType = mapBgmType;
    }

    public TrackInfoReq(ArrayList<String> vctTrackMid, long lFieldMask, String strGuid, int emBgmType, Map<String, Integer> mapBgmType, Map<Integer, Long> mapTs) {
        this.vctTrackMid = vctTrackMid;
        this.lFieldMask = lFieldMask;
        this.strGuid = strGuid;
        this.emBgmType = emBgmType;
        this.mapBgmType = mapBgmType;
        this.mapTs = mapTs;
    }

    public TrackInfoReq(ArrayList<String> vctTrackMid, long lFieldMask, String strGuid, int emBgmType, Map<String, Integer> mapBgmType, Map<Integer, Long> mapTs, Map<String, TrackInfo> mapMidTrackInfo) {
        this.vctTrackMid = vctTrackMid;
        this.lFieldMask = lFieldMask;
        this.strGuid = strGuid;
        this.emBgmType = emBgmType;
        this.mapBgmType = mapBgmType;
        this.mapTs = mapTs;
        this.mapMidTrackInfo = mapMidTrackInfo;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.vctTrackMid != null) {
            jceOutputStream.write(this.vctTrackMid, 0);
        }
        // Primitive fields at tags 1 and 3 have no null case, so they are written unconditionally.
        jceOutputStream.write(this.lFieldMask, 1);
        if (this.strGuid != null) {
            jceOutputStream.write(this.strGuid, 2);
        }
        jceOutputStream.write(this.emBgmType, 3);
        if (this.mapBgmType != null) {
            jceOutputStream.write(this.mapBgmType, 4);
        }
        if (this.mapTs != null) {
            jceOutputStream.write(this.mapTs, 5);
        }
        if (this.mapMidTrackInfo != null) {
            jceOutputStream.write(this.mapMidTrackInfo, 6);
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Container fields are decoded against the shared static prototypes, not against the
        // current field values.
        this.vctTrackMid = (ArrayList) jceInputStream.read(cache_vctTrackMid, 0, false);
        // Passing the current value means a missing tag keeps that value instead of failing.
        this.lFieldMask = jceInputStream.read(this.lFieldMask, 1, false);
        this.strGuid = jceInputStream.readString(2, false);
        this.emBgmType = jceInputStream.read(this.emBgmType, 3, false);
        this.mapBgmType = (Map) jceInputStream.read(cache_mapBgmType, 4, false);
        this.mapTs = (Map) jceInputStream.read(cache_mapTs, 5, false);
        this.mapMidTrackInfo = (Map) jceInputStream.read(cache_mapMidTrackInfo, 6, false);
    }

    static {
        // These prototypes are built at class load, before any readFrom can run. Each sample entry
        // fixes the element, key or value type that the reader decodes.
        cache_vctTrackMid = new ArrayList<>();
        cache_vctTrackMid.add("");

        cache_mapBgmType = new HashMap<>();
        cache_mapBgmType.put("", 0);

        cache_mapTs = new HashMap<>();
        cache_mapTs.put(0, 0L);

        cache_mapMidTrackInfo = new HashMap<>();
        TrackInfo tmpTrackInfo = new TrackInfo();
        cache_mapMidTrackInfo.put("", tmpTrackInfo);
    }
}
