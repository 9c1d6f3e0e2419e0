package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * total at tag 0 and track_list at tag 1, both always written and both required when decoding.
 */
public final class SMvTrackListResp extends JceStruct
{
    private static final long serialVersionUID = 0L;
    public int total;
    @Nullable
    public ArrayList<Integer> track_list;
    /**
     * The single Integer is the element-type sample the reader needs for track_list; removing it
     * would leave no element type to decode with.
     */
    static ArrayList<Integer> cache_track_list = new ArrayList<Integer>();

    public SMvTrackListResp()
    {
        total = 0;
        track_list = null;
    }

    public SMvTrackListResp(int total)
    {
        track_list = null;
        this.total = total;
    }

    public SMvTrackListResp(int total, ArrayList<Integer> track_list)
    {
        this.track_list = null;
        this.total = total;
        this.track_list = track_list;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(total, 0);
        jceoutputstream.write(track_list, 1);
    }

    /**
     * A missing tag 0 or tag 1 makes decoding fail instead of leaving total at 0 or track_list
     * null.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        total = jceinputstream.read(total, 0, true);
        track_list = (ArrayList<Integer>)jceinputstream.read(cache_track_list, 1, true);
    }

    static
    {
        Integer integer = Integer.valueOf(0);
        cache_track_list.add(integer);
    }
}
