package renvodex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Single-field request: the share ID at tag 0.
 */
public final class MessageDelReq extends JceStruct
{
	private static final long serialVersionUID = 0L;
	
	@Nullable
	public String strMsgShareID = "";

	public MessageDelReq()
	{
	}

	public MessageDelReq(String strMsgShareID)
	{
		this.strMsgShareID = strMsgShareID;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		// A null ID writes nothing, so the encoded body is empty.
		if (this.strMsgShareID != null)
		{
			_os.write(this.strMsgShareID, 0);
		}
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		// Not required, so a missing tag 0 does not throw.
		this.strMsgShareID = _is.readString(0, false);
	}


}
