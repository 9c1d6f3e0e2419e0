package TALLETO;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 生成sig
 */
public final class GenLiveSigReq extends JceStruct {

	private static final long serialVersionUID = 0L;
	@Nullable
	public String strIdentify = "";

	public GenLiveSigReq() {
	}

	public GenLiveSigReq(String strIdentify) {
		this.strIdentify = strIdentify;
	}

	/**
	 * The single field uses tag 0. Nothing is written when strIdentify is null.
	 */
	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != strIdentify) {
			_os.write(strIdentify, 0);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Optional read, so an empty body still decodes without an exception.
		this.strIdentify = _is.readString(0, false);
	}

}
