package norvaro;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetRecommendUgcAlgRsp extends JceStruct {

    private static final long serialVersionUID = 0L;

    public GetRecommendUgcAlgRsp() {
    }

    public GetRecommendUgcAlgRsp(byte cHasMore) {
        this.cHasMore = cHasMore;
    }

    public GetRecommendUgcAlgRsp(byte cHasMore, byte[] vctPassback) {
        this.cHasMore = cHasMore;
        this.vctPassback = vctPassback;
    }

    public GetRecommendUgcAlgRsp(byte cHasMore, byte[] vctPassback, ArrayList<AlgRecUgcItem> vctRecUgcItem) {
        this.cHasMore = cHasMore;
        this.vctPassback = vctPassback;
        this.vctRecUgcItem = vctRecUgcItem;
    }

    /**
     * Defaults to 1 rather than 0, so an absent tag 0 on read leaves "has more" set unless the
     * field already held another value.
     */
    public byte cHasMore = 1;

    @Nullable
    public byte[] vctPassback = null;

    @Nullable
    public ArrayList<AlgRecUgcItem> vctRecUgcItem = null;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(cHasMore, 0);
        if (null != vctPassback) {
            jceOutputStream.write(vctPassback, 1);
        }
        if (null != vctRecUgcItem) {
            jceOutputStream.write(vctRecUgcItem, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        cHasMore = jceInputStream.read(cHasMore, 0, false);
        vctPassback = jceInputStream.read(cache_vctPassback, 1, false);
        // An absent tag 2 gives null rather than an empty list, so callers must check before
        // iterating.
        vctRecUgcItem = (ArrayList<AlgRecUgcItem>) jceInputStream.read(cache_vctRecUgcItem, 2, false);
    }

    static byte[] cache_vctPassback;
    static ArrayList<AlgRecUgcItem> cache_vctRecUgcItem;
    static {
        cache_vctPassback = new byte[1];
        cache_vctPassback[0] = 0;
        cache_vctRecUgcItem = new ArrayList<>();
        cache_vctRecUgcItem.add(new AlgRecUgcItem());
    }
}
