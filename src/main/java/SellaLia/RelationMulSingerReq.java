package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Request for relations of several singers. bid is the only field read as required, so decoding
 * fails on input that lacks tag 0.
 */
public final class RelationMulSingerReq extends JceStruct {
    private static final long serialVersionUID = 0L;
    public int bid = 0;
    @Nullable
    public java.util.ArrayList<Long> vec_singerid = null;
    public int cmd = 0;
    /**
     * Defaults to 10, not 0, and the reader keeps this value when tag 3 is absent.
     */
    public int pagesize = 10;

    public RelationMulSingerReq()
    {
    }
    public RelationMulSingerReq(int bid)
    {
        this.bid = bid;
    }
    public RelationMulSingerReq(int bid, java.util.ArrayList<Long> vec_singerid)
    {
        this.bid = bid;
        this.vec_singerid = vec_singerid;
    }
    public RelationMulSingerReq(int bid, java.util.ArrayList<Long> vec_singerid, int cmd)
    {
        this.bid = bid;
        this.vec_singerid = vec_singerid;
        this.cmd = cmd;
    }
    public RelationMulSingerReq(int bid, java.util.ArrayList<Long> vec_singerid, int cmd, int pagesize)
    {
        this.bid = bid;
        this.vec_singerid = vec_singerid;
        this.cmd = cmd;
        this.pagesize = pagesize;
    }
    /**
     * bid, cmd and pagesize are always written; the id list only when non-null.
     */
    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.write(this.bid, 0);
        if (null != this.vec_singerid) {
            _os.write(this.vec_singerid, 1);
        }
        _os.write(this.cmd, 2);
        _os.write(this.pagesize, 3);
    }

    // Template list that tells JceInputStream the element type to decode.
    static java.util.ArrayList<Long> cache_vec_singerid = new java.util.ArrayList<Long>();

    /**
     * One sample Long gives the decoder the list's element type.
     */
    static
    {
        Long tmpLong = Long.valueOf(0L);
        cache_vec_singerid.add(tmpLong);
    }

    /**
     * Declared here but not referenced by readFrom, which reads cmd straight into the field.
     */
    static int cache_cmd;

    @Override
    public void readFrom(JceInputStream _is)
    {
        // true makes this tag required, unlike every other tag in these structs.
        this.bid = _is.read(this.bid, 0, true);
        this.vec_singerid = (java.util.ArrayList<Long>) _is.read(cache_vec_singerid, 1, false);
        this.cmd = _is.read(this.cmd, 2, false);
        this.pagesize = _is.read(this.pagesize, 3, false);
    }

}
