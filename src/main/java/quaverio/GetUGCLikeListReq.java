package quaverio;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetUGCLikeListReq extends JceStruct {

	/*
	 *获取UGC点赞列表
	 */
	private static final long serialVersionUID = 0L;
	/**
	 * One-byte prototype that only marks tag 2 as a byte array for decoding.
	 */
	static byte[] cache_vctPassback = new byte[]{0};
	public long uUid = 0L; //用户ID
	@Nullable
	public String strShareID = ""; //Mid
	@Nullable
	public byte[] vctPassback = null; //业务侧透传参数

	public GetUGCLikeListReq() {
	}

	public GetUGCLikeListReq(long uUid) {
		this.uUid = uUid;
	}

	public GetUGCLikeListReq(long uUid, String strShareID) {
		this.uUid = uUid;
		this.strShareID = strShareID;
	}

	public GetUGCLikeListReq(long uUid, String strShareID, byte[] vctPassback) {
		this.uUid = uUid;
		this.strShareID = strShareID;
		this.vctPassback = vctPassback;
	}

	@Override
	public void writeTo(JceOutputStream jce) {
		// Tag 0 is always written because uUid is primitive.
		jce.write(this.uUid, 0);
		if (null != this.strShareID) {
			jce.write(this.strShareID, 1);
		}
		if (null != this.vctPassback) {
			jce.write(this.vctPassback, 2);
		}
	}

	@Override
	public void readFrom(JceInputStream jce) {
		this.uUid = jce.read(this.uUid, 0, false);
		this.strShareID = jce.readString(1, false);
		// Null when tag 2 is absent.
		this.vctPassback = jce.read(cache_vctPassback, 2, false);
	}
}
