package selravo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Laid out like the app-friend request: tags 0, 10 and 11, with null strings skipped and the limit
 * always sent.
 */
public final class GetFollowersReq extends JceStruct {

	public GetFollowersReq() {
	}

	public GetFollowersReq(String strExkey) {
		this.strExkey = strExkey;
	}

	public GetFollowersReq(String strExkey, String strPage) {
		this.strExkey = strExkey;
		this.strPage = strPage;
	}

	public GetFollowersReq(String strExkey, String strPage, long uiLimit) {
		this.strExkey = strExkey;
		this.strPage = strPage;
		this.uiLimit = uiLimit;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != this.strExkey) {
			_os.write(this.strExkey, 0);
		}
		if (null != this.strPage) {
			_os.write(this.strPage, 10);
		}
		// With no limit set, 0 still goes out at tag 11.
		_os.write(this.uiLimit, 11);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.strExkey = _is.readString(0, false);
		this.strPage = _is.readString(10, false);
		// If tag 11 is missing, the current value is kept, which is 0 on a fresh object.
		this.uiLimit = _is.read(this.uiLimit, 11, false);
	}

	private static final long serialVersionUID = 0L;
	@Nullable
	public String strExkey = "";
	@Nullable
	public String strPage = "";
	public long uiLimit = 0L;
}
