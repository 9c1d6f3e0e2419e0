package dralalia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import soldafen.TrackDetailUgcItem;

/**
 * Paged list response; the count, the list and the passback come at separate tags and may each
 * arrive independently.
 */
public final class GetTrackUgcListRsp extends JceStruct {

    private static final long serialVersionUID = 0L;

    public GetTrackUgcListRsp() {
    }

    public GetTrackUgcListRsp(long uWorksCount) {
        this.uWorksCount = uWorksCount;
    }

    public GetTrackUgcListRsp(long uWorksCount, ArrayList<TrackDetailUgcItem> vctTrackDetailUgcList) {
        this.uWorksCount = uWorksCount;
        this.vctTrackDetailUgcList = vctTrackDetailUgcList;
    }

    public GetTrackUgcListRsp(long uWorksCount, ArrayList<TrackDetailUgcItem> vctTrackDetailUgcList, byte[] vctPassback) {
        this.uWorksCount = uWorksCount;
        this.vctTrackDetailUgcList = vctTrackDetailUgcList;
        this.vctPassback = vctPassback;
    }

    public GetTrackUgcListRsp(long uWorksCount, ArrayList<TrackDetailUgcItem> vctTrackDetailUgcList, byte[] vctPassback, boolean bHasMore) {
        this.uWorksCount = uWorksCount;
        this.vctTrackDetailUgcList = vctTrackDetailUgcList;
        this.vctPassback = vctPassback;
        this.bHasMore = bHasMore;
    }

    public long uWorksCount = 0;

    @Nullable
    public ArrayList<TrackDetailUgcItem> vctTrackDetailUgcList = null;

    @Nullable
    public byte[] vctPassback = null;

    /**
     * True by default, so a reply missing tag 3 reads as more pages remaining.
     */
    public boolean bHasMore = true;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(uWorksCount, 0);
        if (null != vctTrackDetailUgcList) {
            jceOutputStream.write(vctTrackDetailUgcList, 1);
        }
        if (null != vctPassback) {
            jceOutputStream.write(vctPassback, 2);
        }
        jceOutputStream.write(bHasMore, 3);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        uWorksCount = jceInputStream.read(uWorksCount, 0, false);
        // An absent tag gives null, not an empty list; the one-element static prototype only fixes
        // the element type.
        vctTrackDetailUgcList = (ArrayList<TrackDetailUgcItem>) jceInputStream.read(cache_vctTrackDetailUgcList, 1, false);
        vctPassback = jceInputStream.read(cache_vctPassback, 2, false);
        bHasMore = jceInputStream.read(bHasMore, 3, false);
    }

    /**
     * Shared across instances and used only as a decode template; adding or removing items here
     * has no effect on real data but changing its element class does.
     */
    static ArrayList<TrackDetailUgcItem> cache_vctTrackDetailUgcList = new ArrayList<>();
    static byte[] cache_vctPassback;
    static {
        cache_vctTrackDetailUgcList.add(new TrackDetailUgcItem());
        cache_vctPassback = new byte[1];
        cache_vctPassback[0] = 0;
    }
}
