package velrivel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SvrGetAdTransInfoReq extends JceStruct {

	private static final long serialVersionUID = 0L;
	/**
	 * Prototype instance handed to the stream so it knows which struct type to decode at tag 0; it
	 * is shared by every instance of this class.
	 */
	static GetAdTransInfoReq cache_stGetAdTransInfoReq = new GetAdTransInfoReq();
	@Nullable
	public GetAdTransInfoReq stGetAdTransInfoReq = null;

	public SvrGetAdTransInfoReq() {
	}

	public SvrGetAdTransInfoReq(GetAdTransInfoReq stGetAdTransInfoReq) {
		this.stGetAdTransInfoReq = stGetAdTransInfoReq;
	}

	@Override
	public void writeTo(JceOutputStream jce) {
		// A null field is left out of the stream, and the reader then gets null back because tag 0
		// is optional.
		if (null != this.stGetAdTransInfoReq) {
			jce.write(this.stGetAdTransInfoReq, 0);
		}
	}

	@Override
	public void readFrom(JceInputStream jce) {
		this.stGetAdTransInfoReq = (GetAdTransInfoReq)jce.read(cache_stGetAdTransInfoReq, 0, false);
	}
}
