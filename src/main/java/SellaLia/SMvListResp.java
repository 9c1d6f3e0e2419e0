package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SMvListResp extends JceStruct
{
    private static final long serialVersionUID = 0L;
    public int total;
    @Nullable
    public ArrayList<Integer> mv_list;
    /**
     * The single Integer is the element-type sample for decoding mv_list; the list must stay
     * non-empty for elements to be read as Integers.
     */
    static ArrayList<Integer> cache_mv_list = new ArrayList<Integer>();

    public SMvListResp()
    {
        total = 0;
        mv_list = null;
    }

    public SMvListResp(int total)
    {
        mv_list = null;
        this.total = total;
    }

    public SMvListResp(int total, ArrayList<Integer> mv_list)
    {
        this.mv_list = null;
        this.total = total;
        this.mv_list = mv_list;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(total, 0);
        jceoutputstream.write(mv_list, 1);
    }

    /**
     * Both tags are required, so a response missing total or mv_list fails to decode rather than
     * yielding 0 or null.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        total = jceinputstream.read(total, 0, true);
        mv_list = (ArrayList<Integer>)jceinputstream.read(cache_mv_list, 1, true);
    }

    static
    {
        Integer integer = Integer.valueOf(0);
        cache_mv_list.add(integer);
    }
}
