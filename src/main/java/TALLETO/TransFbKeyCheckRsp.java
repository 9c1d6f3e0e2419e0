package TALLETO;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Result of the key check: a code, an expiry value and a message.
 */
public final class TransFbKeyCheckRsp extends JceStruct {

	private static final long serialVersionUID = 0L;
	public int iCheckCode = 0;
	public long uExpire = 0;
	@Nullable
	public String strCheckMsg = "";

	public TransFbKeyCheckRsp() {
	}

	public TransFbKeyCheckRsp(int iCheckCode) {
		this.iCheckCode = iCheckCode;
	}

	public TransFbKeyCheckRsp(int iCheckCode, long uExpire) {
		this.iCheckCode = iCheckCode;
		this.uExpire = uExpire;
	}

	public TransFbKeyCheckRsp(int iCheckCode, long uExpire, String strCheckMsg) {
		this.iCheckCode = iCheckCode;
		this.uExpire = uExpire;
		this.strCheckMsg = strCheckMsg;
	}

	/**
	 * The code and expiry are primitives and are always written. Only the message is skipped when
	 * null.
	 */
	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(iCheckCode, 0);
		_os.write(uExpire, 1);
		if (null != strCheckMsg) {
			_os.write(strCheckMsg, 2);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// All tags are optional. An absent numeric tag keeps the field's current value.
		this.iCheckCode = _is.read(iCheckCode, 0, false);
		this.uExpire = _is.read(uExpire, 1, false);
		this.strCheckMsg = _is.readString(2, false);
	}

}
