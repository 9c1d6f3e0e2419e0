package TALLETO;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 生成sig，返回签名串
 */
public final class GenLiveSigRsp extends JceStruct {

	private static final long serialVersionUID = 0L;
	@Nullable
	public String strSig = "";

	public GenLiveSigRsp() {
	}

	public GenLiveSigRsp(String strSig) {
		this.strSig = strSig;
	}

	/**
	 * Tag 0 carries the signature string. A null signature produces an empty struct.
	 */
	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != strSig) {
			_os.write(strSig, 0);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Optional read: a reply without tag 0 decodes instead of throwing.
		this.strSig = _is.readString(0, false);
	}

}
