package soldafen;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Summary of new comments: a count, the newest commenter's UID and a URL string.
 */
public final class MsgNewCommentInfo extends JceStruct
{
	private static final long serialVersionUID = 0L;
	public int iNewCommentCnt = 0;
	public long uNewestUID = 0L;

	/**
	 * Defaults to an empty string, but readFrom can set it to null.
	 */
	@Nullable
	public String strNewestURL = "";

	public MsgNewCommentInfo()
	{
	}

	public MsgNewCommentInfo(int iNewCommentCnt)
	{
		this.iNewCommentCnt = iNewCommentCnt;
	}

	public MsgNewCommentInfo(int iNewCommentCnt, long uNewestUID)
	{
		this.iNewCommentCnt = iNewCommentCnt;
		this.uNewestUID = uNewestUID;
	}

	public MsgNewCommentInfo(int iNewCommentCnt, long uNewestUID, String strNewestURL)
	{
		this.iNewCommentCnt = iNewCommentCnt;
		this.uNewestUID = uNewestUID;
		this.strNewestURL = strNewestURL;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.iNewCommentCnt, 0);
		_os.write(this.uNewestUID, 1);
		// A null URL skips tag 2; an empty string is still written.
		if (null != this.strNewestURL)
		{
			_os.write(this.strNewestURL, 2);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		this.iNewCommentCnt = _is.read(this.iNewCommentCnt, 0, false);
		this.uNewestUID = _is.read(this.uNewestUID, 1, false);
		// When tag 2 is missing this can replace the default empty string with null.
		this.strNewestURL = _is.readString(2, false);
	}
}
