package velrivel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Request that wraps an optional GPS struct under tag 0.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public final class GetGeoInfoReq extends JceStruct{

	private static final long serialVersionUID = 0L;

	public GetGeoInfoReq() {}

	public GetGeoInfoReq(GPS stGps) {
		this.stGps = stGps;
	}

	public void writeTo(JceOutputStream _os) {
		// Without a GPS the stream is empty, and the reader sets stGps to null.
		if (null != this.stGps) {
			_os.write(this.stGps, 0);
		}
	}

	public void readFrom(JceInputStream _is) {
		this.stGps = ((GPS)_is.read(cache_stGps, 0, false));
	}

	@Nullable
	public GPS stGps = null;

	// A template instance that only names the struct type for the reader.
	static GPS cache_stGps = new GPS();

}
