package track_info;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Two-field JCE struct: a numeric id at tag 0 and a string mid at tag 1.
 */
public final class STrackKSong
  extends JceStruct
{
  private static final long serialVersionUID = 0L;
  public long id = 0L;
  @Nullable
  public String mid = "";
  
  public STrackKSong() {}
  
  public STrackKSong(long id)
  {
    this.id = id;
  }
  
  public STrackKSong(long id, String mid)
  {
    this.id = id;
    this.mid = mid;
  }
  
  @Override
  public void readFrom(JceInputStream stream)
  {
    // A missing tag 0 keeps the current id, which is 0 on a new object.
    this.id = stream.read(this.id, 0, false);
    this.mid = stream.readString(1, false);
  }
  
  @Override
  public void writeTo(JceOutputStream stream)
  {
    // id is always written. mid is written only when non-null.
    stream.write(this.id, 0);
    if (this.mid != null) {
      stream.write(this.mid, 1);
    }
  }
}
