package SellaLia;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Same tag layout as SMvListReq, except that tag 1 carries mv_id and tag 5 carries order. All six
 * are always written, and all six are required on decode.
 */
public final class SMvTrackListReq extends JceStruct
{
    private static final long serialVersionUID = 0L;
    public int bid;
    public int mv_id;
    public int tag_id;
    public int start;
    public int end;
    public int order;

    public SMvTrackListReq()
    {
        bid = 0;
        mv_id = 0;
        tag_id = 0;
        start = 0;
        end = 0;
        order = 0;
    }

    /**
     * Unset fields remain 0 and are still sent: new SMvTrackListReq(2, 40, 3) writes 2, 40, 3, 0,
     * 0, 0 for tags 0 to 5.
     */
    public SMvTrackListReq(int bid)
    {
        mv_id = 0;
        tag_id = 0;
        start = 0;
        end = 0;
        order = 0;
        this.bid = bid;
    }

    public SMvTrackListReq(int bid, int mv_id)
    {
        tag_id = 0;
        start = 0;
        end = 0;
        order = 0;
        this.bid = bid;
        this.mv_id = mv_id;
    }

    public SMvTrackListReq(int bid, int mv_id, int tag_id)
    {
        start = 0;
        end = 0;
        order = 0;
        this.bid = bid;
        this.mv_id = mv_id;
        this.tag_id = tag_id;
    }

    public SMvTrackListReq(int bid, int mv_id, int tag_id, int start)
    {
        end = 0;
        order = 0;
        this.bid = bid;
        this.mv_id = mv_id;
        this.tag_id = tag_id;
        this.start = start;
    }

    public SMvTrackListReq(int bid, int mv_id, int tag_id, int start, int end)
    {
        order = 0;
        this.bid = bid;
        this.mv_id = mv_id;
        this.tag_id = tag_id;
        this.start = start;
        this.end = end;
    }

    public SMvTrackListReq(int bid, int mv_id, int tag_id, int start, int end, int order)
    {
        this.bid = bid;
        this.mv_id = mv_id;
        this.tag_id = tag_id;
        this.start = start;
        this.end = end;
        this.order = order;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(bid, 0);
        jceoutputstream.write(mv_id, 1);
        jceoutputstream.write(tag_id, 2);
        jceoutputstream.write(start, 3);
        jceoutputstream.write(end, 4);
        jceoutputstream.write(order, 5);
    }

    /**
     * Reads must stay in ascending tag order, matching writeTo, because each read looks forward in
     * the stream for its tag.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        bid = jceinputstream.read(bid, 0, true);
        mv_id = jceinputstream.read(mv_id, 1, true);
        tag_id = jceinputstream.read(tag_id, 2, true);
        start = jceinputstream.read(start, 3, true);
        end = jceinputstream.read(end, 4, true);
        order = jceinputstream.read(order, 5, true);
    }
}
