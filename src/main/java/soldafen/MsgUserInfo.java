package soldafen;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wire form of a user entry, one JCE tag per field from 0 to 5; a tag number must never be reused
 * for another type, or peers built from the same schema misread it.
 */
public final class MsgUserInfo  extends JceStruct {
	private static final long serialVersionUID = 0L;
	public long uUID = 0;

	@Nullable
	public String strNick = "";

	public long uTimestamp = 0;


	@Nullable
	public String strPortraitURL = "";

	public byte relationFlag = 0;

	public long lUserMask = 0;
	public MsgUserInfo() {
	}

	public MsgUserInfo(
			long uUID)
	{
		this.uUID = uUID;
	}

	public MsgUserInfo(
			long uUID, 
			String strNick)
	{
		this.uUID = uUID;
		this.strNick = strNick;
	}

	public MsgUserInfo(
			long uUID, 
			String strNick, 
			long uTimestamp)
	{
		this.uUID = uUID;
		this.strNick = strNick;
		this.uTimestamp = uTimestamp;
	}

	public MsgUserInfo(
			long uUID, 
			String strNick, 
			long uTimestamp, 
			String strPortraitURL)
	{
		this.uUID = uUID;
		this.strNick = strNick;
		this.uTimestamp = uTimestamp;
		this.strPortraitURL = strPortraitURL;
	}

	public MsgUserInfo(
			long uUID, 
			String strNick, 
			long uTimestamp, 
			String strPortraitURL, 
			byte relationFlag)
	{
		this.uUID = uUID;
		this.strNick = strNick;
		this.uTimestamp = uTimestamp;
		this.strPortraitURL = strPortraitURL;
		this.relationFlag = relationFlag;
	}

	public MsgUserInfo(
			long uUID, 
			String strNick, 
			long uTimestamp, 
			String strPortraitURL, 
			byte relationFlag, 
			long lUserMask)
	{
		this.uUID = uUID;
		this.strNick = strNick;
		this.uTimestamp = uTimestamp;
		this.strPortraitURL = strPortraitURL;
		this.relationFlag = relationFlag;
		this.lUserMask = lUserMask;
	}


	public void writeTo(JceOutputStream _os) {
		_os.write(this.uUID, 0);
		// A null nick is left out rather than written; the reader then gets whatever readString
		// returns for an absent optional tag.
		if (null != this.strNick) {
			_os.write(this.strNick, 1);
		}
		_os.write(this.uTimestamp, 2);
		if (null != this.strPortraitURL) {
			_os.write(this.strPortraitURL, 3);
		}
		// Tags 4 and 5 are always written, so a receiver cannot tell a zero flag or mask from one
		// the sender never set.
		_os.write(this.relationFlag, 4);
		_os.write(this.lUserMask, 5);
	}


	public void readFrom(JceInputStream _is) {
		// Every field is read as optional, so input from a sender lacking some tags still decodes.
		this.uUID = _is.read(this.uUID, 0, false);
		this.strNick = _is.readString(1, false);
		this.uTimestamp = _is.read(this.uTimestamp, 2, false);
		this.strPortraitURL = _is.readString(3, false);
		this.relationFlag = _is.read(this.relationFlag, 4, false);
		this.lUserMask = _is.read(this.lUserMask, 5, false);
	}

}
