package garvator;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Response to an add request, carrying the comment id under tag 0.
 */
public final class AddCommentCliRsp extends JceStruct
{
	private static final long serialVersionUID = 0L;

	@Nullable public String strCommentId = "";

	public AddCommentCliRsp()
	{

	}

	public AddCommentCliRsp(String strCommentId)
	{
		this.strCommentId = strCommentId;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		// A null id is skipped, and the field is optional on read.
		if (null != this.strCommentId)
		{
			_os.write(this.strCommentId, 0);
		}
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		this.strCommentId = _is.readString(0, false);

	}

}
