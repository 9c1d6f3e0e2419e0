package soldafen;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Core user fields for search; the tag order differs from MsgUserInfo, where the timestamp is tag
 * 2 and the portrait tag 3, so the two types are not interchangeable on the wire.
 */
public final class SearchUserBaseInfo  extends JceStruct {
	private static final long serialVersionUID = 0L;
	public long uUID = 0;

	@Nullable
	public String strNick = "";


	@Nullable
	public String strPortraitURL = "";

	public long uTimestamp = 0;
	public SearchUserBaseInfo() {
	}

	public SearchUserBaseInfo(
			long uUID)
	{
		this.uUID = uUID;
	}

	public SearchUserBaseInfo(
			long uUID, 
			String strNick)
	{
		this.uUID = uUID;
		this.strNick = strNick;
	}

	public SearchUserBaseInfo(
			long uUID, 
			String strNick, 
			String strPortraitURL)
	{
		this.uUID = uUID;
		this.strNick = strNick;
		this.strPortraitURL = strPortraitURL;
	}

	public SearchUserBaseInfo(
			long uUID, 
			String strNick, 
			String strPortraitURL, 
			long uTimestamp)
	{
		this.uUID = uUID;
		this.strNick = strNick;
		this.strPortraitURL = strPortraitURL;
		this.uTimestamp = uTimestamp;
	}


	public void writeTo(JceOutputStream _os) {
		// Tags 0 and 3 are always written; the two strings only when non-null.
		_os.write(this.uUID, 0);
		if (null != this.strNick) {
			_os.write(this.strNick, 1);
		}
		if (null != this.strPortraitURL) {
			_os.write(this.strPortraitURL, 2);
		}
		_os.write(this.uTimestamp, 3);
	}


	public void readFrom(JceInputStream _is) {
		// Optional reads keep defaults decodable when a sender omits any tag.
		this.uUID = _is.read(this.uUID, 0, false);
		this.strNick = _is.readString(1, false);
		this.strPortraitURL = _is.readString(2, false);
		this.uTimestamp = _is.read(this.uTimestamp, 3, false);
	}

}
