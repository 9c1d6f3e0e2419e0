package TALLETO;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 校验账号传来的sig
 */
public final class CheckLiveSigReq extends JceStruct {

	private static final long serialVersionUID = 0L;
	@Nullable
	public String strSig = "";
	@Nullable
	public String strIdentify = "";

	public CheckLiveSigReq() {
	}

	public CheckLiveSigReq(String strSig) {
		this.strSig = strSig;
	}

	public CheckLiveSigReq(String strSig, String strIdentify) {
		this.strSig = strSig;
		this.strIdentify = strIdentify;
	}

	/**
	 * Tags 0 and 1 must match what the peer reads. A null field is left out of the stream, not
	 * written as empty.
	 */
	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != strSig) {
			_os.write(strSig, 0);
		}
		if (null != strIdentify) {
			_os.write(strIdentify, 1);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Both fields are optional, so a missing tag does not fail the read. With the JCE library,
		// a missing string tag leaves the field null rather than "".
		this.strSig = _is.readString(0, false);
		this.strIdentify = _is.readString(1, false);
	}

}
