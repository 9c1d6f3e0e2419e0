package solbedex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Client request for activity classes; uid and type are always written, the device id and the
 * passback bytes only when non-null.
 */
public final class ActivityClassReq extends JceStruct {
	/**
	 * Unused for decoding here, since emType is read with its current value as the template.
	 */
	static int cache_emType;
	/**
	 * One-byte template only marks the byte[] type for the decoder; its contents are ignored.
	 */
	static byte[] cache_binPassback = new byte[1];

	public ActivityClassReq() {
		this.uiUid = 0L;
		this.strDeviceId = "";
		this.emType = 0;
		this.binPassback = null;
	}

	public ActivityClassReq(long uiUid) {
		this.uiUid = 0L;
		this.strDeviceId = "";
		this.emType = 0;
		this.binPassback = null;
		this.uiUid = uiUid;
	}

	public ActivityClassReq(long uiUid, String strDeviceId) {
		this.uiUid = 0L;
		this.strDeviceId = "";
		this.emType = 0;
		this.binPassback = null;
		this.uiUid = uiUid;
		this.strDeviceId = strDeviceId;
	}

	public ActivityClassReq(long uiUid, String strDeviceId, int emType) {
		this.uiUid = 0L;
		this.strDeviceId = "";
		this.emType = 0;
		this.binPassback = null;
		this.uiUid = uiUid;
		this.strDeviceId = strDeviceId;
		this.emType = emType;
	}

	public ActivityClassReq(long uiUid, String strDeviceId, int emType,
			byte[] binPassback) {
		this.uiUid = 0L;
		this.strDeviceId = "";
		this.emType = 0;
		this.binPassback = null;
		this.uiUid = uiUid;
		this.strDeviceId = strDeviceId;
		this.emType = emType;
		this.binPassback = binPassback;
	}

	public void writeTo(JceOutputStream _os) {
		// Primitives cannot be null, so they are written unconditionally, even when zero.
		_os.write(this.uiUid, 0);
		if (null != this.strDeviceId) {
			_os.write(this.strDeviceId, 1);
		}
		_os.write(this.emType, 2);
		if (null != this.binPassback) {
			_os.write(this.binPassback, 3);
		}
	}

	public void readFrom(JceInputStream _is) {
		// Passing the current value as template means an absent tag keeps the field's present
		// value.
		this.uiUid = _is.read(this.uiUid, 0, false);
		this.strDeviceId = _is.readString(1, false);
		this.emType = _is.read(this.emType, 2, false);

		this.binPassback = _is.read(cache_binPassback, 3, false);
	}

	public long uiUid = 0L;

	@Nullable
	public String strDeviceId = "";

	public int emType = 0;

	@Nullable
	public byte[] binPassback = null;
	private static final long serialVersionUID = 0L;
}
