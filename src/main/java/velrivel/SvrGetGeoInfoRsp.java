package velrivel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SvrGetGeoInfoRsp extends JceStruct {

	private static final long serialVersionUID = 0L;
	/**
	 * Shared prototype telling the stream which struct type to decode at tag 0.
	 */
	static GetGeoInfoRsp cache_stGetGeoInfoRsp = new GetGeoInfoRsp();
	@Nullable
	public GetGeoInfoRsp stGetGeoInfoRsp = null;

	public SvrGetGeoInfoRsp() {
	}

	public SvrGetGeoInfoRsp(GetGeoInfoRsp stGetGeoInfoRsp) {
		this.stGetGeoInfoRsp = stGetGeoInfoRsp;
	}

	@Override
	public void writeTo(JceOutputStream jce) {
		// Tag 0 is only written when set; a reader of an empty stream gets null.
		if (null != this.stGetGeoInfoRsp) {
			jce.write(this.stGetGeoInfoRsp, 0);
		}
	}

	@Override
	public void readFrom(JceInputStream jce) {
		this.stGetGeoInfoRsp = (GetGeoInfoRsp)jce.read(cache_stGetGeoInfoRsp, 0, false);
	}
}
