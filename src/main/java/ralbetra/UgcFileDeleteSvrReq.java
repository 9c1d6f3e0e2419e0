package ralbetra;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Request listing the uploads to delete; field tags 0 and 1 fix the wire layout, so renumbering
 * them breaks compatibility with the peer.
 */
public final class UgcFileDeleteSvrReq extends JceStruct {
    static ArrayList<UgcFileDelReqInfo> cache_vctUgcsToDel;
    private static final long serialVersionUID = 0;
    @Nullable
    public ArrayList<UgcFileDelReqInfo> vctUgcsToDel;
    public int iFrom = 0;

    static {
        // The one-element list is only a type sample that tells the Jce reader which element type
        // to decode for tag 1; it is never sent.
        UgcFileDeleteSvrReq.cache_vctUgcsToDel = new ArrayList<UgcFileDelReqInfo>();
        final UgcFileDelReqInfo ugcFileDelReqInfo = new UgcFileDelReqInfo();
        UgcFileDeleteSvrReq.cache_vctUgcsToDel.add(ugcFileDelReqInfo);
    }

    public UgcFileDeleteSvrReq() {
        this.vctUgcsToDel = null;
    }

    public UgcFileDeleteSvrReq(final int iFrom) {
        this.vctUgcsToDel = null;
        this.iFrom = iFrom;
    }

    public UgcFileDeleteSvrReq(final int iFrom, final ArrayList<UgcFileDelReqInfo> vctUgcsToDel) {
        this.vctUgcsToDel = null;
        this.iFrom = iFrom;
        this.vctUgcsToDel = vctUgcsToDel;
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iFrom, 0);
        // A null list is left out of the stream entirely, and the reader then gets null back, not
        // an empty list.
        if (this.vctUgcsToDel != null) {
            jceOutputStream.write(this.vctUgcsToDel, 1);
        }
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // Each read is optional, so a missing tag keeps the current value: iFrom stays as it was.
        this.iFrom = jceInputStream.read(this.iFrom, 0, false);
        this.vctUgcsToDel = (ArrayList<UgcFileDelReqInfo>) jceInputStream.read(UgcFileDeleteSvrReq.cache_vctUgcsToDel, 1, false);
    }
}
