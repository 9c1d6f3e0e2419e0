package quaverio;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

//取消点赞
public final class CancelLikeReq extends JceStruct {

	private static final long serialVersionUID = 0L;
	//被点赞的ShareID
	@Nullable
	public String strShareID = "";

	public CancelLikeReq() {
	}

	public CancelLikeReq(String strShareID) {
		this.strShareID = strShareID;
	}

	/**
	 * Same layout as AddLikeReq: only the share id at tag 0.
	 */
	@Override
	public void writeTo(JceOutputStream jce) {
		if (null != this.strShareID) {
			jce.write(this.strShareID, 0);
		}
	}

	@Override
	public void readFrom(JceInputStream jce) {
		// A missing tag gives null, not the "" default.
		this.strShareID = jce.readString(0, false);
	}
}
