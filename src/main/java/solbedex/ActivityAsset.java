package solbedex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Four optional string fields at tags 0 to 3; fields left null are omitted from the encoded
 * output.
 */
public final class ActivityAsset extends JceStruct {
	public ActivityAsset() {
	}

	public ActivityAsset(String strId) {
		this.strId = strId;
	}

	public ActivityAsset(String strId, String strTitle) {
		this.strId = strId;
		this.strTitle = strTitle;
	}

	public ActivityAsset(String strId, String strTitle, String strSubTitle) {
		this.strId = strId;
		this.strTitle = strTitle;
		this.strSubTitle = strSubTitle;
	}

	public ActivityAsset(String strId, String strTitle, String strSubTitle,
			String strDetailDesc) {
		this.strId = strId;
		this.strTitle = strTitle;
		this.strSubTitle = strSubTitle;
		this.strDetailDesc = strDetailDesc;
	}

	/**
	 * Tag numbers are the wire contract and must match readFrom and the peer's schema, so never
	 * renumber them.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != this.strId) {
			_os.write(this.strId, 0);
		}
		if (null != this.strTitle) {
			_os.write(this.strTitle, 1);
		}
		if (null != this.strSubTitle) {
			_os.write(this.strSubTitle, 2);
		}
		if (null != this.strDetailDesc) {
			_os.write(this.strDetailDesc, 3);
		}
	}

	/**
	 * Reads are all optional (false), so a missing tag leaves that field null rather than failing.
	 */
	public void readFrom(JceInputStream _is) {
		this.strId = _is.readString(0, false);
		this.strTitle = _is.readString(1, false);
		this.strSubTitle = _is.readString(2, false);
		this.strDetailDesc = _is.readString(3, false);
	}

	@Nullable
	public String strId = "";
	@Nullable
	public String strTitle = "";
	@Nullable
	public String strSubTitle = "";
	@Nullable
	public String strDetailDesc = "";
	private static final long serialVersionUID = 0L;
}
