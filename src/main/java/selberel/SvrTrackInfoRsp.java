package selberel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wraps a TrackInfoRsp as tag 0; a null track_rsp is left out of the stream.
 */
public final class SvrTrackInfoRsp extends JceStruct {
	private static final long serialVersionUID = 0L;
	/**
	 * Template used only to tell the reader the decode type.
	 */
	static TrackInfoRsp cache_track_rsp = new TrackInfoRsp();
	@Nullable
	public TrackInfoRsp track_rsp = null;

	public SvrTrackInfoRsp() {
	}

	public SvrTrackInfoRsp(TrackInfoRsp track_rsp) {
		this.track_rsp = track_rsp;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != this.track_rsp) {
			_os.write(this.track_rsp, 0);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.track_rsp = (TrackInfoRsp) _is.read(cache_track_rsp, 0, false);
	}
}
