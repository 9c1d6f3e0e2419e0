package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Response holding MV records keyed by integer id under tag 0; a null map writes no tag at all.
 */
public final class KMvRsp extends JceStruct {
    private static final long serialVersionUID = 0L;
    @Nullable
    public java.util.Map<Integer, SellaLia.KMvInfo> map_mvid_mvinfo = null;

    public KMvRsp()
    {
    }
    public KMvRsp(java.util.Map<Integer, SellaLia.KMvInfo> map_mvid_mvinfo)
    {
        this.map_mvid_mvinfo = map_mvid_mvinfo;
    }
    @Override
    public void writeTo(JceOutputStream _os)
    {
        if (null != this.map_mvid_mvinfo) {
            _os.write(this.map_mvid_mvinfo, 0);
        }
    }

    // Template map that tells JceInputStream the key and value types to decode.
    static java.util.Map<Integer, SellaLia.KMvInfo> cache_map_mvid_mvinfo = new java.util.HashMap<Integer, SellaLia.KMvInfo>();

    /**
     * The single entry, key 0 mapped to an empty KMvInfo, exists only to give the decoder the key
     * and value types; it must stay in place and unchanged.
     */
    static
    {
        Integer tmpInteger = Integer.valueOf(0);
        SellaLia.KMvInfo tmpKMvInfo = new SellaLia.KMvInfo();
        cache_map_mvid_mvinfo.put(tmpInteger, tmpKMvInfo);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Optional tag, so a response without it decodes to whatever the reader returns for an
        // absent map.
        this.map_mvid_mvinfo = (java.util.Map<Integer, SellaLia.KMvInfo>) _is.read(cache_map_mvid_mvinfo, 0, false);
    }

}
