package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Both tags are required on decode, so a payload missing bid or mv_ids fails to decode instead of
 * falling back to defaults.
 */
public final class SMVReq extends JceStruct
{
    private static final long serialVersionUID = 0L;
    public int bid;
    @Nullable
    public ArrayList<Long> mv_ids;
    /**
     * Its single Long is the element-type sample the reader uses for mv_ids, so this list must
     * stay non-empty.
     */
    static ArrayList<Long> cache_mv_ids = new ArrayList<Long>();

    public SMVReq()
    {
        bid = 0;
        mv_ids = null;
    }

    public SMVReq(int bid)
    {
        this.bid = 0;
        mv_ids = null;
        this.bid = bid;
    }

    public SMVReq(int bid, ArrayList<Long> mv_ids)
    {
        this.bid = 0;
        this.mv_ids = null;
        this.bid = bid;
        this.mv_ids = mv_ids;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(bid, 0);
        jceoutputstream.write(mv_ids, 1);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        bid = jceinputstream.read(bid, 0, true);
        mv_ids = (ArrayList<Long>)jceinputstream.read(cache_mv_ids, 1, true);
    }

    static
    {
        Long long1 = Long.valueOf(0L);
        cache_mv_ids.add(long1);
    }
}
