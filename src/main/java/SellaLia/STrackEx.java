package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Extra descriptive data for a track, tags 0 to 4; the participator sub-struct sits at tag 3.
 */
public final class STrackEx
  extends JceStruct
{
  private static final long serialVersionUID = 0L;
  /**
   * Shared prototype that tells the reader which struct type to build for tag 3; it is not the
   * decoded value and should not be mutated.
   */
  static STrackParticipator cache_participator = new STrackParticipator();
  @Nullable
  public String create_background = "";
  @Nullable
  public String desc = "";
  @Nullable
  public STrackParticipator participator = null;
  public int theme_song = 0;
  @Nullable
  public String winning_records = "";
  
  public STrackEx() {}
  
  public STrackEx(String desc)
  {
    this.desc = desc;
  }
  
  public STrackEx(String desc, String winning_records)
  {
    this.desc = desc;
    this.winning_records = winning_records;
  }
  
  public STrackEx(String desc, String winning_records, String create_background)
  {
    this.desc = desc;
    this.winning_records = winning_records;
    this.create_background = create_background;
  }
  
  public STrackEx(String desc, String winning_records, String create_background, STrackParticipator participator)
  {
    this.desc = desc;
    this.winning_records = winning_records;
    this.create_background = create_background;
    this.participator = participator;
  }
  
  public STrackEx(String desc, String winning_records, String create_background, STrackParticipator participator, int theme_song)
  {
    this.desc = desc;
    this.winning_records = winning_records;
    this.create_background = create_background;
    this.participator = participator;
    this.theme_song = theme_song;
  }
  
  @Override
  public void readFrom(JceInputStream stream)
  {
    this.desc = stream.readString(0, false);
    this.winning_records = stream.readString(1, false);
    this.create_background = stream.readString(2, false);
    // The cast relies on tag 3 being decoded as the type of cache_participator; if the tag is
    // missing, participator takes the reader's result for an absent optional field.
    this.participator = ((STrackParticipator)stream.read(cache_participator, 3, false));
    this.theme_song = stream.read(this.theme_song, 4, false);
  }
  
  @Override
  public void writeTo(JceOutputStream stream)
  {
    if (this.desc != null) {
      stream.write(this.desc, 0);
    }
    if (this.winning_records != null) {
      stream.write(this.winning_records, 1);
    }
    if (this.create_background != null) {
      stream.write(this.create_background, 2);
    }
    // A null participator is left out entirely instead of being written as an empty struct.
    if (this.participator != null) {
      stream.write(this.participator, 3);
    }
    stream.write(this.theme_song, 4);
  }
}
