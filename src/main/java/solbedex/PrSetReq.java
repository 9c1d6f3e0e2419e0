package solbedex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Request pairing a uid and device id with an optional PrInfo under tag 2.
 */
public final class PrSetReq extends JceStruct {

	private static final long serialVersionUID = 0L;
	static PrInfo cache_stUserPrInfo;
	public long uiUid;
	@Nullable
	public String strDeviceId;
	@Nullable
	public PrInfo stUserPrInfo;

	public PrSetReq() {
		uiUid = 0L;
		strDeviceId = "";
		stUserPrInfo = null;
	}

	/**
	 * Unlike the other constructors, uiUid is not reset to 0 first; the argument sets it anyway.
	 */
	public PrSetReq(long uiUid) {
		strDeviceId = "";
		stUserPrInfo = null;
		this.uiUid = uiUid;
	}

	public PrSetReq(long uiUid, String strDeviceId) {
		this.uiUid = 0L;
		this.strDeviceId = "";
		stUserPrInfo = null;
		this.uiUid = uiUid;
		this.strDeviceId = strDeviceId;
	}

	public PrSetReq(long uiUid, String strDeviceId, PrInfo stUserPrInfo) {
		this.uiUid = 0L;
		this.strDeviceId = "";
		this.stUserPrInfo = null;
		this.uiUid = uiUid;
		this.strDeviceId = strDeviceId;
		this.stUserPrInfo = stUserPrInfo;
	}

	@Override
	public void writeTo(JceOutputStream jceoutputstream) {
		jceoutputstream.write(uiUid, 0);
		if (strDeviceId != null) {
			jceoutputstream.write(strDeviceId, 1);
		}
		// A null PrInfo is not written, so tag 2 is absent from the stream.
		if (stUserPrInfo != null) {
			jceoutputstream.write(stUserPrInfo, 2);
		}
	}

	@Override
	public void readFrom(JceInputStream jceinputstream) {
		uiUid = jceinputstream.read(uiUid, 0, false);
		strDeviceId = jceinputstream.readString(1, false);
		// The static PrInfo prototype gives read the struct type for tag 2.
		stUserPrInfo = (PrInfo) jceinputstream.read(cache_stUserPrInfo, 2, false);
	}

	static {
		cache_stUserPrInfo = new PrInfo();
	}
}
