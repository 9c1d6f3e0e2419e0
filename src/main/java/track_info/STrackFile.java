package track_info;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct describing one track's media file: a media id, a byte size per audio format, trial
 * and 30s clip bounds, a url and hi-res details. Each field is tied to a numeric tag, and readFrom
 * and writeTo must use the same tag for it.
 */
public final class STrackFile
  extends JceStruct
{
  private static final long serialVersionUID = 0L;
  /**
   * May be null after readFrom when tag 0 is absent from the stream. writeTo then leaves tag 0 out
   * rather than writing a null.
   */
  @Nullable
  public String media_mid = "";
  /**
   * Each size_ field is an int taken as-is from the stream. Zero is both the default and what a
   * missing tag gives back, so zero cannot be told apart from "not sent".
   */
  public int size_24aac = 0;
  public int size_48aac = 0;
  public int size_96aac = 0;
  public int size_192ogg = 0;
  public int size_192aac = 0;
  public int size_128mp3 = 0;
  public int size_320mp3 = 0;
  public int size_ape = 0;
  public int size_flac = 0;
  public int size_dts = 0;
  /**
   * size_try, try_begin and try_end are read and written as separate tags (11, 12, 13). Nothing
   * here checks that try_begin is not after try_end.
   */
  public int size_try = 0;
  public int try_begin = 0;
  public int try_end = 0;
  /**
   * Same rule as media_mid: may become null after reading, and is then skipped on write under tag
   * 14.
   */
  @Nullable
  public String url = "";
  public int size_hires = 0;
  public int hires_sample = 0;
  public int hires_bitdepth = 0;
  /**
   * b_30s and e_30s are independent tags 18 and 19. Their order or range is never checked.
   */
  public int b_30s = 0;
  public int e_30s = 0;
  
  public STrackFile() {}
  
  /**
   * Each overload fills a prefix of the fields in tag order and leaves the rest at their defaults.
   * A null string passed here is kept and later skipped by writeTo.
   */
  public STrackFile(String media_mid)
  {
    this.media_mid = media_mid;
  }
  
  public STrackFile(String media_mid, int size_24aac)
  {
    this.media_mid = media_mid;
    this.size_24aac = size_24aac;
  }
  
  public STrackFile(String media_mid, int size_24aac, int size_48aac)
  {
    this.media_mid = media_mid;
    this.size_24aac = size_24aac;
    this.size_48aac = size_48aac;
  }
  
  public STrackFile(String media_mid, int size_24aac, int size_48aac, int size_96aac)
  {
    this.media_mid = media_mid;
    this.size_24aac = size_24aac;
    this.size_48aac = size_48aac;
    this.size_96aac = size_96aac;
  }
  
  public STrackFile(String media_mid, int size_24aac, int size_48aac, int size_96aac, int size_192ogg)
  {
    this.media_mid = media_mid;
    this.size_24aac = size_24aac;
    this.size_48aac = size_48aac;
    this.size_96aac = size_96aac;
    this.size_192ogg = size_192ogg;
  }
  
  public STrackFile(String media_mid, int size_24aac, int size_48aac, int size_96aac, int size_192ogg, int size_192aac)
  {
    this.media_mid = media_mid;
    this.size_24aac = size_24aac;
    this.size_48aac = size_48aac;
    this.size_96aac = size_96aac;
    this.size_192ogg = size_192ogg;
    this.size_192aac = size_192aac;
  }
  
  public STrackFile(String media_mid, int size_24aac, int size_48aac, int size_96aac, int size_192ogg, int size_192aac, int size_128mp3)
  {
    this.media_mid = media_mid;
    this.size_24aac = size_24aac;
    this.size_48aac = size_48aac;
    this.size_96aac = size_96aac;
    this.size_192ogg = size_192ogg;
    this.size_192aac = size_192aac;
    this.size_128mp3 = size_128mp3;
  }
  
  public STrackFile(String media_mid, int size_24aac, int size_48aac, int size_96aac, int size_192ogg, int size_192aac, int size_128mp3, int size_320mp3)
  {
    this.media_mid = media_mid;
    this.size_24aac = size_24aac;
    this.size_48aac = size_48aac;
    this.size_96aac = size_96aac;
    this.size_192ogg = size_192ogg;
    this.size_192aac = size_192aac;
    this.size_128mp3 = size_128mp3;
    this.size_320mp3 = size_320mp3;
  }
  
  public STrackFile(String media_mid, int size_24aac, int size_48aac, int size_96aac, int size_192ogg, int size_192aac, int size_128mp3, int size_320mp3, int size_ape)
  {
    this.media_mid = media_mid;
    this.size_24aac = size_24aac;
    this.size_48aac = size_48aac;
    this.size_96aac = size_96aac;
    this.size_192ogg = size_192ogg;
    this.size_192aac = size_192aac;
    this.size_128mp3 = size_128mp3;
    this.size_320mp3 = size_320mp3;
    this.size_ape = size_ape;
  }
  
  public STrackFile(String media_mid, int size_24aac, int size_48aac, int size_96aac, int size_192ogg, int size_192aac, int size_128mp3, int size_320mp3, int size_ape, int size_flac)
  {
    this.media_mid = media_mid;
    this.size_24aac = size_24aac;
    this.size_48aac = size_48aac;
    this.size_96aac = size_96aac;
    this.size_192ogg = size_192ogg;
    this.size_192aac = size_192aac;
    this.size_128mp3 = size_128mp3;
    this.size_320mp3 = size_320mp3;
    this.size_ape = size_ape;
    this.size_flac = size_flac;
  }
  
  public STrackFile(String media_mid, int size_24aac, int size_48aac, int size_96aac, int size_192ogg, int size_192aac, int size_128mp3, int size_320mp3, int size_ape, int size_flac, int size_dts)
  {
    this.media_mid = media_mid;
    this.size_24aac = size_24aac;
    this.size_48aac = size_48aac;
    this.size_96aac = size_96aac;
    this.size_192ogg = size_192ogg;
    this.size_192aac = size_192aac;
    this.size_128mp3 = size_128mp3;
    this.size_320mp3 = size_320mp3;
    this.size_ape = size_ape;
    this.size_flac = size_flac;
    this.size_dts = size_dts;
  }
  
  public STrackFile(String media_mid, int size_24aac, int size_48aac, int size_96aac, int size_192ogg, int size_192aac, int size_128mp3, int size_320mp3, int size_ape, int size_flac, int size_dts, int size_try)
  {
    this.media_mid = media_mid;
    this.size_24aac = size_24aac;
    this.size_48aac = size_48aac;
    this.size_96aac = size_96aac;
    this.size_192ogg = size_192ogg;
    this.size_192aac = size_192aac;
    this.size_128mp3 = size_128mp3;
    this.size_320mp3 = size_320mp3;
    this.size_ape = size_ape;
    this.size_flac = size_flac;
    this.size_dts = size_dts;
    this.size_try = size_try;
  }
  
  public STrackFile(String media_mid, int size_24aac, int size_48aac, int size_96aac, int size_192ogg, int size_192aac, int size_128mp3, int size_320mp3, int size_ape, int size_flac, int size_dts, int size_try, int try_begin)
  {
    this.media_mid = media_mid;
    this.size_24aac = size_24aac;
    this.size_48aac = size_48aac;
    this.size_96aac = size_96aac;
    this.size_192ogg = size_192ogg;
    this.size_192aac = size_192aac;
    this.size_128mp3 = size_128mp3;
    this.size_320mp3 = size_320mp3;
    this.size_ape = size_ape;
    this.size_flac = size_flac;
    this.size_dts = size_dts;
    this.size_try = size_try;
    this.try_begin = try_begin;
  }
  
  public STrackFile(String media_mid, int size_24aac, int size_48aac, int size_96aac, int size_192ogg, int size_192aac, int size_128mp3, int size_320mp3, int size_ape, int size_flac, int size_dts, int size_try, int try_begin, int try_end)
  {
    this.media_mid = media_mid;
    this.size_24aac = size_24aac;
    this.size_48aac = size_48aac;
    this.size_96aac = size_96aac;
    this.size_192ogg = size_192ogg;
    this.size_192aac = size_192aac;
    this.size_128mp3 = size_128mp3;
    this.size_320mp3 = size_320mp3;
    this.size_ape = size_ape;
    this.size_flac = size_flac;
    this.size_dts = size_dts;
    this.size_try = size_try;
    this.try_begin = try_begin;
    this.try_end = try_end;
  }
  
  public STrackFile(String media_mid, int size_24aac, int size_48aac, int size_96aac, int size_192ogg, int size_192aac, int size_128mp3, int size_320mp3, int size_ape, int size_flac, int size_dts, int size_try, int try_begin, int try_end, String url)
  {
    this.media_mid = media_mid;
    this.size_24aac = size_24aac;
    this.size_48aac = size_48aac;
    this.size_96aac = size_96aac;
    this.size_192ogg = size_192ogg;
    this.size_192aac = size_192aac;
    this.size_128mp3 = size_128mp3;
    this.size_320mp3 = size_320mp3;
    this.size_ape = size_ape;
    this.size_flac = size_flac;
    this.size_dts = size_dts;
    this.size_try = size_try;
    this.try_begin = try_begin;
    this.try_end = try_end;
    this.url = url;
  }
  
  public STrackFile(String media_mid, int size_24aac, int size_48aac, int size_96aac, int size_192ogg, int size_192aac, int size_128mp3, int size_320mp3, int size_ape, int size_flac, int size_dts, int size_try, int try_begin, int try_end, String url, int size_hires)
  {
    this.media_mid = media_mid;
    this.size_24aac = size_24aac;
    this.size_48aac = size_48aac;
    this.size_96aac = size_96aac;
    this.size_192ogg = size_192ogg;
    this.size_192aac = size_192aac;
    this.size_128mp3 = size_128mp3;
    this.size_320mp3 = size_320mp3;
    this.size_ape = size_ape;
    this.size_flac = size_flac;
    this.size_dts = size_dts;
    this.size_try = size_try;
    this.try_begin = try_begin;
    this.try_end = try_end;
    this.url = url;
    this.size_hires = size_hires;
  }
  
  public STrackFile(String media_mid, int size_24aac, int size_48aac, int size_96aac, int size_192ogg, int size_192aac, int size_128mp3, int size_320mp3, int size_ape, int size_flac, int size_dts, int size_try, int try_begin, int try_end, String url, int size_hires, int hires_sample)
  {
    this.media_mid = media_mid;
    this.size_24aac = size_24aac;
    this.size_48aac = size_48aac;
    this.size_96aac = size_96aac;
    this.size_192ogg = size_192ogg;
    this.size_192aac = size_192aac;
    this.size_128mp3 = size_128mp3;
    this.size_320mp3 = size_320mp3;
    this.size_ape = size_ape;
    this.size_flac = size_flac;
    this.size_dts = size_dts;
    this.size_try = size_try;
    this.try_begin = try_begin;
    this.try_end = try_end;
    this.url = url;
    this.size_hires = size_hires;
    this.hires_sample = hires_sample;
  }
  
  public STrackFile(String media_mid, int size_24aac, int size_48aac, int size_96aac, int size_192ogg, int size_192aac, int size_128mp3, int size_320mp3, int size_ape, int size_flac, int size_dts, int size_try, int try_begin, int try_end, String url, int size_hires, int hires_sample, int hires_bitdepth)
  {
    this.media_mid = media_mid;
    this.size_24aac = size_24aac;
    this.size_48aac = size_48aac;
    this.size_96aac = size_96aac;
    this.size_192ogg = size_192ogg;
    this.size_192aac = size_192aac;
    this.size_128mp3 = size_128mp3;
    this.size_320mp3 = size_320mp3;
    this.size_ape = size_ape;
    this.size_flac = size_flac;
    this.size_dts = size_dts;
    this.size_try = size_try;
    this.try_begin = try_begin;
    this.try_end = try_end;
    this.url = url;
    this.size_hires = size_hires;
    this.hires_sample = hires_sample;
    this.hires_bitdepth = hires_bitdepth;
  }
  
  public STrackFile(String media_mid, int size_24aac, int size_48aac, int size_96aac, int size_192ogg, int size_192aac, int size_128mp3, int size_320mp3, int size_ape, int size_flac, int size_dts, int size_try, int try_begin, int try_end, String url, int size_hires, int hires_sample, int hires_bitdepth, int b_30s)
  {
    this.media_mid = media_mid;
    this.size_24aac = size_24aac;
    this.size_48aac = size_48aac;
    this.size_96aac = size_96aac;
    this.size_192ogg = size_192ogg;
    this.size_192aac = size_192aac;
    this.size_128mp3 = size_128mp3;
    this.size_320mp3 = size_320mp3;
    this.size_ape = size_ape;
    this.size_flac = size_flac;
    this.size_dts = size_dts;
    this.size_try = size_try;
    this.try_begin = try_begin;
    this.try_end = try_end;
    this.url = url;
    this.size_hires = size_hires;
    this.hires_sample = hires_sample;
    this.hires_bitdepth = hires_bitdepth;
    this.b_30s = b_30s;
  }
  
  public STrackFile(String media_mid, int size_24aac, int size_48aac, int size_96aac, int size_192ogg, int size_192aac, int size_128mp3, int size_320mp3, int size_ape, int size_flac, int size_dts, int size_try, int try_begin, int try_end, String url, int size_hires, int hires_sample, int hires_bitdepth, int b_30s, int e_30s)
  {
    this.media_mid = media_mid;
    this.size_24aac = size_24aac;
    this.size_48aac = size_48aac;
    this.size_96aac = size_96aac;
    this.size_192ogg = size_192ogg;
    this.size_192aac = size_192aac;
    this.size_128mp3 = size_128mp3;
    this.size_320mp3 = size_320mp3;
    this.size_ape = size_ape;
    this.size_flac = size_flac;
    this.size_dts = size_dts;
    this.size_try = size_try;
    this.try_begin = try_begin;
    this.try_end = try_end;
    this.url = url;
    this.size_hires = size_hires;
    this.hires_sample = hires_sample;
    this.hires_bitdepth = hires_bitdepth;
    this.b_30s = b_30s;
    this.e_30s = e_30s;
  }
  
  /**
   * Every tag is optional. Each int read passes the field's current value as the fallback, so a
   * missing tag keeps what the object already held: zero on a fresh instance, or the old value on
   * a reused one.
   */
  @Override
  public void readFrom(JceInputStream stream)
  {
    // Unlike the int reads, the string reads take no fallback, so a reused object does not keep
    // its earlier media_mid when tag 0 is missing.
    this.media_mid = stream.readString(0, false);
    this.size_24aac = stream.read(this.size_24aac, 1, false);
    this.size_48aac = stream.read(this.size_48aac, 2, false);
    this.size_96aac = stream.read(this.size_96aac, 3, false);
    this.size_192ogg = stream.read(this.size_192ogg, 4, false);
    this.size_192aac = stream.read(this.size_192aac, 5, false);
    this.size_128mp3 = stream.read(this.size_128mp3, 6, false);
    this.size_320mp3 = stream.read(this.size_320mp3, 7, false);
    this.size_ape = stream.read(this.size_ape, 8, false);
    this.size_flac = stream.read(this.size_flac, 9, false);
    this.size_dts = stream.read(this.size_dts, 10, false);
    this.size_try = stream.read(this.size_try, 11, false);
    this.try_begin = stream.read(this.try_begin, 12, false);
    this.try_end = stream.read(this.try_end, 13, false);
    this.url = stream.readString(14, false);
    this.size_hires = stream.read(this.size_hires, 15, false);
    this.hires_sample = stream.read(this.hires_sample, 16, false);
    this.hires_bitdepth = stream.read(this.hires_bitdepth, 17, false);
    this.b_30s = stream.read(this.b_30s, 18, false);
    this.e_30s = stream.read(this.e_30s, 19, false);
  }
  
  /**
   * Ints are always written, including zeros. Strings are written only when non-null. The tag
   * numbers must match readFrom, or a peer reads the values into the wrong fields.
   */
  @Override
  public void writeTo(JceOutputStream stream)
  {
    if (this.media_mid != null) {
      stream.write(this.media_mid, 0);
    }
    stream.write(this.size_24aac, 1);
    stream.write(this.size_48aac, 2);
    stream.write(this.size_96aac, 3);
    stream.write(this.size_192ogg, 4);
    stream.write(this.size_192aac, 5);
    stream.write(this.size_128mp3, 6);
    stream.write(this.size_320mp3, 7);
    stream.write(this.size_ape, 8);
    stream.write(this.size_flac, 9);
    stream.write(this.size_dts, 10);
    stream.write(this.size_try, 11);
    stream.write(this.try_begin, 12);
    stream.write(this.try_end, 13);
    if (this.url != null) {
      stream.write(this.url, 14);
    }
    stream.write(this.size_hires, 15);
    stream.write(this.hires_sample, 16);
    stream.write(this.hires_bitdepth, 17);
    stream.write(this.b_30s, 18);
    stream.write(this.e_30s, 19);
  }
}
