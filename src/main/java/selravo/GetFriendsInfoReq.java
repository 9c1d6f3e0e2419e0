package selravo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * The request sends a key, a list of openids to look up, and the int flag at tag 2, which is
 * always written.
 */
public final class GetFriendsInfoReq extends JceStruct {
	/**
	 * This prototype only gives the element type to the decoder; it is shared and static, so it
	 * must not be changed.
	 */
	static ArrayList<String> cache_vctFriendOpenid;

	static {
		cache_vctFriendOpenid = new ArrayList<>();
		cache_vctFriendOpenid.add("");
	}

	public GetFriendsInfoReq() {
	}

	public GetFriendsInfoReq(String strExkey) {
		this.strExkey = strExkey;
	}

	public GetFriendsInfoReq(String strExkey, ArrayList<String> vctFriendOpenid) {
		this.strExkey = strExkey;
		this.vctFriendOpenid = vctFriendOpenid;
	}

	public GetFriendsInfoReq(String strExkey, ArrayList<String> vctFriendOpenid,
                             int iOnlyRemark) {
		this.strExkey = strExkey;
		this.vctFriendOpenid = vctFriendOpenid;
		this.iOnlyRemark = iOnlyRemark;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != this.strExkey) {
			_os.write(this.strExkey, 0);
		}
		if (null != this.vctFriendOpenid) {
			// A null list leaves tag 1 out, so the peer sees no openids at all, not an empty list.
			_os.write(this.vctFriendOpenid, 1);
		}
		// 0 is sent when the flag is not set.
		_os.write(this.iOnlyRemark, 2);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.strExkey = _is.readString(0, false);
		this.vctFriendOpenid = (ArrayList<String>) _is.read(cache_vctFriendOpenid, 1, false);
		this.iOnlyRemark = _is.read(this.iOnlyRemark, 2, false);
	}

	private static final long serialVersionUID = 0L;
	@Nullable
	public String strExkey = "";
	@Nullable
	public ArrayList<String> vctFriendOpenid = null;
	public int iOnlyRemark = 0;
}
