package talvivan;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wire-format struct with tags 0 to 4. The tag numbers in writeTo and readFrom must match each
 * other and the peer's definition.
 */
public final class TemplateClassInfo extends JceStruct {
	private static final long serialVersionUID = 0L;
	public long uClassId;
	@Nullable
	public String strClassName;
	public long uTimestamp;
	public long uDisplayNum;
	@Nullable
	public String strClassNameLong;

	/**
	 * Both strings default to "", so a new instance encodes all five tags.
	 */
	public TemplateClassInfo() {
		this.uClassId = 0L;
		this.strClassName = "";
		this.uTimestamp = 0L;
		this.uDisplayNum = 0L;
		this.strClassNameLong = "";
	}

	/**
	 * Every constructor first resets all fields and then assigns only the parameters it takes. The
	 * remaining fields stay at 0 or "".
	 */
	public TemplateClassInfo(long uClassId) {
		this.uClassId = 0L;
		this.strClassName = "";
		this.uTimestamp = 0L;
		this.uDisplayNum = 0L;
		this.strClassNameLong = "";
		this.uClassId = uClassId;
	}

	public TemplateClassInfo(long uClassId, String strClassName) {
		this.uClassId = 0L;
		this.strClassName = "";
		this.uTimestamp = 0L;
		this.uDisplayNum = 0L;
		this.strClassNameLong = "";
		this.uClassId = uClassId;
		this.strClassName = strClassName;
	}

	public TemplateClassInfo(long uClassId, String strClassName, long uTimestamp) {
		this.uClassId = 0L;
		this.strClassName = "";
		this.uTimestamp = 0L;
		this.uDisplayNum = 0L;
		this.strClassNameLong = "";
		this.uClassId = uClassId;
		this.strClassName = strClassName;
		this.uTimestamp = uTimestamp;
	}

	public TemplateClassInfo(long uClassId, String strClassName, long uTimestamp, long uDisplayNum) {
		this.uClassId = 0L;
		this.strClassName = "";
		this.uTimestamp = 0L;
		this.uDisplayNum = 0L;
		this.strClassNameLong = "";
		this.uClassId = uClassId;
		this.strClassName = strClassName;
		this.uTimestamp = uTimestamp;
		this.uDisplayNum = uDisplayNum;
	}

	public TemplateClassInfo(long uClassId, String strClassName, long uTimestamp, long uDisplayNum, String strClassNameLong) {
		this.uClassId = 0L;
		this.strClassName = "";
		this.uTimestamp = 0L;
		this.uDisplayNum = 0L;
		this.strClassNameLong = "";
		this.uClassId = uClassId;
		this.strClassName = strClassName;
		this.uTimestamp = uTimestamp;
		this.uDisplayNum = uDisplayNum;
		this.strClassNameLong = strClassNameLong;
	}

	/**
	 * uTimestamp and uDisplayNum are always written. The two strings are written only when
	 * non-null.
	 */
	public void writeTo(JceOutputStream stream) {
		stream.write(this.uClassId, 0);
		if (this.strClassName != null) {
			stream.write(this.strClassName, 1);
		}
		stream.write(this.uTimestamp, 2);
		stream.write(this.uDisplayNum, 3);
		if (this.strClassNameLong != null) {
			stream.write(this.strClassNameLong, 4);
		}
	}

	/**
	 * All tags are optional. A missing numeric tag keeps the field's current value, because that
	 * value is passed in as the fallback.
	 */
	public void readFrom(JceInputStream stream) {
		this.uClassId = stream.read(this.uClassId, 0, false);
		this.strClassName = stream.readString(1, false);
		this.uTimestamp = stream.read(this.uTimestamp, 2, false);
		this.uDisplayNum = stream.read(this.uDisplayNum, 3, false);
		// strClassNameLong uses tag 4, so adding a field later needs tag 5 or above to avoid
		// colliding.
		this.strClassNameLong = stream.readString(4, false);
	}
}
