package selravo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Unpaged reply: a flag at tag 0 and a list at tag 1, with no next-page cursor.
 */
public final class GetCircleFriendsRsp extends JceStruct {
	/**
	 * This prototype shows the decoder that elements are strings and is not handed back as a
	 * result.
	 */
	static ArrayList<String> cache_vctFriendOpenid;

	static {
		cache_vctFriendOpenid = new ArrayList<>();
		cache_vctFriendOpenid.add("");
	}

	public GetCircleFriendsRsp() {
	}

	public GetCircleFriendsRsp(boolean bIsLost) {
		this.bIsLost = bIsLost;
	}

	public GetCircleFriendsRsp(boolean bIsLost, ArrayList<String> vctFriendOpenid) {
		this.bIsLost = bIsLost;
		this.vctFriendOpenid = vctFriendOpenid;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(this.bIsLost, 0);
		if (null != this.vctFriendOpenid) {
			_os.write(this.vctFriendOpenid, 1);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.bIsLost = _is.read(this.bIsLost, 0, false);
		// The list stays null when tag 1 is absent.
		this.vctFriendOpenid = (ArrayList<String>) _is.read(cache_vctFriendOpenid, 1, false);
	}

	private static final long serialVersionUID = 0L;
	public boolean bIsLost = false;
	@Nullable
	public ArrayList<String> vctFriendOpenid = null;
}
