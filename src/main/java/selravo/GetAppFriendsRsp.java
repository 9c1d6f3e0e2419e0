package selravo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Paged friend list reply; strNextPage and uiTotal sit at tags 10 and 11 and must match the
 * request's numbering style.
 */
public final class GetAppFriendsRsp extends JceStruct {
	/**
	 * The cache list only shows the decoder the element type, and its single empty string is never
	 * returned as data.
	 */
	static ArrayList<String> cache_vctFriendOpenid;

	static {
		cache_vctFriendOpenid = new ArrayList<>();
		cache_vctFriendOpenid.add("");
	}

	public GetAppFriendsRsp() {
	}

	public GetAppFriendsRsp(boolean bIsLost) {
		this.bIsLost = bIsLost;
	}

	public GetAppFriendsRsp(boolean bIsLost, ArrayList<String> vctFriendOpenid) {
		this.bIsLost = bIsLost;
		this.vctFriendOpenid = vctFriendOpenid;
	}

	public GetAppFriendsRsp(boolean bIsLost, ArrayList<String> vctFriendOpenid,
							String strNextPage) {
		this.bIsLost = bIsLost;
		this.vctFriendOpenid = vctFriendOpenid;
		this.strNextPage = strNextPage;
	}

	public GetAppFriendsRsp(boolean bIsLost, ArrayList<String> vctFriendOpenid,
							String strNextPage, int uiTotal) {
		this.bIsLost = bIsLost;
		this.vctFriendOpenid = vctFriendOpenid;
		this.strNextPage = strNextPage;
		this.uiTotal = uiTotal;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// The flag is written unconditionally at tag 0, so a reply always carries it even when
		// everything else is null.
		_os.write(this.bIsLost, 0);
		if (null != this.vctFriendOpenid) {
			_os.write(this.vctFriendOpenid, 1);
		}
		if (null != this.strNextPage) {
			_os.write(this.strNextPage, 10);
		}
		_os.write(this.uiTotal, 11);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.bIsLost = _is.read(this.bIsLost, 0, false);
		// A missing tag 1 leaves the list null rather than empty, so callers must check for null
		// before iterating.
		this.vctFriendOpenid = (ArrayList<String>) _is.read(cache_vctFriendOpenid, 1, false);
		this.strNextPage = _is.readString(10, false);
		// uiTotal is an int here, though the request limit is a long; both must keep these widths
		// to stay compatible.
		this.uiTotal = _is.read(this.uiTotal, 11, false);
	}

	private static final long serialVersionUID = 0L;
	public boolean bIsLost = false;
	@Nullable
	public ArrayList<String> vctFriendOpenid = null;
	@Nullable
	public String strNextPage = "";
	public int uiTotal = 0;
}
