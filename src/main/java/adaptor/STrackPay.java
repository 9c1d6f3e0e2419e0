package adaptor;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wire record of seven ints at tags 0 to 6, in declaration order. All seven are always written,
 * including zeros.
 */
public final class STrackPay extends JceStruct {

	private static final long serialVersionUID = 0L;
	public int pay_month = 0;
	public int price_track = 0;
	public int price_album = 0;
	public int pay_play = 0;
	public int pay_down = 0;
	public int pay_status = 0;
	public int time_free = 0;

	public STrackPay() {
	}
	
	/**
	 * Each constructor fills a prefix of the fields in tag order, and the rest stay 0.
	 */
	public STrackPay(
		final int pay_month
	) {
		this.pay_month = pay_month;
	}
	
	public STrackPay(
		final int pay_month,
		final int price_track
	) {
		this.pay_month = pay_month;
		this.price_track = price_track;
	}
	
	public STrackPay(
		final int pay_month,
		final int price_track,
		final int price_album
	) {
		this.pay_month = pay_month;
		this.price_track = price_track;
		this.price_album = price_album;
	}

	public STrackPay(
		final int pay_month,
		final int price_track,
		final int price_album,
		final int pay_play
	) {
		this.pay_month = pay_month;
		this.price_track = price_track;
		this.price_album = price_album;
		this.pay_play = pay_play;
	}
	
	public STrackPay(
		final int pay_month,
		final int price_track,
		final int price_album,
		final int pay_play,
		final int pay_down
	) {
		this.pay_month = pay_month;
		this.price_track = price_track;
		this.price_album = price_album;
		this.pay_play = pay_play;
		this.pay_down = pay_down;
	}
	
	public STrackPay(
		final int pay_month,
		final int price_track,
		final int price_album,
		final int pay_play,
		final int pay_down,
		final int pay_status
	) {
		this.pay_month = pay_month;
		this.price_track = price_track;
		this.price_album = price_album;
		this.pay_play = pay_play;
		this.pay_down = pay_down;
		this.pay_status = pay_status;
	}
	
	public STrackPay(
		final int pay_month,
		final int price_track,
		final int price_album,
		final int pay_play,
		final int pay_down,
		final int pay_status,
		final int time_free
	) {
		this.pay_month = pay_month;
		this.price_track = price_track;
		this.price_album = price_album;
		this.pay_play = pay_play;
		this.pay_down = pay_down;
		this.pay_status = pay_status;
		this.time_free = time_free;
	}
	
	@Override
    public void writeTo(final JceOutputStream _os) {
		_os.write(this.pay_month, 0);
		_os.write(this.price_track, 1);
		_os.write(this.price_album, 2);
		_os.write(this.pay_play, 3);
		_os.write(this.pay_down, 4);
		_os.write(this.pay_status, 5);
		_os.write(this.time_free, 6);
	}
	
	/**
	 * Each read passes the current value as its fallback. Calling this on an instance that was
	 * already filled keeps the old value for any tag the stream lacks, rather than resetting it to
	 * 0.
	 */
	@Override
    public void readFrom(final JceInputStream _is) {
		this.pay_month = _is.read(this.pay_month, 0, false);
		this.price_track = _is.read(this.price_track, 1, false);
		this.price_album = _is.read(this.price_album, 2, false);
		this.pay_play = _is.read(this.pay_play, 3, false);
		this.pay_down = _is.read(this.pay_down, 4, false);
		this.pay_status = _is.read(this.pay_status, 5, false);
		this.time_free = _is.read(this.time_free, 6, false);
	}
	
}
