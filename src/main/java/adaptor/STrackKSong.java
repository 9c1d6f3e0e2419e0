package adaptor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wire record with id at tag 0 and mid at tag 1. Both tags are optional when read.
 */
public final class STrackKSong extends JceStruct {

	private static final long serialVersionUID = 0L;
	public long id = 0L;
	@Nullable
	public String mid = "";

	public STrackKSong() {
	}
	
	public STrackKSong(
		final long id
	) {
		this.id = id;
	}

	public STrackKSong(
		final long id,
		final String mid
	) {
		this.id = id;
		this.mid = mid;
	}
	
	@Override
    public void writeTo(final JceOutputStream _os) {
		_os.write(this.id, 0);
		// A null mid is not written, so tag 1 is absent from the output.
		if (this.mid != null) {
			_os.write(this.mid, 1);
		}
	}
	
	@Override
    public void readFrom(final JceInputStream _is) {
		this.id = _is.read(this.id, 0, false);
		this.mid = _is.readString( 1, false);
	}
	
}
