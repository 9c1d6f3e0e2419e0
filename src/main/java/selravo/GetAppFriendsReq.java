package selravo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Paged friend request: tags 0, 10 and 11; the gap after 0 is part of the wire layout and must be
 * kept.
 */
public final class GetAppFriendsReq extends JceStruct {

	public GetAppFriendsReq() {
	}

	public GetAppFriendsReq(String strExkey) {
		this.strExkey = strExkey;
	}

	public GetAppFriendsReq(String strExkey, String strPage) {
		this.strExkey = strExkey;
		this.strPage = strPage;
	}

	public GetAppFriendsReq(String strExkey, String strPage, long uiLimit) {
		this.strExkey = strExkey;
		this.strPage = strPage;
		this.uiLimit = uiLimit;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != this.strExkey) {
			_os.write(this.strExkey, 0);
		}
		// A null page string is simply left out, so the peer sees it as absent rather than as
		// empty.
		if (null != this.strPage) {
			_os.write(this.strPage, 10);
		}
		// The limit is a primitive and is always written, so 0 is sent whenever no limit is set.
		_os.write(this.uiLimit, 11);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.strExkey = _is.readString(0, false);
		this.strPage = _is.readString(10, false);
		this.uiLimit = _is.read(this.uiLimit, 11, false);
	}

	private static final long serialVersionUID = 0L;
	@Nullable
	public String strExkey = "";
	@Nullable
	public String strPage = "";
	public long uiLimit = 0L;
}
