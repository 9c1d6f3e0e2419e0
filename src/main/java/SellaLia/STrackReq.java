package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Track lookup request: bid, track_type and track_ids (tags 0 to 2) are required; the three short
 * flags at tags 3 to 5 are optional and default to 0.
 */
public final class STrackReq
  extends JceStruct
{
  private static final long serialVersionUID = 0L;
  /**
   * Type prototype for decoding tag 2 as a list of Long; the reader does not return its contents.
   */
  static ArrayList<Long> cache_track_ids = new ArrayList();
  public int bid = 0;
  public short get_ex = 0;
  public short get_needed = 0;
  public short get_vc = 0;
  @Nullable
  public ArrayList<Long> track_ids = null;
  public int track_type = 0;
  
  public STrackReq() {}
  
  public STrackReq(int bid)
  {
    this.bid = bid;
  }
  
  public STrackReq(int bid, int track_type)
  {
    this.bid = bid;
    this.track_type = track_type;
  }
  
  public STrackReq(int bid, int track_type, ArrayList<Long> track_ids)
  {
    this.bid = bid;
    this.track_type = track_type;
    this.track_ids = track_ids;
  }
  
  public STrackReq(int bid, int track_type, ArrayList<Long> track_ids, short get_ex)
  {
    this.bid = bid;
    this.track_type = track_type;
    this.track_ids = track_ids;
    this.get_ex = get_ex;
  }
  
  public STrackReq(int bid, int track_type, ArrayList<Long> track_ids, short get_ex, short get_vc)
  {
    this.bid = bid;
    this.track_type = track_type;
    this.track_ids = track_ids;
    this.get_ex = get_ex;
    this.get_vc = get_vc;
  }
  
  public STrackReq(int bid, int track_type, ArrayList<Long> track_ids, short get_ex, short get_vc, short get_needed)
  {
    this.bid = bid;
    this.track_type = track_type;
    this.track_ids = track_ids;
    this.get_ex = get_ex;
    this.get_vc = get_vc;
    this.get_needed = get_needed;
  }
  
  @Override
  public void readFrom(JceInputStream stream)
  {
    this.bid = stream.read(this.bid, 0, true);
    this.track_type = stream.read(this.track_type, 1, true);
    this.track_ids = ((ArrayList)stream.read(cache_track_ids, 2, true));
    // get_ex, get_vc and get_needed are shorts, so they must be read with the short overload to
    // keep the tag type consistent with writeTo.
    this.get_ex = stream.read(this.get_ex, 3, false);
    this.get_vc = stream.read(this.get_vc, 4, false);
    this.get_needed = stream.read(this.get_needed, 5, false);
  }
  
  @Override
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.bid, 0);
    stream.write(this.track_type, 1);
    // Written without a null check, so track_ids must be set before writing, even to an empty
    // list.
    stream.write(this.track_ids, 2);
    stream.write(this.get_ex, 3);
    stream.write(this.get_vc, 4);
    stream.write(this.get_needed, 5);
  }
  
  static
  {
    // One placeholder element gives the reader the Long element type.
    cache_track_ids.add(Long.valueOf(0L));
  }
}
