package TALLETO;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Batch reply carrying a map of Long keys to Long values, encoded as optional field tag 0.
 */
public final class TransUid2UinBatRsp extends JceStruct {
    static Map<Long, Long> cache_mRelation;
    private static final long serialVersionUID = 0;
    @Nullable
    public Map<Long, Long> mRelation;

    static {
        cache_mRelation = null;
        // The read call uses this one-entry map only as a type template, so it has to stay a
        // non-empty map of Long to Long.
        cache_mRelation = new HashMap();
        cache_mRelation.put(Long.valueOf(0), Long.valueOf(0));
    }

    public TransUid2UinBatRsp() {
        this.mRelation = null;
    }

    public TransUid2UinBatRsp(Map<Long, Long> mRelation) {
        this.mRelation = null;
        this.mRelation = mRelation;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // A null map is left off the wire entirely, and readFrom then returns null for it because
        // the field is optional.
        if (this.mRelation != null) {
            jceOutputStream.write(this.mRelation, 0);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.mRelation = (Map) jceInputStream.read(cache_mRelation, 0, false);
    }
}
