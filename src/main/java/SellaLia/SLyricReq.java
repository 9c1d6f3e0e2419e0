package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Lyric request: bid at tag 0 and the media id list at tag 1, both required.
 */
public final class SLyricReq extends JceStruct {
    static ArrayList<Long> defaultIds = new ArrayList();
    private static final long serialVersionUID = 0;
    public int bid = 0;
    @Nullable
    public ArrayList<Long> ids = null;

    public SLyricReq() {
    }

    public SLyricReq(int bid) {
        this.bid = bid;
    }

    public SLyricReq(int bid, ArrayList<Long> ids) {
        this.bid = bid;
        this.ids = ids;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.bid, 0);
        // Written without a null check, since readFrom requires tag 1 to be present.
        jceOutputStream.write(this.ids, 1);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.bid = jceInputStream.read(this.bid, 0, true);
        // Input without tag 0 or tag 1 fails rather than leaving ids null.
        this.ids = (ArrayList) jceInputStream.read(defaultIds, 1, true);
    }

    static {
        // The single zero element marks Long as the element type for decoding tag 1.
        Long l = Long.valueOf(0);
        defaultIds.add(l);
    }
}
