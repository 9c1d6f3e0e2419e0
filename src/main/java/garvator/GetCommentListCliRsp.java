package garvator;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import soldafen.Comment;

/**
 * One page of comments plus the more flag, total count, passback and per-id batch results on tags
 * 0 to 4.
 */
public final class GetCommentListCliRsp extends JceStruct
{
	private static final long serialVersionUID = 0L;
	static ArrayList<Comment> cache_vctComment = new ArrayList<Comment>();
	static byte[] cache_vctPassback;
	static Map<String, BatchGetCommentCliItem> cache_mapSingleRsp;

	@Nullable public ArrayList<Comment> vctComment = null;
	/**
	 * cHasMore starts at 1, so an instance that never reads tag 1 keeps 1.
	 */
	public byte cHasMore = 1;
	public int iTotal = 0;
	@Nullable public byte[] vctPassback = null;
	@Nullable public Map<String, BatchGetCommentCliItem> mapSingleRsp = null;

	public GetCommentListCliRsp()
	{

	}

	public GetCommentListCliRsp(ArrayList<Comment> vctComment)
	{
		this.vctComment = vctComment;
	}

	public GetCommentListCliRsp(ArrayList<Comment> vctComment, byte cHasMore)
	{
		this.vctComment = vctComment;
		this.cHasMore = cHasMore;
	}

	public GetCommentListCliRsp(ArrayList<Comment> vctComment, byte cHasMore, int iTotal)
	{
		this.vctComment = vctComment;
		this.cHasMore = cHasMore;
		this.iTotal = iTotal;
	}

	public GetCommentListCliRsp(ArrayList<Comment> vctComment, byte cHasMore, int iTotal, byte[] vctPassback)
	{
		this.vctComment = vctComment;
		this.cHasMore = cHasMore;
		this.iTotal = iTotal;
		this.vctPassback = vctPassback;
	}

	public GetCommentListCliRsp(ArrayList<Comment> vctComment, byte cHasMore, int iTotal, byte[] vctPassback, Map<String, BatchGetCommentCliItem> mapSingleRsp)
	{
		this.vctComment = vctComment;
		this.cHasMore = cHasMore;
		this.iTotal = iTotal;
		this.vctPassback = vctPassback;
		this.mapSingleRsp = mapSingleRsp;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		if (null != this.vctComment)
		{
			_os.write(this.vctComment, 0);
		}
		// cHasMore and iTotal are always written. The list, passback and map go out only when
		// non-null.
		_os.write(this.cHasMore, 1);
		_os.write(this.iTotal, 2);
		if (null != this.vctPassback)
		{
			_os.write(this.vctPassback, 3);
		}
		if (null != this.mapSingleRsp)
		{
			_os.write(this.mapSingleRsp, 4);
		}
	}

	/**
	 * Templates: one empty Comment gives the list element type, a one-byte array the passback
	 * type, and a one-entry map the key and value types.
	 */
	static 
	{
		Comment comment = new Comment();
		cache_vctComment.add(comment);
		cache_vctPassback = new byte[1];
		cache_vctPassback[0] = 0;
		cache_mapSingleRsp = new HashMap<String, BatchGetCommentCliItem>();

		BatchGetCommentCliItem item = new BatchGetCommentCliItem();

		cache_mapSingleRsp.put("", item);
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		this.vctComment = (ArrayList<Comment>) _is.read(cache_vctComment, 0, false);

		this.cHasMore = _is.read(this.cHasMore, 1, false);

		this.iTotal = _is.read(this.iTotal, 2, false);

		this.vctPassback = _is.read(cache_vctPassback, 3, false);

		this.mapSingleRsp = (Map<String, BatchGetCommentCliItem>) _is.read(cache_mapSingleRsp, 4, false);

	}

}
