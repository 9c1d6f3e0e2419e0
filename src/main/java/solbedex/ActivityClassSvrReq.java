package solbedex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Server-side wrapper holding the client request at tag 0; a null request writes nothing.
 */
public final class ActivityClassSvrReq extends JceStruct {
	/**
	 * Type template for decoding tag 0; never modified.
	 */
	static ActivityClassReq cache_stClientReq = new ActivityClassReq();

	public ActivityClassSvrReq() {
		this.stClientReq = null;
	}

	public ActivityClassSvrReq(ActivityClassReq stClientReq) {
		this.stClientReq = null;
		this.stClientReq = stClientReq;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.stClientReq) {
			_os.write(this.stClientReq, 0);
		}
	}

	public void readFrom(JceInputStream _is) {
		this.stClientReq = ((ActivityClassReq) _is.read(cache_stClientReq, 0,
				false));
	}

	@Nullable
	public ActivityClassReq stClientReq = null;
	private static final long serialVersionUID = 0L;
}
