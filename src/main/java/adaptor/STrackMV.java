package adaptor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wire record with id at tag 0 and three strings at tags 1 to 3. Any string that is null is left
 * out of the output.
 */
public final class STrackMV extends JceStruct {

	private static final long serialVersionUID = 0L;
	public long id = 0L;
	@Nullable
	public String vid = "";
	@Nullable
	public String name = "";
	@Nullable
	public String title = "";

	public STrackMV() {
	}
	
	public STrackMV(
		final long id
	) {
		this.id = id;
	}

	public STrackMV(
		final long id,
		final String vid
	) {
		this.id = id;
		this.vid = vid;
	}

	public STrackMV(
		final long id,
		final String vid,
		final String name
	) {
		this.id = id;
		this.vid = vid;
		this.name = name;
	}
	
	public STrackMV(
		final long id,
		final String vid,
		final String name,
		final String title
	) {
		this.id = id;
		this.vid = vid;
		this.name = name;
		this.title = title;
	}
	
	@Override
    public void writeTo(final JceOutputStream _os) {
		_os.write(this.id, 0);
		if (this.vid != null) {
			_os.write(this.vid, 1);
		}
		if (this.name != null) {
			_os.write(this.name, 2);
		}
		if (this.title != null) {
			_os.write(this.title, 3);
		}
	}
	
	/**
	 * All tags are optional. A missing id keeps the value it held before the call, which is 0 on a
	 * new instance.
	 */
	@Override
    public void readFrom(final JceInputStream _is) {
		this.id = _is.read(this.id, 0, false);
		this.vid = _is.readString( 1, false);
		this.name = _is.readString( 2, false);
		this.title = _is.readString( 3, false);
	}
	
}
