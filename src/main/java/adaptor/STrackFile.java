package adaptor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wire record for one track's file data, serialized with JCE. Each field is bound to a numeric
 * tag, and writeTo and readFrom must keep the same field-to-tag pairing or peers will read the
 * wrong values.
 */
public final class STrackFile extends JceStruct {

	/**
	 * Kept at 0L, so a change to the class shape does not change the Java serialization id.
	 */
	private static final long serialVersionUID = 0L;
	@Nullable
	public String media_mid = "";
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
	public int size_try = 0;
	public int try_begin = 0;
	public int try_end = 0;
	@Nullable
	public String url = "";
	public int size_hires = 0;
	public int hires_sample = 0;
	public int hires_bitdepth = 0;

	public STrackFile() {
	}
	
	/**
	 * The constructors take a growing prefix of the fields in tag order. Any field not passed
	 * keeps its initializer, "" for strings and 0 for ints.
	 */
	public STrackFile(
		final String media_mid
	) {
		this.media_mid = media_mid;
	}
	
	public STrackFile(
		final String media_mid,
		final int size_24aac
	) {
		this.media_mid = media_mid;
		this.size_24aac = size_24aac;
	}
	
	public STrackFile(
		final String media_mid,
		final int size_24aac,
		final int size_48aac
	) {
		this.media_mid = media_mid;
		this.size_24aac = size_24aac;
		this.size_48aac = size_48aac;
	}

	public STrackFile(
		final String media_mid,
		final int size_24aac,
		final int size_48aac,
		final int size_96aac
	) {
		this.media_mid = media_mid;
		this.size_24aac = size_24aac;
		this.size_48aac = size_48aac;
		this.size_96aac = size_96aac;
	}
	
	public STrackFile(
		final String media_mid,
		final int size_24aac,
		final int size_48aac,
		final int size_96aac,
		final int size_192ogg
	) {
		this.media_mid = media_mid;
		this.size_24aac = size_24aac;
		this.size_48aac = size_48aac;
		this.size_96aac = size_96aac;
		this.size_192ogg = size_192ogg;
	}
	
	public STrackFile(
		final String media_mid,
		final int size_24aac,
		final int size_48aac,
		final int size_96aac,
		final int size_192ogg,
		final int size_192aac
	) {
		this.media_mid = media_mid;
		this.size_24aac = size_24aac;
		this.size_48aac = size_48aac;
		this.size_96aac = size_96aac;
		this.size_192ogg = size_192ogg;
		this.size_192aac = size_192aac;
	}
	
	public STrackFile(
		final String media_mid,
		final int size_24aac,
		final int size_48aac,
		final int size_96aac,
		final int size_192ogg,
		final int size_192aac,
		final int size_128mp3
	) {
		this.media_mid = media_mid;
		this.size_24aac = size_24aac;
		this.size_48aac = size_48aac;
		this.size_96aac = size_96aac;
		this.size_192ogg = size_192ogg;
		this.size_192aac = size_192aac;
		this.size_128mp3 = size_128mp3;
	}

	public STrackFile(
		final String media_mid,
		final int size_24aac,
		final int size_48aac,
		final int size_96aac,
		final int size_192ogg,
		final int size_192aac,
		final int size_128mp3,
		final int size_320mp3
	) {
		this.media_mid = media_mid;
		this.size_24aac = size_24aac;
		this.size_48aac = size_48aac;
		this.size_96aac = size_96aac;
		this.size_192ogg = size_192ogg;
		this.size_192aac = size_192aac;
		this.size_128mp3 = size_128mp3;
		this.size_320mp3 = size_320mp3;
	}
	
