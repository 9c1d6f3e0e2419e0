package quaverio;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 用户点赞
 */
public final class AddLikeReq extends JceStruct {

	private static final long serialVersionUID = 0L;
	//分享ID
	@Nullable
	public String strShareID = "";

	public AddLikeReq() {
	}

	public AddLikeReq(String strShareID) {
		this.strShareID = strShareID;
	}

	/**
	 * Tag 0 carries the share id; a null id writes an empty message.
	 */
	@Override
	public void writeTo(JceOutputStream jce) {
		if (null != this.strShareID) {
			jce.write(this.strShareID, 0);
		}
	}

	@Override
	public void readFrom(JceInputStream jce) {
		// Optional read, so a missing tag leaves strShareID null instead of "".
		this.strShareID = jce.readString(0, false);
	}
}
