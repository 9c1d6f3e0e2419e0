package talvivan;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wrapper holding two nested structs at tags 0 and 1. Either one may be null, both after
 * construction and after decoding.
 */
public final class TrackAllInfo extends JceStruct {
	private static final long serialVersionUID = 0L;
	/**
	 * These are static type templates that readFrom passes to tell the stream which struct to
	 * decode. They are shared across all instances.
	 */
	static TrackBaseInfo cache_stTrackBaseInfo;
	static TrackExtInfo cache_stTrackExtInfo;
	@Nullable
	public TrackBaseInfo stTrackBaseInfo;
	@Nullable
	public TrackExtInfo stTrackExtInfo;

	public TrackAllInfo() {
		this.stTrackBaseInfo = null;
		this.stTrackExtInfo = null;
	}

	public TrackAllInfo(TrackBaseInfo stTrackBaseInfo) {
		this.stTrackBaseInfo = null;
		this.stTrackExtInfo = null;
		this.stTrackBaseInfo = stTrackBaseInfo;
	}

	public TrackAllInfo(TrackBaseInfo stTrackBaseInfo, TrackExtInfo stTrackExtInfo) {
		this.stTrackBaseInfo = null;
		this.stTrackExtInfo = null;
		this.stTrackBaseInfo = stTrackBaseInfo;
		this.stTrackExtInfo = stTrackExtInfo;
	}

	/**
	 * A null sub-struct is not written, so its tag is simply absent in the output.
	 */
	public void writeTo(JceOutputStream stream) {
		if (this.stTrackBaseInfo != null) {
			stream.write(this.stTrackBaseInfo, 0);
		}
		if (this.stTrackExtInfo != null) {
			stream.write(this.stTrackExtInfo, 1);
		}
	}

	/**
	 * Both tags are optional. The result is cast to the template's type, so the templates must
	 * stay the matching classes.
	 */
	public void readFrom(JceInputStream stream) {
		this.stTrackBaseInfo = ((TrackBaseInfo) stream.read(cache_stTrackBaseInfo, 0, false));
		this.stTrackExtInfo = ((TrackExtInfo) stream.read(cache_stTrackExtInfo, 1, false));
	}

	static {
		// The templates are built once at class load, so readFrom never receives a null sample.
		cache_stTrackBaseInfo = new TrackBaseInfo();
		cache_stTrackExtInfo = new TrackExtInfo();
	}
}
