package selravo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Key at tag 0 and an int flag at tag 1; the flag is always written, defaulting to 0.
 */
public final class GetUinByOpenidReq extends JceStruct {

	public GetUinByOpenidReq() {
	}

	public GetUinByOpenidReq(String strExkey) {
		this.strExkey = strExkey;
	}

	public GetUinByOpenidReq(String strExkey, int iNeedTSkey) {
		this.strExkey = strExkey;
		this.iNeedTSkey = iNeedTSkey;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != this.strExkey) {
			_os.write(this.strExkey, 0);
		}
		_os.write(this.iNeedTSkey, 1);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.strExkey = _is.readString(0, false);
		// If tag 1 is missing, the current value is kept.
		this.iNeedTSkey = _is.read(this.iNeedTSkey, 1, false);
	}

	private static final long serialVersionUID = 0L;
	@Nullable
	public String strExkey = "";
	public int iNeedTSkey = 0;
}
