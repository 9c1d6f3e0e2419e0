package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Same layout as SMvListResp: total at tag 0 and a list of ints at tag 1, both required on decode.
 */
public final class SMvTagResp extends JceStruct
{
    private static final long serialVersionUID = 0L;
    public int total;
    @Nullable
    public ArrayList<Integer> tag_list;
    /**
     * The single Integer is the element-type sample for decoding tag_list; the list must keep it,
     * or the reader loses the element type.
     */
    static ArrayList<Integer> cache_tag_list = new ArrayList<Integer>();

    public SMvTagResp()
    {
        total = 0;
        tag_list = null;
    }

    public SMvTagResp(int total)
    {
        tag_list = null;
        this.total = total;
    }

    public SMvTagResp(int total, ArrayList<Integer> tag_list)
    {
        this.tag_list = null;
        this.total = total;
        this.tag_list = tag_list;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(total, 0);
        jceoutputstream.write(tag_list, 1);
    }

    /**
     * A response lacking tag 0 or tag 1 fails to decode here rather than leaving total at 0 or
     * tag_list null.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        total = jceinputstream.read(total, 0, true);
        tag_list = (ArrayList<Integer>)jceinputstream.read(cache_tag_list, 1, true);
    }

    static
    {
        Integer integer = Integer.valueOf(0);
        cache_tag_list.add(integer);
    }
}
