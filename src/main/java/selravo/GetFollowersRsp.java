package selravo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Reply with a follower list at tag 1 and a cursor at tag 10; unlike the friend reply it has no
 * total field.
 */
public final class GetFollowersRsp extends JceStruct {
	/**
	 * A type prototype for the decoder; its single empty string never appears in results.
	 */
	static ArrayList<String> cache_vctFollowerOpenid;

	static {
		cache_vctFollowerOpenid = new ArrayList<>();
		cache_vctFollowerOpenid.add("");
	}

	public GetFollowersRsp() {
	}

	public GetFollowersRsp(boolean bIsLost) {
		this.bIsLost = bIsLost;
	}

	public GetFollowersRsp(boolean bIsLost, ArrayList<String> vctFollowerOpenid) {
		this.bIsLost = bIsLost;
		this.vctFollowerOpenid = vctFollowerOpenid;
	}

	public GetFollowersRsp(boolean bIsLost, ArrayList<String> vctFollowerOpenid,
                           String strNextPage) {
		this.bIsLost = bIsLost;
		this.vctFollowerOpenid = vctFollowerOpenid;
		this.strNextPage = strNextPage;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(this.bIsLost, 0);
		if (null != this.vctFollowerOpenid) {
			_os.write(this.vctFollowerOpenid, 1);
		}
		if (null != this.strNextPage) {
			_os.write(this.strNextPage, 10);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.bIsLost = _is.read(this.bIsLost, 0, false);
		// An absent list gives null, not an empty list.
		this.vctFollowerOpenid = (ArrayList<String>) _is.read(cache_vctFollowerOpenid, 1, false);
		// An absent cursor makes readString return without error, so callers should treat both
		// null and empty as no further page.
		this.strNextPage = _is.readString(10, false);
	}

	private static final long serialVersionUID = 0L;
	public boolean bIsLost = false;
	@Nullable
	public ArrayList<String> vctFollowerOpenid = null;
	@Nullable
	public String strNextPage = "";
}
