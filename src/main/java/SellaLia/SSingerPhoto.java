package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Photo metadata under tags 0 through 3; only big_photo_flag can be omitted when written.
 */
public final class SSingerPhoto extends JceStruct {

	private static final long serialVersionUID = 0L;

	public int has_photo = 0;
	public int photo_cnt = 0;
	@Nullable
	public String big_photo_flag = "";
	public int magic_rgb = 0;

	public SSingerPhoto() {
	}

	public SSingerPhoto(int has_photo) {
		this.has_photo = has_photo;
	}

	public SSingerPhoto(int has_photo, int photo_cnt) {
		this.has_photo = has_photo;
		this.photo_cnt = photo_cnt;
	}

	public SSingerPhoto(int has_photo, int photo_cnt, String big_photo_flag) {
		this.has_photo = has_photo;
		this.photo_cnt = photo_cnt;
		this.big_photo_flag = big_photo_flag;
	}

	public SSingerPhoto(int has_photo, int photo_cnt, String big_photo_flag,
			int magic_rgb) {
		this.has_photo = has_photo;
		this.photo_cnt = photo_cnt;
		this.big_photo_flag = big_photo_flag;
		this.magic_rgb = magic_rgb;
	}

	/**
	 * The three int fields are always written, so zero values still take space on the wire; only a
	 * null flag string is skipped.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.has_photo, 0);
		_os.write(this.photo_cnt, 1);
		if (null != this.big_photo_flag) {
			_os.write(this.big_photo_flag, 2);
		}
		_os.write(this.magic_rgb, 3);
	}

	/**
	 * Missing int tags keep the current field values, which are 0 on a new instance; a missing
	 * flag becomes null.
	 */
	public void readFrom(JceInputStream _is) {
		this.has_photo = _is.read(this.has_photo, 0, false);
		this.photo_cnt = _is.read(this.photo_cnt, 1, false);
		this.big_photo_flag = _is.readString(2, false);
		this.magic_rgb = _is.read(this.magic_rgb, 3, false);
	}
}
