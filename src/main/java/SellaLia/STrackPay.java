package SellaLia;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Nine int fields on tags 0 to 8, all optional on read and always written on write.
 */
public final class STrackPay
  extends JceStruct
{
  private static final long serialVersionUID = 0L;
  public int album_in_sale = 0;
  public int pay_down = 0;
  public int pay_mode = 0;
  public int pay_month = 0;
  public int pay_month_type = 0;
  public int pay_play = 0;
  public int payment_album = 0;
  public int payment_track = 0;
  public int payment_track_type = 0;
  
  /**
   * Every field defaults to 0, which is also what a missing tag leaves in place after readFrom on
   * a fresh instance.
   */
  public STrackPay() {}
  
  public STrackPay(int pay_month)
  {
    this.pay_month = pay_month;
  }
  
  public STrackPay(int pay_month, int pay_month_type)
  {
    this.pay_month = pay_month;
    this.pay_month_type = pay_month_type;
  }
  
  public STrackPay(int pay_month, int pay_month_type, int payment_track)
  {
    this.pay_month = pay_month;
    this.pay_month_type = pay_month_type;
    this.payment_track = payment_track;
  }
  
  public STrackPay(int pay_month, int pay_month_type, int payment_track, int payment_track_type)
  {
    this.pay_month = pay_month;
    this.pay_month_type = pay_month_type;
    this.payment_track = payment_track;
    this.payment_track_type = payment_track_type;
  }
  
  public STrackPay(int pay_month, int pay_month_type, int payment_track, int payment_track_type, int pay_play)
  {
    this.pay_month = pay_month;
    this.pay_month_type = pay_month_type;
    this.payment_track = payment_track;
    this.payment_track_type = payment_track_type;
    this.pay_play = pay_play;
  }
  
  public STrackPay(int pay_month, int pay_month_type, int payment_track, int payment_track_type, int pay_play, int pay_down)
  {
    this.pay_month = pay_month;
    this.pay_month_type = pay_month_type;
    this.payment_track = payment_track;
    this.payment_track_type = payment_track_type;
    this.pay_play = pay_play;
    this.pay_down = pay_down;
  }
  
  /**
   * Each longer constructor adds one field in tag order, so argument position matches tag number:
   * pay_month is tag 0 and pay_mode, set only by the nine-argument form, is tag 8.
   */
  public STrackPay(int pay_month, int pay_month_type, int payment_track, int payment_track_type, int pay_play, int pay_down, int album_in_sale)
  {
    this.pay_month = pay_month;
    this.pay_month_type = pay_month_type;
    this.payment_track = payment_track;
    this.payment_track_type = payment_track_type;
    this.pay_play = pay_play;
    this.pay_down = pay_down;
    this.album_in_sale = album_in_sale;
  }
  
  public STrackPay(int pay_month, int pay_month_type, int payment_track, int payment_track_type, int pay_play, int pay_down, int album_in_sale, int payment_album)
  {
    this.pay_month = pay_month;
    this.pay_month_type = pay_month_type;
    this.payment_track = payment_track;
    this.payment_track_type = payment_track_type;
    this.pay_play = pay_play;
    this.pay_down = pay_down;
    this.album_in_sale = album_in_sale;
    this.payment_album = payment_album;
  }
  
  public STrackPay(int pay_month, int pay_month_type, int payment_track, int payment_track_type, int pay_play, int pay_down, int album_in_sale, int payment_album, int pay_mode)
  {
    this.pay_month = pay_month;
    this.pay_month_type = pay_month_type;
    this.payment_track = payment_track;
    this.payment_track_type = payment_track_type;
    this.pay_play = pay_play;
    this.pay_down = pay_down;
    this.album_in_sale = album_in_sale;
    this.payment_album = payment_album;
    this.pay_mode = pay_mode;
  }
  
  @Override
  public void readFrom(JceInputStream stream)
  {
    // Reads pass the current field as the default, so an instance reused for decoding keeps stale
    // values for any tag the stream omits.
    this.pay_month = stream.read(this.pay_month, 0, false);
    this.pay_month_type = stream.read(this.pay_month_type, 1, false);
    this.payment_track = stream.read(this.payment_track, 2, false);
    this.payment_track_type = stream.read(this.payment_track_type, 3, false);
    this.pay_play = stream.read(this.pay_play, 4, false);
    this.pay_down = stream.read(this.pay_down, 5, false);
    this.album_in_sale = stream.read(this.album_in_sale, 6, false);
    this.payment_album = stream.read(this.payment_album, 7, false);
    this.pay_mode = stream.read(this.pay_mode, 8, false);
  }
  
  @Override
  public void writeTo(JceOutputStream stream)
  {
    // Write order follows tag order 0 to 8; changing a tag number here without changing readFrom
    // breaks the round trip.
    stream.write(this.pay_month, 0);
    stream.write(this.pay_month_type, 1);
    stream.write(this.payment_track, 2);
    stream.write(this.payment_track_type, 3);
    stream.write(this.pay_play, 4);
    stream.write(this.pay_down, 5);
    stream.write(this.album_in_sale, 6);
    stream.write(this.payment_album, 7);
    stream.write(this.pay_mode, 8);
  }
}
