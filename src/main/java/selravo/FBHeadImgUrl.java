package selravo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Single optional string at tag 0; a null field is skipped on write, and reading tolerates the tag
 * being absent.
 */
public final class FBHeadImgUrl extends JceStruct {

	public FBHeadImgUrl() {
	}

	public FBHeadImgUrl(String strHeadImgUrl) {
		this.strHeadImgUrl = strHeadImgUrl;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != this.strHeadImgUrl) {
			_os.write(this.strHeadImgUrl, 0);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Reading with required=false means a missing tag leaves no error, so the field may come
		// back null or empty.
		this.strHeadImgUrl = _is.readString(0, false);
	}

	private static final long serialVersionUID = 0L;
	@Nullable
	public String strHeadImgUrl = "";
}
