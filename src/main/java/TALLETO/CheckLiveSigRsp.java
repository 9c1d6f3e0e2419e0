package TALLETO;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 校验账号返回身份标识（身份id或者message的muid）
 */
public final class CheckLiveSigRsp extends JceStruct {

	/**
	 * Carries both a string muid and a numeric uid. Tag 0 is the muid and tag 1 the uid.
	 */
	private static final long serialVersionUID = 0L;
	@Nullable
	public String strMuid = "";
	public long iUid = 0;

	public CheckLiveSigRsp() {
	}

	public CheckLiveSigRsp(String strMuid) {
		this.strMuid = strMuid;
	}

	public CheckLiveSigRsp(String strMuid, long iUid) {
		this.strMuid = strMuid;
		this.iUid = iUid;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != strMuid) {
			_os.write(strMuid, 0);
		}
		// The primitive uid is always written, so a zero uid is still sent on the wire.
		_os.write(iUid, 1);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.strMuid = _is.readString(0, false);
		// The current value is passed as the default and is kept when tag 1 is absent.
		this.iUid = _is.read(iUid, 1, false);
	}

}
