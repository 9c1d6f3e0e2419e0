package TALLETO;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Batch reply mapping Long to Long at optional tag 0; same layout as the other batch reply.
 */
public final class TransUin2UidBatRsp extends JceStruct {
    static Map<Long, Long> cache_mRelation;
    private static final long serialVersionUID = 0;
    @Nullable
    public Map<Long, Long> mRelation;

    static {
        cache_mRelation = null;
        // One-entry template map from which the reader takes the key and value types; it must stay
        // populated.
        cache_mRelation = new HashMap();
        cache_mRelation.put(Long.valueOf(0), Long.valueOf(0));
    }

    public TransUin2UidBatRsp() {
        this.mRelation = null;
    }

    public TransUin2UidBatRsp(Map<Long, Long> mRelation) {
        this.mRelation = null;
        this.mRelation = mRelation;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // A null map is omitted, so the receiver sees null rather than an empty map.
        if (this.mRelation != null) {
            jceOutputStream.write(this.mRelation, 0);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.mRelation = (Map) jceInputStream.read(cache_mRelation, 0, false);
    }
}
