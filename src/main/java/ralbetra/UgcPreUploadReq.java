package ralbetra;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Pre-upload request. Fields go on the wire as tags 0 through 4, and writeTo and readFrom must
 * keep the same tag for each field.
 */
public final class UgcPreUploadReq extends JceStruct {
	private static final long serialVersionUID = 0L;
	/**
	 * The type prototype used to decode tag 0 in readFrom, shared by all instances.
	 */
	static UploadRequestHead cache_stHead;

	static {
		cache_stHead = new UploadRequestHead();
	}

	@Nullable
	public UploadRequestHead stHead = null;
	@Nullable
	public String sShareID = "";
	/**
	 * Numeric fields are always serialized, so 0 is sent even when the field was never set. This
	 * head is UploadRequestHead, a different type from the UploadRequestSvrHead used in the
	 * post-upload request.
	 */
	public long iBitRate = 0;
	@Nullable
	public String sUgcName = "";
	public long uMaterialNum = 0;

	public UgcPreUploadReq() {

	}

	public UgcPreUploadReq(UploadRequestHead stHead) {
		this.stHead = stHead;
	}

	public UgcPreUploadReq(UploadRequestHead stHead, String sShareID) {
		this.stHead = stHead;
		this.sShareID = sShareID;
	}

	public UgcPreUploadReq(UploadRequestHead stHead, String sShareID, long iBitRate) {
		this.stHead = stHead;
        this.sShareID = sShareID;
        this.iBitRate = iBitRate;
	}

	public UgcPreUploadReq(UploadRequestHead stHead, String sShareID, long iBitRate, String sUgcName) {
		this.stHead = stHead;
		this.sShareID = sShareID;
		this.iBitRate = iBitRate;
		this.sUgcName = sUgcName;
	}

	public UgcPreUploadReq(UploadRequestHead stHead, String sShareID, long iBitRate, String sUgcName, long uMaterialNum) {
		this.stHead = stHead;
		this.sShareID = sShareID;
		this.iBitRate = iBitRate;
		this.sUgcName = sUgcName;
		this.uMaterialNum = uMaterialNum;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != this.stHead) {
			_os.write(this.stHead, 0);
		}
		if (null != this.sShareID) {
			_os.write(this.sShareID, 1);
		}
		_os.write(this.iBitRate, 2);
		if (null != this.sUgcName) {
			_os.write(this.sUgcName, 3);
		}
		_os.write(this.uMaterialNum, 4);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.stHead = (UploadRequestHead) _is.read(cache_stHead, 0, false);
		this.sShareID = _is.readString(1, false);
		this.iBitRate = _is.read(this.iBitRate, 2, false);
		this.sUgcName = _is.readString(3, false);
		this.uMaterialNum = _is.read(this.uMaterialNum, 4, false);
	}
}
