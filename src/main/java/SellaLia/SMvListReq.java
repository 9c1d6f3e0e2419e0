package SellaLia;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Request with six ints at tags 0 to 5. writeTo always sends all six, and readFrom requires all
 * six, so decoding fails on a payload missing any one of them.
 */
public final class SMvListReq extends JceStruct
{
    private static final long serialVersionUID = 0L;
    public int bid;
    public int singer_id;
    public int tag_id;
    public int start;
    public int end;
    public int mv_order;

    public SMvListReq()
    {
        bid = 0;
        singer_id = 0;
        tag_id = 0;
        start = 0;
        end = 0;
        mv_order = 0;
    }

    /**
     * Fields not passed stay 0 and are still sent: new SMvListReq(5, 7) writes 5, 7, 0, 0, 0, 0
     * for tags 0 to 5.
     */
    public SMvListReq(int bid)
    {
        singer_id = 0;
        tag_id = 0;
        start = 0;
        end = 0;
        mv_order = 0;
        this.bid = bid;
    }

    public SMvListReq(int bid, int singer_id)
    {
        tag_id = 0;
        start = 0;
        end = 0;
        mv_order = 0;
        this.bid = bid;
        this.singer_id = singer_id;
    }

    public SMvListReq(int bid, int singer_id, int tag_id)
    {
        start = 0;
        end = 0;
        mv_order = 0;
        this.bid = bid;
        this.singer_id = singer_id;
        this.tag_id = tag_id;
    }

    public SMvListReq(int bid, int singer_id, int tag_id, int start)
    {
        end = 0;
        mv_order = 0;
        this.bid = bid;
        this.singer_id = singer_id;
        this.tag_id = tag_id;
        this.start = start;
    }

    public SMvListReq(int bid, int singer_id, int tag_id, int start, int end)
    {
        mv_order = 0;
        this.bid = bid;
        this.singer_id = singer_id;
        this.tag_id = tag_id;
        this.start = start;
        this.end = end;
    }

    public SMvListReq(int bid, int singer_id, int tag_id, int start, int end, int mv_order)
    {
        this.bid = bid;
        this.singer_id = singer_id;
        this.tag_id = tag_id;
        this.start = start;
        this.end = end;
        this.mv_order = mv_order;
    }

    /**
     * The write order must stay in step with readFrom's ascending tag order, since each read looks
     * forward in the stream for its tag.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(bid, 0);
        jceoutputstream.write(singer_id, 1);
        jceoutputstream.write(tag_id, 2);
        jceoutputstream.write(start, 3);
        jceoutputstream.write(end, 4);
        jceoutputstream.write(mv_order, 5);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        bid = jceinputstream.read(bid, 0, true);
        singer_id = jceinputstream.read(singer_id, 1, true);
        tag_id = jceinputstream.read(tag_id, 2, true);
        start = jceinputstream.read(start, 3, true);
        end = jceinputstream.read(end, 4, true);
        mv_order = jceinputstream.read(mv_order, 5, true);
    }
}
