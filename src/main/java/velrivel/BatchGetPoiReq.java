package velrivel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Request that carries a list of geohash strings under tag 0.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public final class BatchGetPoiReq extends JceStruct{

	private static final long serialVersionUID = 0L;

	public BatchGetPoiReq() {}

	public BatchGetPoiReq(ArrayList<String> vctGeoHash) {
		this.vctGeoHash = vctGeoHash;
	}

	public void writeTo(JceOutputStream _os) {
		// When the list is null, tag 0 is absent and the reader gets null.
		if (null != this.vctGeoHash) {
			_os.write(this.vctGeoHash, 0);
		}
	}

	public void readFrom(JceInputStream _is) {
		this.vctGeoHash = ((ArrayList<String>)_is.read(cache_vctGeoHash, 0,
				false));
	}

	@Nullable
	public ArrayList<String> vctGeoHash = null;

	// The one empty element gives the reader the String element type.
	static ArrayList<String> cache_vctGeoHash = new ArrayList();

	static {
		cache_vctGeoHash.add("");
	}
}
