package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Response mapping each singer id in tag 0 to a list of related ids.
 */
public final class RelationMulSingerRsp extends JceStruct {
    private static final long serialVersionUID = 0L;
    @Nullable
    public java.util.Map<Long, java.util.ArrayList<Long>> map_singerid_relations = null;

    public RelationMulSingerRsp()
    {
    }
    public RelationMulSingerRsp(java.util.Map<Long, java.util.ArrayList<Long>> map_singerid_relations)
    {
        this.map_singerid_relations = map_singerid_relations;
    }
    @Override
    public void writeTo(JceOutputStream _os)
    {
        if (null != this.map_singerid_relations) {
            _os.write(this.map_singerid_relations, 0);
        }
    }

    // Template map that tells JceInputStream the key and value types to decode.
    static java.util.Map<Long, java.util.ArrayList<Long>> cache_map_singerid_relations = new java.util.HashMap<Long, java.util.ArrayList<Long>>();

    /**
     * Sample entry of key 0 mapped to a one-element list of 0, which lets the decoder infer both
     * the map types and the nested list's element type; an empty list would give no element type.
     */
    static
    {
        Long tmpLong = Long.valueOf(0L);
        java.util.ArrayList<Long> tmpVector = new java.util.ArrayList<Long>();
        tmpVector.add(0L);
        cache_map_singerid_relations.put(tmpLong, tmpVector);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Optional tag; the cast holds only while the cache keeps these key and value types.
        this.map_singerid_relations = (java.util.Map<Long, java.util.ArrayList<Long>>) _is.read(cache_map_singerid_relations, 0, false);
    }

}
