package soldafen;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Button link and label for a system message; either may be absent.
 */
public final class SysMsgExt  extends JceStruct {
	private static final long serialVersionUID = 0L;

	@Nullable
	public String strButtonURL = "";

	@Nullable
	public String strButtonTxt = "";
	public SysMsgExt() {
	}

	public SysMsgExt(
			String strButtonURL)
	{
		this.strButtonURL = strButtonURL;
	}

	public SysMsgExt(
			String strButtonURL, 
			String strButtonTxt)
	{
		this.strButtonURL = strButtonURL;
		this.strButtonTxt = strButtonTxt;
	}


	public void writeTo(JceOutputStream _os) {
		// Each string is written only if non-null, so a receiver may get a label without a URL or
		// the reverse.
		if (null != this.strButtonURL) {
			_os.write(this.strButtonURL, 0);
		}
		if (null != this.strButtonTxt) {
			_os.write(this.strButtonTxt, 1);
		}
	}


	/**
	 * Both reads are optional; a sender omitting either tag still decodes.
	 */
	public void readFrom(JceInputStream _is) {
		this.strButtonURL = _is.readString(0, false);
		this.strButtonTxt = _is.readString(1, false);
	}

}
