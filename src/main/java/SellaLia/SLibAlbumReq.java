package SellaLia;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Album-library request containing only bid, at required tag 0.
 */
public final class SLibAlbumReq extends JceStruct {
    private static final long serialVersionUID = 0;
    public int bid = 0;

    public SLibAlbumReq() {
    }

    public SLibAlbumReq(int bid) {
        this.bid = bid;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.bid, 0);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Required read: if tag 0 is missing the read fails instead of leaving bid at 0.
        this.bid = jceInputStream.read(this.bid, 0, true);
    }
}
