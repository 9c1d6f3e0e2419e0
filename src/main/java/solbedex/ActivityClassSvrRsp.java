package solbedex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Server-side wrapper holding the client response at tag 0; a null response writes nothing.
 */
public final class ActivityClassSvrRsp extends JceStruct {
	/**
	 * Type template for decoding tag 0; never modified.
	 */
	static ActivityClassRsp cache_stClientRsp = new ActivityClassRsp();

	public ActivityClassSvrRsp() {
		this.stClientRsp = null;
	}

	public ActivityClassSvrRsp(ActivityClassRsp stClientRsp) {
		this.stClientRsp = null;
		this.stClientRsp = stClientRsp;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.stClientRsp) {
			_os.write(this.stClientRsp, 0);
		}
	}

	public void readFrom(JceInputStream _is) {
		this.stClientRsp = ((ActivityClassRsp) _is.read(cache_stClientRsp, 0,
				false));
	}

	@Nullable
	public ActivityClassRsp stClientRsp = null;
	private static final long serialVersionUID = 0L;
}
