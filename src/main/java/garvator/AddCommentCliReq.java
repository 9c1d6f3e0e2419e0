package garvator;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import soldafen.CommentBasic;

/**
 * Request to add a comment. Its only field travels under tag 0.
 */
public final class AddCommentCliReq extends JceStruct
{
	private static final long serialVersionUID = 0L;
	static CommentBasic cache_stBasic = new CommentBasic();

	@Nullable public CommentBasic stBasic = null;

	public AddCommentCliReq()
	{

	}

	public AddCommentCliReq(CommentBasic stBasic)
	{
		this.stBasic = stBasic;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		// A null basic is left out of the stream entirely, so the reader finds tag 0 absent.
		if (null != this.stBasic)
		{
			_os.write(this.stBasic, 0);
		}
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		this.stBasic = (CommentBasic) _is.read(cache_stBasic, 0, false);

	}

}
