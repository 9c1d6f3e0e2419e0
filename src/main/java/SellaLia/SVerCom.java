package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Single optional string at tag 0; a null url is not written.
 */
public final class SVerCom
  extends JceStruct
{
  private static final long serialVersionUID = 0L;
  @Nullable
  public String url = "";
  
  public SVerCom() {}
  
  public SVerCom(String url)
  {
    this.url = url;
  }
  
  @Override
  public void readFrom(JceInputStream stream)
  {
    // An absent tag replaces url with readString's result for a missing field.
    this.url = stream.readString(0, false);
  }
  
  @Override
  public void writeTo(JceOutputStream stream)
  {
    if (this.url != null) {
      stream.write(this.url, 0);
    }
  }
}
