package TALLETO;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class TransUid2UinBatReq extends JceStruct {
    /**
     * The single-element list gives the reader the element type, Long, for tag 0. The element's
     * value has no other use here.
     */
    static ArrayList<Long> defaultVUidlist;

    static {
        defaultVUidlist = new ArrayList<>();
        Long l = 0L;
        defaultVUidlist.add(l);
    }

    private static final long serialVersionUID = 0;
    @Nullable
    public ArrayList<Long> vUidlist = null;

    public TransUid2UinBatReq() {
    }

    public TransUid2UinBatReq(ArrayList<Long> vUidlist) {
        this.vUidlist = vUidlist;
    }

    /**
     * A null list is omitted, leaving tag 0 absent, and readFrom treats that tag as optional.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.vUidlist) {
            _os.write(this.vUidlist, 0);
        }
    }

    /**
     * Tag 0 is optional, so an absent list leaves vUidlist null rather than empty.
     */
    public void readFrom(JceInputStream _is) {
        this.vUidlist = (ArrayList) _is.read(defaultVUidlist, 0, false);
    }
}
