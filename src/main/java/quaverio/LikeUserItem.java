package quaverio;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

//点赞用户列表Item
public final class LikeUserItem extends JceStruct {

	private static final long serialVersionUID = 0L;
	//用户ID
	public long uUid = 0L;
	//用户昵称
	@Nullable
	public String strNick = "";
	//用户头像
	@Nullable
	public String strPortraitURL = "";
	//1表示你的永久关注
	public byte relationFlag = 0;
	//点赞理由
	@Nullable
	public String strReason = "";

	public LikeUserItem() {
	}

	public LikeUserItem(long uUid) {
		this.uUid = uUid;
	}

	public LikeUserItem(long uUid, String strNick) {
		this.uUid = uUid;
		this.strNick = strNick;
	}

	public LikeUserItem(long uUid, String strNick, String strPortraitURL) {
		this.uUid = uUid;
		this.strNick = strNick;
		this.strPortraitURL = strPortraitURL;
	}

	public LikeUserItem(long uUid, String strNick, String strPortraitURL, byte relationFlag) {
		this.uUid = uUid;
		this.strNick = strNick;
		this.strPortraitURL = strPortraitURL;
		this.relationFlag = relationFlag;
	}

	public LikeUserItem(long uUid, String strNick, String strPortraitURL, byte relationFlag, String strReason) {
		this.uUid = uUid;
		this.strNick = strNick;
		this.strPortraitURL = strPortraitURL;
		this.relationFlag = relationFlag;
		this.strReason = strReason;
	}

	/**
	 * Tags 0 to 4 follow field order; primitives are always written, and null strings are left
	 * out.
	 */
	@Override
	public void writeTo(JceOutputStream jce) {
		jce.write(this.uUid, 0);
		if (null != this.strNick) {
			jce.write(this.strNick, 1);
		}
		if (null != this.strPortraitURL) {
			jce.write(this.strPortraitURL, 2);
		}
		jce.write(this.relationFlag, 3);
		if (null != this.strReason) {
			jce.write(this.strReason, 4);
		}
	}

	/**
	 * Each tag is optional: missing primitives keep their current value, missing strings become
	 * null.
	 */
	@Override
	public void readFrom(JceInputStream jce) {
		// Reads must use the same tag numbers as writeTo, or fields get swapped or lost.
		this.uUid = jce.read(this.uUid, 0, false);
		this.strNick = jce.readString(1, false);
		this.strPortraitURL = jce.readString(2, false);
		this.relationFlag = jce.read(this.relationFlag, 3, false);
		this.strReason = jce.readString(4, false);
	}
}
