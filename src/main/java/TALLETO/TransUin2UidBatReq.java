package TALLETO;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Batch request holding a list of Long, encoded as optional field tag 0.
 */
public final class TransUin2UidBatReq extends JceStruct {
    static ArrayList<Long> cache_vUinlist;
    private static final long serialVersionUID = 0;
    @Nullable
    public ArrayList<Long> vUinlist;

    static {
        cache_vUinlist = null;
        // The one-element list tells the reader the element type; it is never sent, and emptying
        // it would lose that type hint.
        cache_vUinlist = new ArrayList();
        cache_vUinlist.add(Long.valueOf(0));
    }

    public TransUin2UidBatReq() {
        this.vUinlist = null;
    }

    public TransUin2UidBatReq(ArrayList<Long> vUinlist) {
        this.vUinlist = null;
        this.vUinlist = vUinlist;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Skipping a null list leaves tag 0 absent, and the optional read then yields null.
        if (this.vUinlist != null) {
            jceOutputStream.write(this.vUinlist, 0);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.vUinlist = (ArrayList) jceInputStream.read((Object) cache_vUinlist, 0, false);
    }
}
