package garvator;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import soldafen.Comment;

/**
 * Response holding one Comment under tag 0. It is also nested inside BatchGetCommentCliItem at tag
 * 2.
 */
public final class GetSingleCommentCliRsp extends JceStruct
{
	private static final long serialVersionUID = 0L;
	/**
	 * This static template tells the reader which struct type tag 0 holds.
	 */
	static Comment cache_stComment = new Comment();

	@Nullable public Comment stComment = null;

	public GetSingleCommentCliRsp()
	{

	}

	public GetSingleCommentCliRsp(Comment stComment)
	{
		this.stComment = stComment;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		if (null != this.stComment)
		{
			_os.write(this.stComment, 0);
		}
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		this.stComment = (Comment) _is.read(cache_stComment, 0, false);

	}

}
