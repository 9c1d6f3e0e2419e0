package velrivel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SvrGetGeoInfoReq extends JceStruct {

	private static final long serialVersionUID = 0L;
	/**
	 * Shared prototype used only to tell the stream the struct type at tag 0.
	 */
	static GetGeoInfoReq cache_stGetGeoInfoReq = new GetGeoInfoReq();
	@Nullable
	public GetGeoInfoReq stGetGeoInfoReq = null;
	@Nullable
	public String strClientIP = "";

	public SvrGetGeoInfoReq() {
	}

	public SvrGetGeoInfoReq(GetGeoInfoReq stGetGeoInfoReq) {
		this.stGetGeoInfoReq = stGetGeoInfoReq;
	}

	public SvrGetGeoInfoReq(GetGeoInfoReq stGetGeoInfoReq, String strClientIP) {
		this.stGetGeoInfoReq = stGetGeoInfoReq;
		this.strClientIP = strClientIP;
	}

	@Override
	public void writeTo(JceOutputStream jce) {
		if (null != this.stGetGeoInfoReq) {
			jce.write(this.stGetGeoInfoReq, 0);
		}
		// Defaults to "", so the tag is sent unless a caller sets it to null; an empty string is
		// still written.
		if (null != this.strClientIP) {
			jce.write(this.strClientIP, 1);
		}
	}

	@Override
	public void readFrom(JceInputStream jce) {
		// Both tags are optional, so an absent field comes back as null rather than raising an
		// error.
		this.stGetGeoInfoReq = (GetGeoInfoReq)jce.read(cache_stGetGeoInfoReq, 0, false);
		this.strClientIP = jce.readString(1, false);
	}
}
