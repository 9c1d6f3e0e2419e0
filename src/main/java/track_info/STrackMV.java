package track_info;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct of an id plus three optional strings under tags 0 to 3.
 */
public final class STrackMV
  extends JceStruct
{
  private static final long serialVersionUID = 0L;
  public long id = 0L;
  @Nullable
  public String vid = "";
  @Nullable
  public String name = "";
  @Nullable
  public String title = "";
  
  public STrackMV() {}
  
  public STrackMV(long id)
  {
    this.id = id;
  }
  
  public STrackMV(long id, String vid)
  {
    this.id = id;
    this.vid = vid;
  }
  
  public STrackMV(long id, String vid, String name)
  {
    this.id = id;
    this.vid = vid;
    this.name = name;
  }
  
  public STrackMV(long id, String vid, String name, String title)
  {
    this.id = id;
    this.vid = vid;
    this.name = name;
    this.title = title;
  }
  
  @Override
  public void readFrom(JceInputStream stream)
  {
    // A missing tag 0 leaves id unchanged. The string fields may become null.
    this.id = stream.read(this.id, 0, false);
    this.vid = stream.readString(1, false);
    this.name = stream.readString(2, false);
    this.title = stream.readString(3, false);
  }
  
  @Override
  public void writeTo(JceOutputStream stream)
  {
    // Null strings are left out, and id is always written even when it is 0, so a reader cannot
    // tell an unset id from 0.
    stream.write(this.id, 0);
    if (this.vid != null) {
      stream.write(this.vid, 1);
    }
    if (this.name != null) {
      stream.write(this.name, 2);
    }
    if (this.title != null) {
      stream.write(this.title, 3);
    }
  }
}
