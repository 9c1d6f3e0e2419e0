package velrivel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SvrGetAdTransInfoRsp extends JceStruct {

	private static final long serialVersionUID = 0L;
	/**
	 * Shared decode prototype for tag 0, never written by this class.
	 */
	static GetAdTransInfoRsp cache_stGetAdTransInfoRsp = new GetAdTransInfoRsp();
	@Nullable
	public GetAdTransInfoRsp stGetAdTransInfoRsp = null;

	public SvrGetAdTransInfoRsp() {
	}

	public SvrGetAdTransInfoRsp(GetAdTransInfoRsp stGetAdTransInfoRsp) {
		this.stGetAdTransInfoRsp = stGetAdTransInfoRsp;
	}

	@Override
	public void writeTo(JceOutputStream jce) {
		// Skipping a null field keeps writeTo from failing; readFrom then yields null for the
		// missing tag.
		if (null != this.stGetAdTransInfoRsp) {
			jce.write(this.stGetAdTransInfoRsp, 0);
		}
	}

	@Override
	public void readFrom(JceInputStream jce) {
		this.stGetAdTransInfoRsp = (GetAdTransInfoRsp)jce.read(cache_stGetAdTransInfoRsp, 0, false);
	}
}
