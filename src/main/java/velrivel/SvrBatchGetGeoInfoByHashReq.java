package velrivel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wrapper that nests a BatchGetGeoInfoByHashReq as the struct under tag 0.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public final class SvrBatchGetGeoInfoByHashReq extends JceStruct{

	private static final long serialVersionUID = 0L;

	public SvrBatchGetGeoInfoByHashReq() {}

	public SvrBatchGetGeoInfoByHashReq(BatchGetGeoInfoByHashReq batch_geohash_req) {
		this.batch_geohash_req = batch_geohash_req;
	}

	public void writeTo(JceOutputStream _os) {
		// A null inner request writes nothing, so the peer reads the wrapper back with a null
		// field.
		if (null != this.batch_geohash_req) {
			_os.write(this.batch_geohash_req, 0);
		}
	}

	public void readFrom(JceInputStream _is) {
		this.batch_geohash_req = ((BatchGetGeoInfoByHashReq)_is.read(cache_batch_geohash_req, 0,
				false));
	}

	@Nullable
	public BatchGetGeoInfoByHashReq batch_geohash_req = null;

	// A template that tells the reader to build a BatchGetGeoInfoByHashReq at tag 0.
	static BatchGetGeoInfoByHashReq cache_batch_geohash_req = new BatchGetGeoInfoByHashReq();

}
