package norlarex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class ModifyUgcReq extends JceStruct {
	private static final long serialVersionUID = 0L;
	/**
	 * The empty-string pair put in below only tells the reader that tag 2 is a map of String to
	 * String. It carries no data.
	 */
	static Map<String, String> cache_mapModifyData = new HashMap();

	@Nullable
	public String strShareId = "";

	public long uModifyType = 0L;

	@Nullable
	public Map<String, String> mapModifyData = null;

	static {
		cache_mapModifyData.put("", "");
	}

	public ModifyUgcReq() {
	}

	public ModifyUgcReq(String strShareId) {
		this.strShareId = strShareId;
	}

	public ModifyUgcReq(String strShareId, long uModifyType) {
		this.strShareId = strShareId;
		this.uModifyType = uModifyType;
	}

	public ModifyUgcReq(String strShareId, long uModifyType, Map<String, String> mapModifyData) {
		this.strShareId = strShareId;
		this.uModifyType = uModifyType;
		this.mapModifyData = mapModifyData;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (null !=  strShareId) {
			_os.write(strShareId, 0);
		}
		_os.write(uModifyType, 1);
		if (null !=  mapModifyData) {
			_os.write(mapModifyData, 2);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		strShareId = _is.readString(0, false);
		uModifyType = _is.read(uModifyType, 1, false);
		mapModifyData = (Map<String, String> ) _is.read(cache_mapModifyData, 2, false);
	}
}
