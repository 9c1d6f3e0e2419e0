package renvolin;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class BatchGetNickReq extends JceStruct {

    private static final long serialVersionUID = 0L;
    /**
     * Type template for readFrom. Its single 0L element tells the reader the list holds Long
     * values.
     */
    static ArrayList<Long> cache_vctUid = new ArrayList<Long>();
    
    @Nullable
    public ArrayList<Long> vctUid = null;

    static {
        cache_vctUid.add(0L);
    }
    public BatchGetNickReq() {
    }

    public BatchGetNickReq(ArrayList<Long> vctUid) {
        this.vctUid = vctUid;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.vctUid, 0);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Tag 0 is required, so a stream without the uid list is rejected.
        this.vctUid = (ArrayList<Long>)_is.read(cache_vctUid, 0, true);
    }
}
