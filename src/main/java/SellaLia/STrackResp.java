package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Response holding decoded tracks at tag 0, which is optional both ways.
 */
public final class STrackResp
  extends JceStruct
{
  private static final long serialVersionUID = 0L;
  static ArrayList<STrack> cache_tracks = new ArrayList();
  @Nullable
  public ArrayList<STrack> tracks = null;
  
  public STrackResp() {}
  
  public STrackResp(ArrayList<STrack> tracks)
  {
    this.tracks = tracks;
  }
  
  @Override
  public void readFrom(JceInputStream stream)
  {
    // Decoding uses cache_tracks only for its element type, STrack.
    this.tracks = ((ArrayList)stream.read(cache_tracks, 0, false));
  }
  
  @Override
  public void writeTo(JceOutputStream stream)
  {
    // A null list writes nothing, so the receiver sees tag 0 as absent.
    if (this.tracks != null) {
      stream.write(this.tracks, 0);
    }
  }
  
  /**
   * Seeds the prototype with one empty STrack so list elements decode as that type.
   */
  static
  {
    STrack track = new STrack();
    cache_tracks.add(track);
  }
}
