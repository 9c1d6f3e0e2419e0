package SellaLia;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Paged list request; tags 0 to 3 are required on read, while start and end at tags 4 and 5 are
 * optional.
 */
public final class STrackListReq
  extends JceStruct
{
  private static final long serialVersionUID = 0L;
  public int bid = 0;
  public int end = 0;
  public int id = 0;
  public int sort_by = 0;
  public int start = 0;
  public int type = 0;
  
  public STrackListReq() {}
  
  public STrackListReq(int bid)
  {
    this.bid = bid;
  }
  
  public STrackListReq(int bid, int type)
  {
    this.bid = bid;
    this.type = type;
  }
  
  public STrackListReq(int bid, int type, int id)
  {
    this.bid = bid;
    this.type = type;
    this.id = id;
  }
  
  public STrackListReq(int bid, int type, int id, int sort_by)
  {
    this.bid = bid;
    this.type = type;
    this.id = id;
    this.sort_by = sort_by;
  }
  
  public STrackListReq(int bid, int type, int id, int sort_by, int start)
  {
    this.bid = bid;
    this.type = type;
    this.id = id;
    this.sort_by = sort_by;
    this.start = start;
  }
  
  public STrackListReq(int bid, int type, int id, int sort_by, int start, int end)
  {
    this.bid = bid;
    this.type = type;
    this.id = id;
    this.sort_by = sort_by;
    this.start = start;
    this.end = end;
  }
  
  @Override
  public void readFrom(JceInputStream stream)
  {
    // A required tag that is missing makes the read fail instead of falling back to the field's
    // current value.
    this.bid = stream.read(this.bid, 0, true);
    this.type = stream.read(this.type, 1, true);
    this.id = stream.read(this.id, 2, true);
    this.sort_by = stream.read(this.sort_by, 3, true);
    this.start = stream.read(this.start, 4, false);
    this.end = stream.read(this.end, 5, false);
  }
  
  @Override
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.bid, 0);
    stream.write(this.type, 1);
    stream.write(this.id, 2);
    stream.write(this.sort_by, 3);
    // start and end are always written, so a receiver sees zero rather than an absent tag when
    // they were never set.
    stream.write(this.start, 4);
    stream.write(this.end, 5);
  }
}
