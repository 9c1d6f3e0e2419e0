package soldafen;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One message record in server form. Tags 0 to 7 follow field order, and the string and struct
 * tags are optional on the wire.
 */
public final class MsgServer extends JceStruct
{
	private static final long serialVersionUID = 0L;
	/**
	 * Prototype that only tells the stream to decode tag 7 as ExtendInfoServer.
	 */
	static ExtendInfoServer cache_stExtInfo = new ExtendInfoServer();

	public long uMsgType = 0L;

	/**
	 * Starts as an empty string, but may become null after readFrom.
	 */
	@Nullable
	public String strMsgID = "";
	public long uHostUID = 0L;
	public long uOpUID = 0L;
	public long uTimestamp = 0L;

	@Nullable
	public String strUgcID = "";

	@Nullable
	public String strCommentID = "";

	@Nullable
	public ExtendInfoServer stExtInfo = null;

	public MsgServer()
	{
	}

	public MsgServer(long uMsgType)
	{
		this.uMsgType = uMsgType;
	}

	public MsgServer(long uMsgType, String strMsgID)
	{
		this.uMsgType = uMsgType;
		this.strMsgID = strMsgID;
	}

	public MsgServer(long uMsgType, String strMsgID, long uHostUID)
	{
		this.uMsgType = uMsgType;
		this.strMsgID = strMsgID;
		this.uHostUID = uHostUID;
	}

	public MsgServer(long uMsgType, String strMsgID, long uHostUID, long uOpUID)
	{
		this.uMsgType = uMsgType;
		this.strMsgID = strMsgID;
		this.uHostUID = uHostUID;
		this.uOpUID = uOpUID;
	}

	public MsgServer(long uMsgType, String strMsgID, long uHostUID, long uOpUID, long uTimestamp)
	{
		this.uMsgType = uMsgType;
		this.strMsgID = strMsgID;
		this.uHostUID = uHostUID;
		this.uOpUID = uOpUID;
		this.uTimestamp = uTimestamp;
	}

	public MsgServer(long uMsgType, String strMsgID, long uHostUID, long uOpUID, long uTimestamp, String strUgcID)
	{
		this.uMsgType = uMsgType;
		this.strMsgID = strMsgID;
		this.uHostUID = uHostUID;
		this.uOpUID = uOpUID;
		this.uTimestamp = uTimestamp;
		this.strUgcID = strUgcID;
	}

	public MsgServer(long uMsgType, String strMsgID, long uHostUID, long uOpUID, long uTimestamp, String strUgcID, String strCommentID)
	{
		this.uMsgType = uMsgType;
		this.strMsgID = strMsgID;
		this.uHostUID = uHostUID;
		this.uOpUID = uOpUID;
		this.uTimestamp = uTimestamp;
		this.strUgcID = strUgcID;
		this.strCommentID = strCommentID;
	}

	public MsgServer(long uMsgType, String strMsgID, long uHostUID, long uOpUID, long uTimestamp, String strUgcID, String strCommentID, ExtendInfoServer stExtInfo)
	{
		this.uMsgType = uMsgType;
		this.strMsgID = strMsgID;
		this.uHostUID = uHostUID;
		this.uOpUID = uOpUID;
		this.uTimestamp = uTimestamp;
		this.strUgcID = strUgcID;
		this.strCommentID = strCommentID;
		this.stExtInfo = stExtInfo;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.uMsgType, 0);
		// Null strings are skipped, while the four numeric fields are always written, even when 0.
		if (null != this.strMsgID)
		{
			_os.write(this.strMsgID, 1);
		}
		_os.write(this.uHostUID, 2);
		_os.write(this.uOpUID, 3);
		_os.write(this.uTimestamp, 4);
		if (null != this.strUgcID)
		{
			_os.write(this.strUgcID, 5);
		}
		if (null != this.strCommentID)
		{
			_os.write(this.strCommentID, 6);
		}
		// stExtInfo is sent only when set.
		if (null != this.stExtInfo)
		{
			_os.write(this.stExtInfo, 7);
		}
	}

	/**
	 * Absent numeric tags keep their current values. Absent string or struct tags can leave their
	 * fields null, so check them before use.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.uMsgType = _is.read(this.uMsgType, 0, false);
		this.strMsgID = _is.readString(1, false);
		this.uHostUID = _is.read(this.uHostUID, 2, false);
		this.uOpUID = _is.read(this.uOpUID, 3, false);
		this.uTimestamp = _is.read(this.uTimestamp, 4, false);
		this.strUgcID = _is.readString(5, false);
		this.strCommentID = _is.readString(6, false);
		this.stExtInfo = ((ExtendInfoServer)_is.read(cache_stExtInfo, 7, false));
	}
}
