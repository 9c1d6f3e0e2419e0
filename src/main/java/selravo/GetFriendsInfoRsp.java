package selravo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Reply mapping openid keys to remark strings at tag 1 after the flag at tag 0.
 */
public final class GetFriendsInfoRsp extends JceStruct {
	/**
	 * The one-entry map only gives the decoder the key and value types; it is shared and must stay
	 * unchanged.
	 */
	static Map<String, String> cache_mapOpenidRemark;

	static {
		cache_mapOpenidRemark = new HashMap<>();
		cache_mapOpenidRemark.put("", "");
	}

	public GetFriendsInfoRsp() {
	}

	public GetFriendsInfoRsp(boolean bIsLost) {
		this.bIsLost = bIsLost;
	}

	public GetFriendsInfoRsp(boolean bIsLost, Map<String, String> mapOpenidRemark) {
		this.bIsLost = bIsLost;
		this.mapOpenidRemark = mapOpenidRemark;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(this.bIsLost, 0);
		if (null != this.mapOpenidRemark) {
			_os.write(this.mapOpenidRemark, 1);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.bIsLost = _is.read(this.bIsLost, 0, false);
		// The map is null when tag 1 is absent, so check it before looking anything up.
		this.mapOpenidRemark = (Map<String, String>) _is.read(cache_mapOpenidRemark, 1, false);
	}

	private static final long serialVersionUID = 0L;
	public boolean bIsLost = false;
	@Nullable
	public Map<String, String> mapOpenidRemark = null;
}
