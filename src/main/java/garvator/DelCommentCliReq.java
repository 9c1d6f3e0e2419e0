package garvator;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Delete request with comment id, topic id, eType and first-level comment id on tags 0 to 3.
 */
public final class DelCommentCliReq extends JceStruct
{
	static int cache_eType;
	private static final long serialVersionUID = 0L;

	@Nullable public String strCommentId = "";
	@Nullable public String strTopicId = "";
	public int eType = 0;
	@Nullable public String strL1CommentId = "";

	public DelCommentCliReq()
	{

	}

	public DelCommentCliReq(String strCommentId)
	{
		this.strCommentId = strCommentId;
	}

	public DelCommentCliReq(String strCommentId, String strTopicId)
	{
		this.strCommentId = strCommentId;
		this.strTopicId = strTopicId;
	}

	public DelCommentCliReq(String strCommentId, String strTopicId, int eType)
	{
		this.strCommentId = strCommentId;
		this.strTopicId = strTopicId;
		this.eType = eType;
	}

	public DelCommentCliReq(String strCommentId, String strTopicId, int eType, String strL1CommentId)
	{
		this.strCommentId = strCommentId;
		this.strTopicId = strTopicId;
		this.eType = eType;
		this.strL1CommentId = strL1CommentId;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		if (null != this.strCommentId)
		{
			_os.write(this.strCommentId, 0);
		}
		if (null != this.strTopicId)
		{
			_os.write(this.strTopicId, 1);
		}
		// eType is always written, 0 included. The strings go out only when non-null.
		_os.write(this.eType, 2);
		if (null != this.strL1CommentId)
		{
			_os.write(this.strL1CommentId, 3);
		}
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		// Tag numbers here must match writeTo and the peer. Renumbering one side alone breaks
		// round trips.
		this.strCommentId = _is.readString(0, false);

		this.strTopicId = _is.readString(1, false);

		this.eType = _is.read(this.eType, 2, false);

		this.strL1CommentId = _is.readString(3, false);

	}

}
