package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * List response: every tag is required on read, so a stream missing any of them cannot be decoded.
 */
public final class STrackListResp
  extends JceStruct
{
  private static final long serialVersionUID = 0L;
  static ArrayList<Long> cache_track_ids = new ArrayList();
  public int id = 0;
  public int total_tracks = 0;
  @Nullable
  public ArrayList<Long> track_ids = null;
  
  public STrackListResp() {}
  
  public STrackListResp(int id)
  {
    this.id = id;
  }
  
  public STrackListResp(int id, ArrayList<Long> track_ids)
  {
    this.id = id;
    this.track_ids = track_ids;
  }
  
  public STrackListResp(int id, ArrayList<Long> track_ids, int total_tracks)
  {
    this.id = id;
    this.track_ids = track_ids;
    this.total_tracks = total_tracks;
  }
  
  @Override
  public void readFrom(JceInputStream stream)
  {
    this.id = stream.read(this.id, 0, true);
    // cache_track_ids only shows the reader the element type (Long); its single zero entry is not
    // part of the result.
    this.track_ids = ((ArrayList)stream.read(cache_track_ids, 1, true));
    this.total_tracks = stream.read(this.total_tracks, 2, true);
  }
  
  @Override
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.id, 0);
    // track_ids is written with no null check; the default is null, so set it before writing.
    stream.write(this.track_ids, 1);
    stream.write(this.total_tracks, 2);
  }
  
  /**
   * The prototype list needs one element so the reader knows to decode Long entries.
   */
  static
  {
    cache_track_ids.add(Long.valueOf(0L));
  }
}
