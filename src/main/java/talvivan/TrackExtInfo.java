package talvivan;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Wire struct for extended track data. Collection and byte fields default to null and are omitted
 * from the stream while null.
 */
public final class TrackExtInfo extends JceStruct {
    private static final long serialVersionUID = 0L;
    @Nullable
    public ArrayList<TrackUrlInfo> vctTrackUrl = null;
    @Nullable
    public byte[] binQRC = null;
    @Nullable
    public String strTrans = "";
    public int iTouchPointBegin = 0;
    public int iTouchPointEnd = 0;
    public long uKgSegmentStart = 0;
    public long uKgSegmentEnd = 0;
    @Nullable
    public String strNewTrans = "";
    @Nullable
    public Map<Integer, Long> mapTs = null;

    public TrackExtInfo() {
    }

    public TrackExtInfo(ArrayList<TrackUrlInfo> vctTrackUrl) {
        this.vctTrackUrl = vctTrackUrl;
    }

    public TrackExtInfo(ArrayList<TrackUrlInfo> vctTrackUrl, byte[] binQRC) {
        this.vctTrackUrl = vctTrackUrl;
        this.binQRC = binQRC;
    }

    public TrackExtInfo(ArrayList<TrackUrlInfo> vctTrackUrl, byte[] binQRC, String strTrans) {
        this.vctTrackUrl = vctTrackUrl;
        this.binQRC = binQRC;
        this.strTrans = strTrans;
    }

    public TrackExtInfo(ArrayList<TrackUrlInfo> vctTrackUrl, byte[] binQRC, String strTrans, int iTouchPointBegin) {
        this.vctTrackUrl = vctTrackUrl;
        this.binQRC = binQRC;
        this.strTrans = strTrans;
        this.iTouchPointBegin = iTouchPointBegin;
    }

    public TrackExtInfo(ArrayList<TrackUrlInfo> vctTrackUrl, byte[] binQRC, String strTrans, int iTouchPointBegin, int iTouchPointEnd) {
        this.vctTrackUrl = vctTrackUrl;
        this.binQRC = binQRC;
        this.strTrans = strTrans;
        this.iTouchPointBegin = iTouchPointBegin;
        this.iTouchPointEnd = iTouchPointEnd;
    }

    public TrackExtInfo(ArrayList<TrackUrlInfo> vctTrackUrl, byte[] binQRC, String strTrans, int iTouchPointBegin, int iTouchPointEnd, long uKgSegmentStart) {
        this.vctTrackUrl = vctTrackUrl;
        this.binQRC = binQRC;
        this.strTrans = strTrans;
        this.iTouchPointBegin = iTouchPointBegin;
        this.iTouchPointEnd = iTouchPointEnd;
        this.uKgSegmentStart = uKgSegmentStart;
    }

    public TrackExtInfo(ArrayList<TrackUrlInfo> vctTrackUrl, byte[] binQRC, String strTrans, int iTouchPointBegin, int iTouchPointEnd, long uKgSegmentStart, long uKgSegmentEnd) {
        this.vctTrackUrl = vctTrackUrl;
        this.binQRC = binQRC;
        this.strTrans = strTrans;
        this.iTouchPointBegin = iTouchPointBegin;
        this.iTouchPointEnd = iTouchPointEnd;
        this.uKgSegmentStart = uKgSegmentStart;
        this.uKgSegmentEnd = uKgSegmentEnd;
    }

    public TrackExtInfo(ArrayList<TrackUrlInfo> vctTrackUrl, byte[] binQRC, String strTrans, int iTouchPointBegin, int iTouchPointEnd, long uKgSegmentStart, long uKgSegmentEnd, String strNewTrans) {
        this.vctTrackUrl = vctTrackUrl;
        this.binQRC = binQRC;
        this.strTrans = strTrans;
        this.iTouchPointBegin = iTouchPointBegin;
        this.iTouchPointEnd = iTouchPointEnd;
        this.uKgSegmentStart = uKgSegmentStart;
        this.uKgSegmentEnd = uKgSegmentEnd;
        this.strNewTrans = strNewTrans;
    }

