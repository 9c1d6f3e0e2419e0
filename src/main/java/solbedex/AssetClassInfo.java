package solbedex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Descriptive fields of an asset class at tags 0 to 3, each optional and defaulting to an empty
 * string.
 */
public final class AssetClassInfo extends JceStruct {
	public AssetClassInfo() {
	}

	public AssetClassInfo(String strClassId) {
		this.strClassId = strClassId;
	}

	public AssetClassInfo(String strClassId, String strClassName) {
		this.strClassId = strClassId;
		this.strClassName = strClassName;
	}

	public AssetClassInfo(String strClassId, String strClassName,
			String strClassDesc) {
		this.strClassId = strClassId;
		this.strClassName = strClassName;
		this.strClassDesc = strClassDesc;
	}

	public AssetClassInfo(String strClassId, String strClassName,
			String strClassDesc, String strClassLabel) {
		this.strClassId = strClassId;
		this.strClassName = strClassName;
		this.strClassDesc = strClassDesc;
		this.strClassLabel = strClassLabel;
	}

	/**
	 * Null fields are skipped, so a receiver cannot tell null from absent; the empty default is
	 * written.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != this.strClassId) {
			_os.write(this.strClassId, 0);
		}
		if (null != this.strClassName) {
			_os.write(this.strClassName, 1);
		}
		if (null != this.strClassDesc) {
			_os.write(this.strClassDesc, 2);
		}
		if (null != this.strClassLabel) {
			_os.write(this.strClassLabel, 3);
		}
	}

	/**
	 * A missing tag yields null, replacing the empty-string default, so readers must null-check.
	 */
	public void readFrom(JceInputStream _is) {
		this.strClassId = _is.readString(0, false);
		this.strClassName = _is.readString(1, false);
		this.strClassDesc = _is.readString(2, false);
		this.strClassLabel = _is.readString(3, false);
	}

	@Nullable
	public String strClassId = "";
	@Nullable
	public String strClassName = "";
	@Nullable
	public String strClassDesc = "";
	@Nullable
	public String strClassLabel = "";
	private static final long serialVersionUID = 0L;
}
