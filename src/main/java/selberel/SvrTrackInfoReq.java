package selberel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wraps a TrackInfoReq with qua, the ext_url_only flag and a client IP string in tags 0 to 3.
 */
public final class SvrTrackInfoReq extends JceStruct {
	private static final long serialVersionUID = 0L;
	static TrackInfoReq cache_track_req = new TrackInfoReq();
	@Nullable
	public TrackInfoReq track_req = null;
	//unique identify client info
	@Nullable
	public String qua = "";
	//是否只获取外链地址
	public boolean ext_url_only = false;
	@Nullable
	public String strClientIp = "";

	public SvrTrackInfoReq() {
	}

	public SvrTrackInfoReq(TrackInfoReq track_req) {
		this.track_req = track_req;
	}

	public SvrTrackInfoReq(TrackInfoReq track_req, String qua) {
		this.track_req = track_req;
		this.qua = qua;
	}

	public SvrTrackInfoReq(TrackInfoReq track_req, String qua, boolean ext_url_only) {
		this.track_req = track_req;
		this.qua = qua;
		this.ext_url_only = ext_url_only;
	}

	public SvrTrackInfoReq(TrackInfoReq track_req, String qua, boolean ext_url_only, String strClientIp) {
		this.track_req = track_req;
		this.qua = qua;
		this.ext_url_only = ext_url_only;
		this.strClientIp = strClientIp;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != this.track_req) {
			_os.write(this.track_req, 0);
		}
		if (null != this.qua) {
			_os.write(this.qua, 1);
		}
		// The boolean is always written, so tag 2 is present even when ext_url_only is false.
		_os.write(this.ext_url_only, 2);
		if (null != this.strClientIp) {
			_os.write(this.strClientIp, 3);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.track_req = (TrackInfoReq) _is.read(cache_track_req, 0, false);
		this.qua = _is.readString(1, false);
		// Passing the current flag as the default keeps it when tag 2 is missing from the stream.
		this.ext_url_only = _is.read(this.ext_url_only, 2, false);
		this.strClientIp = _is.readString(3, false);
	}
}
