package selberel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * get lyrics and motion list info
 */

public final class SvrGetLyricsMotionListReq extends JceStruct {
	private static final long serialVersionUID = 0L;
	/**
	 * Type template for decoding tag 0, shared by all instances through the static field.
	 */
	static GetLyricsMotionListReq cache_cliReq = new GetLyricsMotionListReq();
	@Nullable
	public GetLyricsMotionListReq cliReq = null;

	public SvrGetLyricsMotionListReq() {
	}

	public SvrGetLyricsMotionListReq(GetLyricsMotionListReq cliReq) {
		this.cliReq = cliReq;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// A null cliReq is skipped; the field is read back as optional, so that is accepted.
		if (null != this.cliReq) {
			_os.write(this.cliReq, 0);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.cliReq = (GetLyricsMotionListReq) _is.read(cache_cliReq, 0, false);
	}
}
