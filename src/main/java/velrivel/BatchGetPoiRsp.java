package velrivel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Response that maps each requested key to a PoiInfo.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public final class BatchGetPoiRsp extends JceStruct{

	private static final long serialVersionUID = 0L;

	public BatchGetPoiRsp() {}

	public BatchGetPoiRsp(Map<String, PoiInfo> mapPoiInfos) {
		this.mapPoiInfos = mapPoiInfos;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.mapPoiInfos) {
			_os.write(this.mapPoiInfos, 0);
		}
	}

	public void readFrom(JceInputStream _is) {
		this.mapPoiInfos = ((Map<String, PoiInfo>)_is.read(cache_mapPoiInfos, 0,
				false));
	}

	@Nullable
	public Map<String, PoiInfo> mapPoiInfos = null;

	// The template entry is shared static state that stands for the key and PoiInfo types. Never
	// put real data into it.
	static Map<String, PoiInfo> cache_mapPoiInfos = new HashMap();
	static {
		PoiInfo localPoiInfo = new PoiInfo();
		cache_mapPoiInfos.put("", localPoiInfo);
	}
}
