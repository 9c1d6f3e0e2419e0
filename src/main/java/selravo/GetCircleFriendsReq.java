package selravo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Request carrying only strExkey at tag 0; a null key sends an empty struct.
 */
public final class GetCircleFriendsReq extends JceStruct {

	public GetCircleFriendsReq() {
	}

	public GetCircleFriendsReq(String strExkey) {
		this.strExkey = strExkey;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != this.strExkey) {
			_os.write(this.strExkey, 0);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// An absent tag 0 is accepted without error.
		this.strExkey = _is.readString(0, false);
	}

	private static final long serialVersionUID = 0L;
	@Nullable
	public String strExkey = "";
}
