package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tagged wire struct: each field travels under a fixed numeric tag, so tags must stay stable
 * across client and server for old data to decode.
 */
public final class STrackCopyright
  extends JceStruct
{
  private static final long serialVersionUID = 0L;
  public int company_id = 0;
  @Nullable
  public String contract = "";
  public int copyright_id = 0;
  @Nullable
  public String copyright_from = "";
  @Nullable
  public String copyright_to = "";
  public int default_flag = 0;
  public int is_only = 0;
  @Nullable
  public String last_modify_time = "";

  public STrackCopyright() {}
  
  public STrackCopyright(int copyright_id)
  {
    this.copyright_id = copyright_id;
  }
  public STrackCopyright(int copyright_id, int company_id)
  {
    this.copyright_id = copyright_id;
    this.company_id = company_id;
  }
  public STrackCopyright(int copyright_id, int company_id, String contract)
  {
    this.copyright_id = copyright_id;
    this.company_id = company_id;
    this.contract = contract;
  }
  public STrackCopyright(int copyright_id, int company_id, String contract, String copyright_from)
  {
    this.copyright_id = copyright_id;
    this.company_id = company_id;
    this.contract = contract;
    this.copyright_from = copyright_from;
  }
  public STrackCopyright(int copyright_id, int company_id, String contract, String copyright_from, String copyright_to)
  {
    this.copyright_id = copyright_id;
    this.company_id = company_id;
    this.contract = contract;
    this.copyright_from = copyright_from;
    this.copyright_to = copyright_to;
  }
  public STrackCopyright(int copyright_id, int company_id, String contract, String copyright_from, String copyright_to, int is_only)
  {
    this.copyright_id = copyright_id;
    this.company_id = company_id;
    this.contract = contract;
    this.copyright_from = copyright_from;
    this.copyright_to = copyright_to;
    this.is_only = is_only;
  }
  public STrackCopyright(int copyright_id, int company_id, String contract, String copyright_from, String copyright_to, int is_only,  int default_flag)
  {
    this.copyright_id = copyright_id;
    this.company_id = company_id;
    this.contract = contract;
    this.copyright_from = copyright_from;
    this.copyright_to = copyright_to;
    this.is_only = is_only;
    this.default_flag = default_flag;
  }
  public STrackCopyright(int copyright_id, int company_id, String contract, String copyright_from, String copyright_to, int is_only, int default_flag, String last_modify_time)
  {
    this.copyright_id = copyright_id;
    this.company_id = company_id;
    this.contract = contract;
    this.copyright_from = copyright_from;
    this.copyright_to = copyright_to;
    this.is_only = is_only;
    this.default_flag = default_flag;
    this.last_modify_time = last_modify_time;
  }
  
  @Override
  public void writeTo(JceOutputStream stream)
  {
    // Ints are always written, so tags 0, 1, 5 and 6 appear even when zero; only strings are
    // skipped when null.
    stream.write(this.copyright_id, 0);
    stream.write(this.company_id, 1);
    
    // A null string is omitted rather than written, since the stream cannot carry null; the reader
    // then sees the tag as absent.
    if (this.contract != null) {
      stream.write(this.contract, 2);
    }
    if (this.copyright_from != null) {
      stream.write(this.copyright_from, 3);
    }
    if (this.copyright_to != null) {
      stream.write(this.copyright_to, 4);
    }
    stream.write(this.is_only, 5);
    stream.write(this.default_flag, 6);
    if (this.last_modify_time != null) {
      stream.write(this.last_modify_time, 7);
    }
  }
  @Override
  public void readFrom(JceInputStream stream)
  {
    // Every tag is optional here, so an absent int keeps the field's current value as its default.
    this.copyright_id = stream.read(this.copyright_id, 0, false);
    this.company_id = stream.read(this.company_id, 1, false);
    // An absent string tag yields whatever readString returns for a missing optional field,
    // replacing the previous value rather than keeping it.
    this.contract = stream.readString(2, false);
    this.copyright_from = stream.readString(3, false);
    this.copyright_to = stream.readString(4, false);
    this.is_only = stream.read(this.is_only, 5, false);
    this.default_flag = stream.read(this.default_flag, 6, false);
    this.last_modify_time = stream.readString(7, false);
  }
}
