package SellaLia;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * bid and singer_id are always written and both are required by readFrom, so a payload without
 * either tag fails to decode. Omitted constructor arguments stay 0.
 */
public final class SMvTagReq extends JceStruct
{
    private static final long serialVersionUID = 0L;
    public int bid;
    public int singer_id;

    public SMvTagReq()
    {
        bid = 0;
        singer_id = 0;
    }

    public SMvTagReq(int bid)
    {
        singer_id = 0;
        this.bid = bid;
    }

    public SMvTagReq(int bid, int singer_id)
    {
        this.bid = bid;
        this.singer_id = singer_id;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(bid, 0);
        jceoutputstream.write(singer_id, 1);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        bid = jceinputstream.read(bid, 0, true);
        singer_id = jceinputstream.read(singer_id, 1, true);
    }
}
