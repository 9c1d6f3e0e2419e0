package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Track lookup request: bid at tag 0 and the track id list at tag 1 are both required, while
 * get_ex and get_needed at tags 2 and 3 are optional.
 */
public final class SKTrackReq extends JceStruct {
    static ArrayList<Long> defaultKTrackIds = new ArrayList();
    private static final long serialVersionUID = 0;
    public int bid = 0;
    public short get_ex = (short) 0;
    public short get_needed = (short) 0;
    @Nullable
    public ArrayList<Long> k_track_ids = null;

    public SKTrackReq() {
    }

    public SKTrackReq(int bid) {
        this.bid = bid;
    }

    public SKTrackReq(int bid, ArrayList<Long> k_track_ids) {
        this.bid = bid;
        this.k_track_ids = k_track_ids;
    }

    public SKTrackReq(int bid, ArrayList<Long> k_track_ids, short get_ex) {
        this.bid = bid;
        this.k_track_ids = k_track_ids;
        this.get_ex = get_ex;
    }

    public SKTrackReq(int bid, ArrayList<Long> k_track_ids, short get_ex, short get_needed) {
        this.bid = bid;
        this.k_track_ids = k_track_ids;
        this.get_ex = get_ex;
        this.get_needed = get_needed;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.bid, 0);
        // Written without a null check because tag 1 is required on read; a null list here depends
        // on how the stream handles null.
        jceOutputStream.write(this.k_track_ids, 1);
        jceOutputStream.write(this.get_ex, 2);
        jceOutputStream.write(this.get_needed, 3);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Required reads: input missing tag 0 or tag 1 fails rather than silently keeping the
        // defaults.
        this.bid = jceInputStream.read(this.bid, 0, true);
        this.k_track_ids = (ArrayList) jceInputStream.read(defaultKTrackIds, 1, true);
        // Optional reads that keep the current value when the tag is absent.
        this.get_ex = jceInputStream.read(this.get_ex, 2, false);
        this.get_needed = jceInputStream.read(this.get_needed, 3, false);
    }

    static {
        // The single zero element only marks Long as the element type for decoding tag 1.
        Long l = Long.valueOf(0);
        defaultKTrackIds.add(l);
    }
}
