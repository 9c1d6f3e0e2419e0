package velrivel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Response that wraps an optional GeoInfo under tag 0.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public final class GetGeoInfoRsp extends JceStruct{

	private static final long serialVersionUID = 0L;

	public GetGeoInfoRsp() {}

	public GetGeoInfoRsp(GeoInfo stGeoInfo) {
		this.stGeoInfo = stGeoInfo;
	}

	public void writeTo(JceOutputStream _os) {
		// Without a GeoInfo nothing is written. A reader that finds no tag 0 sets the field to
		// null.
		if (null != this.stGeoInfo) {
			_os.write(this.stGeoInfo, 0);
		}
	}

	public void readFrom(JceInputStream _is) {
		this.stGeoInfo = ((GeoInfo)_is.read(cache_stGeoInfo, 0, false));
	}

	@Nullable
	public GeoInfo stGeoInfo = null;

	// A shared template that tells the reader to build a GeoInfo. Do not change it.
	static GeoInfo cache_stGeoInfo = new GeoInfo();
}
