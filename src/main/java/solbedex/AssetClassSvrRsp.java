package solbedex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Server-side wrapper carrying the client AssetClassRsp at tag 0; nothing is written when it is
 * null.
 */
public final class AssetClassSvrRsp extends JceStruct {
	static AssetClassRsp cache_stClientRsp = new AssetClassRsp();

	public AssetClassSvrRsp() {
		this.stClientRsp = null;
	}

	public AssetClassSvrRsp(AssetClassRsp stClientRsp) {
		this.stClientRsp = null;
		this.stClientRsp = stClientRsp;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.stClientRsp) {
			_os.write(this.stClientRsp, 0);
		}
	}

	public void readFrom(JceInputStream _is) {
		this.stClientRsp = ((AssetClassRsp) _is
				.read(cache_stClientRsp, 0, false));
	}

	@Nullable
	public AssetClassRsp stClientRsp = null;
	private static final long serialVersionUID = 0L;
}