	public STrackFile(
		final String media_mid,
		final int size_24aac,
		final int size_48aac,
		final int size_96aac,
		final int size_192ogg,
		final int size_192aac,
		final int size_128mp3,
		final int size_320mp3,
		final int size_ape
	) {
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
	
	public STrackFile(
		final String media_mid,
		final int size_24aac,
		final int size_48aac,
		final int size_96aac,
		final int size_192ogg,
		final int size_192aac,
		final int size_128mp3,
		final int size_320mp3,
		final int size_ape,
		final int size_flac
	) {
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
	
	public STrackFile(
		final String media_mid,
		final int size_24aac,
		final int size_48aac,
		final int size_96aac,
		final int size_192ogg,
		final int size_192aac,
		final int size_128mp3,
		final int size_320mp3,
		final int size_ape,
		final int size_flac,
		final int size_dts
	) {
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
	
	public STrackFile(
		final String media_mid,
		final int size_24aac,
		final int size_48aac,
		final int size_96aac,
		final int size_192ogg,
		final int size_192aac,
		final int size_128mp3,
		final int size_320mp3,
		final int size_ape,
		final int size_flac,
		final int size_dts,
		final int size_try
	) {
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
	
	public STrackFile(
		final String media_mid,
		final int size_24aac,
		final int size_48aac,
		final int size_96aac,
		final int size_192ogg,
		final int size_192aac,
		final int size_128mp3,
		final int size_320mp3,
		final int size_ape,
		final int size_flac,
		final int size_dts,
		final int size_try,
		final int try_begin
	) {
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
	
	public STrackFile(
		final String media_mid,
		final int size_24aac,
		final int size_48aac,
		final int size_96aac,
		final int size_192ogg,
		final int size_192aac,
		final int size_128mp3,
		final int size_320mp3,
		final int size_ape,
		final int size_flac,
		final int size_dts,
		final int size_try,
		final int try_begin,
		final int try_end
	) {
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
	
	/**
	 * url is the only String after media_mid. It comes in the parameter list at the same spot as
	 * its tag 14, not grouped with the other strings.
	 */
	public STrackFile(
		final String media_mid,
		final int size_24aac,
		final int size_48aac,
		final int size_96aac,
		final int size_192ogg,
		final int size_192aac,
		final int size_128mp3,
		final int size_320mp3,
		final int size_ape,
		final int size_flac,
		final int size_dts,
		final int size_try,
		final int try_begin,
		final int try_end,
		final String url
	) {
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
	
	public STrackFile(
		final String media_mid,
		final int size_24aac,
		final int size_48aac,
		final int size_96aac,
		final int size_192ogg,
		final int size_192aac,
		final int size_128mp3,
		final int size_320mp3,
		final int size_ape,
		final int size_flac,
		final int size_dts,
		final int size_try,
		final int try_begin,
		final int try_end,
		final String url,
		final int size_hires
	) {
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
	
	public STrackFile(
		final String media_mid,
		final int size_24aac,
		final int size_48aac,
		final int size_96aac,
		final int size_192ogg,
		final int size_192aac,
		final int size_128mp3,
		final int size_320mp3,
		final int size_ape,
		final int size_flac,
		final int size_dts,
		final int size_try,
		final int try_begin,
		final int try_end,
		final String url,
		final int size_hires,
		final int hires_sample
	) {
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
	
	public STrackFile(
		final String media_mid,
		final int size_24aac,
		final int size_48aac,
		final int size_96aac,
		final int size_192ogg,
		final int size_192aac,
		final int size_128mp3,
		final int size_320mp3,
		final int size_ape,
		final int size_flac,
		final int size_dts,
		final int size_try,
		final int try_begin,
		final int try_end,
		final String url,
		final int size_hires,
		final int hires_sample,
		final int hires_bitdepth
	) {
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
	
	/**
	 * Writes all fields in ascending tag order, 0 through 17. The ints are always written,
	 * including zero values.
	 */
	@Override
    public void writeTo(final JceOutputStream _os) {
		// A null media_mid is skipped, so tag 0 is left out of the output. A reader then gets
		// whatever readString returns for a missing optional tag.
		if (this.media_mid != null) {
			_os.write(this.media_mid, 0);
		}
		_os.write(this.size_24aac, 1);
		_os.write(this.size_48aac, 2);
		_os.write(this.size_96aac, 3);
		_os.write(this.size_192ogg, 4);
		_os.write(this.size_192aac, 5);
		_os.write(this.size_128mp3, 6);
		_os.write(this.size_320mp3, 7);
		_os.write(this.size_ape, 8);
		_os.write(this.size_flac, 9);
		_os.write(this.size_dts, 10);
		_os.write(this.size_try, 11);
		_os.write(this.try_begin, 12);
		_os.write(this.try_end, 13);
		// A null url is left out of the output in the same way, so tag 14 is absent.
		if (this.url != null) {
			_os.write(this.url, 14);
		}
		_os.write(this.size_hires, 15);
		_os.write(this.hires_sample, 16);
		_os.write(this.hires_bitdepth, 17);
	}
	
	@Override
    public void readFrom(final JceInputStream _is) {
		// Every tag is read as optional, so older or shorter messages still parse. A missing int
		// passes the current field value in as its fallback, which keeps the field initializer of
		// 0 on a fresh instance.
		this.media_mid = _is.readString( 0, false);
		this.size_24aac = _is.read(this.size_24aac, 1, false);
		this.size_48aac = _is.read(this.size_48aac, 2, false);
		this.size_96aac = _is.read(this.size_96aac, 3, false);
		this.size_192ogg = _is.read(this.size_192ogg, 4, false);
		this.size_192aac = _is.read(this.size_192aac, 5, false);
		this.size_128mp3 = _is.read(this.size_128mp3, 6, false);
		this.size_320mp3 = _is.read(this.size_320mp3, 7, false);
		this.size_ape = _is.read(this.size_ape, 8, false);
		this.size_flac = _is.read(this.size_flac, 9, false);
		this.size_dts = _is.read(this.size_dts, 10, false);
		this.size_try = _is.read(this.size_try, 11, false);
		this.try_begin = _is.read(this.try_begin, 12, false);
		this.try_end = _is.read(this.try_end, 13, false);
		// url is read from tag 14, between try_end at tag 13 and size_hires at tag 15. Tag numbers
		// follow declaration order and must never be renumbered or reused.
		this.url = _is.readString( 14, false);
		this.size_hires = _is.read(this.size_hires, 15, false);
		this.hires_sample = _is.read(this.hires_sample, 16, false);
		this.hires_bitdepth = _is.read(this.hires_bitdepth, 17, false);
	}
	
}
