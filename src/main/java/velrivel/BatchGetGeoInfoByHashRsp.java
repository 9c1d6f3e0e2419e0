package velrivel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Response that maps each requested key to a GeoInfo.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public final class BatchGetGeoInfoByHashRsp extends JceStruct{

	private static final long serialVersionUID = 0L;

	public BatchGetGeoInfoByHashRsp() {}

	public BatchGetGeoInfoByHashRsp(Map<String, GeoInfo> mapGeoInfo) {
		this.mapGeoInfo = mapGeoInfo;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.mapGeoInfo) {
			_os.write(this.mapGeoInfo, 0);
		}
	}

	public void readFrom(JceInputStream _is) {
		this.mapGeoInfo = ((Map<String, GeoInfo>)_is.read(cache_mapGeoInfo, 0,
				false));
	}

	@Nullable
	public Map<String, GeoInfo> mapGeoInfo = null;

	// The template entry gives the reader the key type and the GeoInfo value type. It is not
	// returned as data.
	static Map<String, GeoInfo> cache_mapGeoInfo = new HashMap();
	static {
		GeoInfo localGeoInfo = new GeoInfo();
		cache_mapGeoInfo.put("", localGeoInfo);
	}
}
