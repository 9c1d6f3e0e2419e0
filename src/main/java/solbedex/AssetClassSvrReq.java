package solbedex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Server-side wrapper carrying the client AssetClassReq at tag 0; nothing is written when it is
 * null.
 */
public final class AssetClassSvrReq extends JceStruct {
	static AssetClassReq cache_stClientReq = new AssetClassReq();

	public AssetClassSvrReq() {
		this.stClientReq = null;
	}

	public AssetClassSvrReq(AssetClassReq stClientReq) {
		this.stClientReq = null;
		this.stClientReq = stClientReq;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.stClientReq) {
			_os.write(this.stClientReq, 0);
		}
	}

	public void readFrom(JceInputStream _is) {
		this.stClientReq = ((AssetClassReq) _is.read(cache_stClientReq, 0,
				false));
	}

	@Nullable
	public AssetClassReq stClientReq = null;
	private static final long serialVersionUID = 0L;
}
