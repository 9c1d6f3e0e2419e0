package adaptor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wire record with tags 0 to 5. mid, name and title are skipped when null, while id, type and uin
 * are always written.
 */
public final class STrackSinger extends JceStruct {

	private static final long serialVersionUID = 0L;
	public long id = 0L;
	@Nullable
	public String mid = "";
	@Nullable
	public String name = "";
	@Nullable
	public String title = "";
	public int type = 0;
	public long uin = 0L;

	public STrackSinger() {
	}
	
	public STrackSinger(
		final long id
	) {
		this.id = id;
	}

	public STrackSinger(
		final long id,
		final String mid
	) {
		this.id = id;
		this.mid = mid;
	}
	
	public STrackSinger(
		final long id,
		final String mid,
		final String name
	) {
		this.id = id;
		this.mid = mid;
		this.name = name;
	}
	
	public STrackSinger(
		final long id,
		final String mid,
		final String name,
		final String title
	) {
		this.id = id;
		this.mid = mid;
		this.name = name;
		this.title = title;
	}

	public STrackSinger(
		final long id,
		final String mid,
		final String name,
		final String title,
		final int type
	) {
		this.id = id;
		this.mid = mid;
		this.name = name;
		this.title = title;
		this.type = type;
	}

	public STrackSinger(
		final long id,
		final String mid,
		final String name,
		final String title,
		final int type,
		final long uin
	) {
		this.id = id;
		this.mid = mid;
		this.name = name;
		this.title = title;
		this.type = type;
		this.uin = uin;
	}
	
	@Override
    public void writeTo(final JceOutputStream _os) {
		_os.write(this.id, 0);
		if (this.mid != null) {
			_os.write(this.mid, 1);
		}
		if (this.name != null) {
			_os.write(this.name, 2);
		}
		if (this.title != null) {
			_os.write(this.title, 3);
		}
		_os.write(this.type, 4);
		_os.write(this.uin, 5);
	}
	
	/**
	 * uin at tag 5 is read as a long, matching the long it is written as. Changing its Java type
	 * would change the encoding peers expect.
	 */
	@Override
    public void readFrom(final JceInputStream _is) {
		this.id = _is.read(this.id, 0, false);
		this.mid = _is.readString( 1, false);
		this.name = _is.readString( 2, false);
		this.title = _is.readString( 3, false);
		this.type = _is.read(this.type, 4, false);
		this.uin = _is.read(this.uin, 5, false);
	}
	
}
