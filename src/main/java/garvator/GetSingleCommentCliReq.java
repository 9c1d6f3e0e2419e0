package garvator;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Request for one comment by id and topic, with iGetSubCommentNum, on tags 0 to 2.
 */
public final class GetSingleCommentCliReq extends JceStruct
{
	private static final long serialVersionUID = 0L;

	@Nullable public String strCommentId = "";
	public int iGetSubCommentNum = 0;
	@Nullable public String strTopicId = "";

	public GetSingleCommentCliReq()
	{

	}

	public GetSingleCommentCliReq(String strCommentId)
	{
		this.strCommentId = strCommentId;
	}

	public GetSingleCommentCliReq(String strCommentId, int iGetSubCommentNum)
	{
		this.strCommentId = strCommentId;
		this.iGetSubCommentNum = iGetSubCommentNum;
	}

	public GetSingleCommentCliReq(String strCommentId, int iGetSubCommentNum, String strTopicId)
	{
		this.strCommentId = strCommentId;
		this.iGetSubCommentNum = iGetSubCommentNum;
		this.strTopicId = strTopicId;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		if (null != this.strCommentId)
		{
			_os.write(this.strCommentId, 0);
		}
		// iGetSubCommentNum is always written, 0 included. The ids go out only when non-null.
		_os.write(this.iGetSubCommentNum, 1);
		if (null != this.strTopicId)
		{
			_os.write(this.strTopicId, 2);
		}
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		this.strCommentId = _is.readString(0, false);

		// The current value is the fallback if tag 1 is absent.
		this.iGetSubCommentNum = _is.read(this.iGetSubCommentNum, 1, false);

		this.strTopicId = _is.readString(2, false);

	}

}
