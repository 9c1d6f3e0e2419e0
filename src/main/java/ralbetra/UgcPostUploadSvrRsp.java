package ralbetra;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Response to the post-upload request, holding only the response head under tag 0.
 */
public final class UgcPostUploadSvrRsp extends JceStruct {
	private static final long serialVersionUID = 0L;

	public UgcPostUploadSvrRsp() {

	}
	
	public UgcPostUploadSvrRsp(UploadResponseHead stHead) {
		this.stHead = stHead;
	}

	/**
	 * This is the type prototype used when decoding tag 0, shared by all instances.
	 */
	static UploadResponseHead cache_stHead;
	static {
		cache_stHead = new UploadResponseHead();
	}

	@Nullable
	public UploadResponseHead stHead = null;

	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != this.stHead) {
			_os.write(this.stHead, 0);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// An absent tag 0 is tolerated because the read is optional, so callers should expect
		// stHead may be null.
		this.stHead = (UploadResponseHead) _is.read(cache_stHead, 0, false);
	}
}
