package selravo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Reply with a numeric uiUin at tag 0, always written, and an optional string at tag 1.
 */
public final class GetUinByOpenidRsp extends JceStruct {

	public GetUinByOpenidRsp() {
	}

	public GetUinByOpenidRsp(long uiUin) {
		this.uiUin = uiUin;
	}

	public GetUinByOpenidRsp(long uiUin, String strTSkey) {
		this.uiUin = uiUin;
		this.strTSkey = strTSkey;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(this.uiUin, 0);
		if (null != this.strTSkey) {
			_os.write(this.strTSkey, 1);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// An absent tag 0 keeps the current value, so a fresh object reads as 0.
		this.uiUin = _is.read(this.uiUin, 0, false);
		this.strTSkey = _is.readString(1, false);
	}

	private static final long serialVersionUID = 0L;
	public long uiUin = 0L;
	@Nullable
	public String strTSkey = "";
}
