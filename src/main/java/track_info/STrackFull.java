package track_info;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Pairs a track with its extern data under tags 0 and 1. Either part may be null.
 */
public final class STrackFull
  extends JceStruct
{
  private static final long serialVersionUID = 0L;
  /**
   * Shared prototype instances that tell stream.read which struct type to decode. Being static,
   * they are shared by every STrackFull.
   */
  static STrack cache_track = new STrack();
  static STrackExtern cache_track_extern = new STrackExtern();
  @Nullable
  public STrack track = null;
  @Nullable
  public STrackExtern track_extern = null;
  
  public STrackFull() {}
  
  public STrackFull(STrack track)
  {
    this.track = track;
  }
  
  public STrackFull(STrack track, STrackExtern track_extern)
  {
    this.track = track;
    this.track_extern = track_extern;
  }
  
  @Override
  public void readFrom(JceInputStream stream)
  {
    // The casts depend on read returning the same type as the prototype passed in.
    this.track = ((STrack)stream.read(cache_track, 0, false));
    this.track_extern = ((STrackExtern)stream.read(cache_track_extern, 1, false));
  }
  
  @Override
  public void writeTo(JceOutputStream stream)
  {
    // A null part is left out of the stream entirely, so a reader sees that tag as absent.
    if (this.track != null) {
      stream.write(this.track, 0);
    }
    if (this.track_extern != null) {
      stream.write(this.track_extern, 1);
    }
  }
}
