package velrivel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wrapper that nests a BatchGetGeoInfoByHashRsp as the struct under tag 0.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public final class SvrBatchGetGeoInfoByHashRsp extends JceStruct{

	private static final long serialVersionUID = 0L;

	public SvrBatchGetGeoInfoByHashRsp() {}

	public SvrBatchGetGeoInfoByHashRsp(BatchGetGeoInfoByHashRsp batch_geohash_rsp) {
		this.batch_geohash_rsp = batch_geohash_rsp;
	}

	public void writeTo(JceOutputStream _os) {
		// A null inner response writes nothing, so the peer reads the wrapper back with a null
		// field.
		if (null != this.batch_geohash_rsp) {
			_os.write(this.batch_geohash_rsp, 0);
		}
	}

	public void readFrom(JceInputStream _is) {
		this.batch_geohash_rsp = ((BatchGetGeoInfoByHashRsp)_is.read(cache_batch_geohash_rsp, 0,
				false));
	}

	@Nullable
	public BatchGetGeoInfoByHashRsp batch_geohash_rsp = null;

	// A template that tells the reader to build a BatchGetGeoInfoByHashRsp at tag 0.
	static BatchGetGeoInfoByHashRsp cache_batch_geohash_rsp = new BatchGetGeoInfoByHashRsp();

}