    public TrackExtInfo(ArrayList<TrackUrlInfo> vctTrackUrl, byte[] binQRC, String strTrans, int iTouchPointBegin, int iTouchPointEnd, long uKgSegmentStart, long uKgSegmentEnd, String strNewTrans, Map<Integer, Long> mapTs) {
        this.vctTrackUrl = vctTrackUrl;
        this.binQRC = binQRC;
        this.strTrans = strTrans;
        this.iTouchPointBegin = iTouchPointBegin;
        this.iTouchPointEnd = iTouchPointEnd;
        this.uKgSegmentStart = uKgSegmentStart;
        this.uKgSegmentEnd = uKgSegmentEnd;
        this.strNewTrans = strNewTrans;
        this.mapTs = mapTs;
    }

    /**
     * Tag numbers 0 to 8 must stay in step with readFrom; nulls are skipped, so a null field
     * round-trips as null.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.vctTrackUrl) {
            _os.write(this.vctTrackUrl, 0);
        }
        if (null != this.binQRC) {
            _os.write(this.binQRC, 1);
        }
        if (null != this.strTrans) {
            _os.write(this.strTrans, 2);
        }
        // Always written, including the zero defaults.
        _os.write(this.iTouchPointBegin, 3);
        _os.write(this.iTouchPointEnd, 4);
        _os.write(this.uKgSegmentStart, 5);
        _os.write(this.uKgSegmentEnd, 6);
        if (null != this.strNewTrans) {
            _os.write(this.strNewTrans, 7);
        }
        if (null != this.mapTs) {
            _os.write(this.mapTs, 8);
        }
    }

    /**
     * Type prototype for the Jce reader: its single element tells the stream which struct type to
     * decode list items into. It must hold at least one element, or the element type is unknown.
     */
    static ArrayList<TrackUrlInfo> cache_vctTrackUrl;

    static {
        cache_vctTrackUrl = new ArrayList<TrackUrlInfo>();
        TrackUrlInfo trackUrlInfo = new TrackUrlInfo();
        cache_vctTrackUrl.add(trackUrlInfo);
    }

    /**
     * One-byte prototype only marks the field as a byte array; its content is never returned.
     */
    static byte[] cache_binQRC;

    static {
        cache_binQRC = new byte[1];
        cache_binQRC[0] = 0;
    }

    /**
     * One 0 to 0L entry supplies the Integer and Long types the reader needs to decode map
     * entries.
     */
    static Map<Integer, Long> cache_mapTs;

    static {
        cache_mapTs = new HashMap<Integer, Long>();
        Integer key = 0;
        Long value = 0L;
        cache_mapTs.put(key, value);
    }

    /**
     * Casts rely on the prototypes above having the matching generic types. An absent tag yields
     * null for vctTrackUrl, binQRC and mapTs.
     */
    public void readFrom(JceInputStream _is) {
        this.vctTrackUrl = (ArrayList<TrackUrlInfo>) _is.read(cache_vctTrackUrl, 0, false);
        this.binQRC = _is.read(cache_binQRC, 1, false);
        this.strTrans = _is.readString(2, false);
        // The current value is the fallback for a missing tag, so a reused instance keeps old
        // values.
        this.iTouchPointBegin = _is.read(this.iTouchPointBegin, 3, false);
        this.iTouchPointEnd = _is.read(this.iTouchPointEnd, 4, false);
        this.uKgSegmentStart = _is.read(this.uKgSegmentStart, 5, false);
        this.uKgSegmentEnd = _is.read(this.uKgSegmentEnd, 6, false);
        this.strNewTrans = _is.readString(7, false);
        this.mapTs = (Map<Integer, Long>) _is.read(cache_mapTs, 8, false);
    }
}
