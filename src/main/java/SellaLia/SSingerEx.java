package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Three optional strings under tags 0 through 2; null ones are left out of the encoding.
 */
public final class SSingerEx extends JceStruct {

	private static final long serialVersionUID = 0L;

	@Nullable
	public String desc = "";
	@Nullable
	public String wiki = "";
	@Nullable
	public String tag = "";

	public SSingerEx() {
	}

	public SSingerEx(String desc) {
		this.desc = desc;
	}

	public SSingerEx(String desc, String wiki) {
		this.desc = desc;
		this.wiki = wiki;
	}

	public SSingerEx(String desc, String wiki, String tag) {
		this.desc = desc;
		this.wiki = wiki;
		this.tag = tag;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.desc) {
			_os.write(this.desc, 0);
		}
		if (null != this.wiki) {
			_os.write(this.wiki, 1);
		}
		if (null != this.tag) {
			_os.write(this.tag, 2);
		}
	}

	/**
	 * Any tag absent from the stream leaves that field null, even though the declared defaults are
	 * empty strings.
	 */
	public void readFrom(JceInputStream _is) {
		this.desc = _is.readString(0, false);
		this.wiki = _is.readString(1, false);
		this.tag = _is.readString(2, false);
	}
}
