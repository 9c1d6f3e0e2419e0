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
public final class BatchGetGeoInfoByHashReq extends JceStruct{

	private static final long serialVersionUID = 0L;

	public BatchGetGeoInfoByHashReq() {}

	public BatchGetGeoInfoByHashReq(ArrayList<String> vctGeoHash) {
		this.vctGeoHash = vctGeoHash;
	}

	public void writeTo(JceOutputStream _os) {
		// A null list is left out of the stream. An empty list is still written.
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

	// The one empty element tells the reader the list holds String.
	static ArrayList<String> cache_vctGeoHash = new ArrayList();

	static {
		cache_vctGeoHash.add("");
	}
}
