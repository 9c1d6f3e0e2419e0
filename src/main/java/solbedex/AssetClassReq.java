package solbedex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Client request for asset classes: uid, device id, type, paging state and an optional
 * pass-through class id at tags 0 to 4.
 */
public final class AssetClassReq extends JceStruct {
	/**
	 * Unused for decoding; emType is read with its own current value as the template.
	 */
	static int cache_emType;
	static AssetClassPassback cache_stPassback = new AssetClassPassback();

	/**
	 * Every constructor resets all five fields first, then applies its arguments, so omitted
	 * arguments keep these defaults.
	 */
	public AssetClassReq() {
		this.uiUid = 0L;

		this.strDeviceId = "";

		this.emType = 0;

		this.stPassback = null;

		this.strPassthroughClassId = "";
	}

	public AssetClassReq(long uiUid) {
		this.uiUid = 0L;

		this.strDeviceId = "";

		this.emType = 0;

		this.stPassback = null;

		this.strPassthroughClassId = "";
		this.uiUid = uiUid;
	}

	public AssetClassReq(long uiUid, String strDeviceId) {
		this.uiUid = 0L;

		this.strDeviceId = "";

		this.emType = 0;

		this.stPassback = null;

		this.strPassthroughClassId = "";
		this.uiUid = uiUid;
		this.strDeviceId = strDeviceId;
	}

	public AssetClassReq(long uiUid, String strDeviceId, int emType) {
		this.uiUid = 0L;

		this.strDeviceId = "";

		this.emType = 0;

		this.stPassback = null;

		this.strPassthroughClassId = "";
		this.uiUid = uiUid;
		this.strDeviceId = strDeviceId;
		this.emType = emType;
	}

	public AssetClassReq(long uiUid, String strDeviceId, int emType,
			AssetClassPassback stPassback) {
		this.uiUid = 0L;

		this.strDeviceId = "";

		this.emType = 0;

		this.stPassback = null;

		this.strPassthroughClassId = "";
		this.uiUid = uiUid;
		this.strDeviceId = strDeviceId;
		this.emType = emType;
		this.stPassback = stPassback;
	}

	public AssetClassReq(long uiUid, String strDeviceId, int emType,
			AssetClassPassback stPassback, String strPassthroughClassId) {
		this.uiUid = 0L;

		this.strDeviceId = "";

		this.emType = 0;

		this.stPassback = null;

		this.strPassthroughClassId = "";
		this.uiUid = uiUid;
		this.strDeviceId = strDeviceId;
		this.emType = emType;
		this.stPassback = stPassback;
		this.strPassthroughClassId = strPassthroughClassId;
	}

	/**
	 * uiUid and emType are always written; the three reference fields only when non-null.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.uiUid, 0);
		if (null != this.strDeviceId) {
			_os.write(this.strDeviceId, 1);
		}
		// emType is expected to take a value from AssetClassType.
		_os.write(this.emType, 2);
		if (null != this.stPassback) {
			// Send back the stPassback taken from the previous AssetClassRsp to fetch the next
			// page; null starts from the beginning.
			_os.write(this.stPassback, 3);
		}
		if (null != this.strPassthroughClassId) {
			_os.write(this.strPassthroughClassId, 4);
		}
	}

	/**
	 * Absent primitive tags keep their present values; absent reference tags become null.
	 */
	public void readFrom(JceInputStream _is) {
		this.uiUid = _is.read(this.uiUid, 0, false);

		this.strDeviceId = _is.readString(1, false);

		this.emType = _is.read(this.emType, 2, false);

		this.stPassback = ((AssetClassPassback) _is.read(cache_stPassback, 3,
				false));

		this.strPassthroughClassId = _is.readString(4, false);
	}

	public long uiUid = 0L;

	@Nullable
	public String strDeviceId = "";

	public int emType = 0;

	@Nullable
	public AssetClassPassback stPassback = null;

	@Nullable
	public String strPassthroughClassId = "";
	private static final long serialVersionUID = 0L;
}
