package selberel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wraps a GetLyricsMotionListRsp as tag 0; a null field is left out of the stream.
 */
public final class SvrGetLyricsMotionListRsp extends JceStruct {
	private static final long serialVersionUID = 0L;
	static GetLyricsMotionListRsp cache_cliRsp = new GetLyricsMotionListRsp();
	@Nullable
	public GetLyricsMotionListRsp cliRsp = null;

	public SvrGetLyricsMotionListRsp() {
	}

	public SvrGetLyricsMotionListRsp(GetLyricsMotionListRsp cliRsp) {
		this.cliRsp = cliRsp;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != this.cliRsp) {
			_os.write(this.cliRsp, 0);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Passing false makes tag 0 optional, so an absent field does not throw.
		this.cliRsp = (GetLyricsMotionListRsp) _is.read(cache_cliRsp, 0, false);
	}
}
