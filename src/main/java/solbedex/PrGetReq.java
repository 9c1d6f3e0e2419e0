package solbedex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE request; each field is written and read under a fixed numeric tag, so tags must not change.
 */
public final class PrGetReq extends JceStruct {

	private static final long serialVersionUID = 0L;
	public long uiUid;
	@Nullable
	public String strDeviceId;
	public boolean bHaveGps;
	public double fLat;
	public double fLon;

	public PrGetReq() {
		uiUid = 0L;
		strDeviceId = "";
		// bHaveGps defaults to true even though fLat and fLon start at 0.0.
		bHaveGps = true;
		fLat = 0.0D;
		fLon = 0.0D;
	}

	public PrGetReq(long uiUid) {
		this.uiUid = 0L;
		strDeviceId = "";
		bHaveGps = true;
		fLat = 0.0D;
		fLon = 0.0D;
		// Each constructor first applies the defaults, then overwrites the supplied fields, so
		// omitted ones keep their defaults.
		this.uiUid = uiUid;
	}

	public PrGetReq(long uiUid, String strDeviceId) {
		this.uiUid = 0L;
		this.strDeviceId = "";
		bHaveGps = true;
		fLat = 0.0D;
		fLon = 0.0D;
		this.uiUid = uiUid;
		this.strDeviceId = strDeviceId;
	}

	public PrGetReq(long uiUid, String strDeviceId, boolean bHaveGps) {
		this.uiUid = 0L;
		this.strDeviceId = "";
		this.bHaveGps = true;
		fLat = 0.0D;
		fLon = 0.0D;
		this.uiUid = uiUid;
		this.strDeviceId = strDeviceId;
		this.bHaveGps = bHaveGps;
	}

	public PrGetReq(long uiUid, String strDeviceId, boolean bHaveGps, double fLat) {
		this.uiUid = 0L;
		this.strDeviceId = "";
		this.bHaveGps = true;
		this.fLat = 0.0D;
		fLon = 0.0D;
		this.uiUid = uiUid;
		this.strDeviceId = strDeviceId;
		this.bHaveGps = bHaveGps;
		this.fLat = fLat;
	}

	public PrGetReq(long uiUid, String strDeviceId, boolean bHaveGps, double fLat, double fLon) {
		this.uiUid = 0L;
		this.strDeviceId = "";
		this.bHaveGps = true;
		this.fLat = 0.0D;
		this.fLon = 0.0D;
		this.uiUid = uiUid;
		this.strDeviceId = strDeviceId;
		this.bHaveGps = bHaveGps;
		this.fLat = fLat;
		this.fLon = fLon;
	}

	@Override
	public void writeTo(JceOutputStream jceoutputstream) {
		jceoutputstream.write(uiUid, 0);
		// A null device id is skipped rather than written; readFrom then gets it from readString
		// with required false.
		if (strDeviceId != null) {
			jceoutputstream.write(strDeviceId, 1);
		}
		jceoutputstream.write(bHaveGps, 2);
		jceoutputstream.write(fLat, 3);
		jceoutputstream.write(fLon, 4);
	}

	@Override
	public void readFrom(JceInputStream jceinputstream) {
		// All tags are optional on read, so a missing tag keeps the value passed in as default.
		uiUid = jceinputstream.read(uiUid, 0, false);
		strDeviceId = jceinputstream.readString(1, false);
		bHaveGps = jceinputstream.read(bHaveGps, 2, false);
		fLat = jceinputstream.read(fLat, 3, false);
		fLon = jceinputstream.read(fLon, 4, false);
	}

}
