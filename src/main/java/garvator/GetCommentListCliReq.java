package garvator;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * List query keyed by topic and first-level comment id, with a byte passback, a page direction, a
 * sort order and an optional map of single-comment requests.
 */
public final class GetCommentListCliReq extends JceStruct
{
	static int cache_eDirection;
	static int cache_eGetType;
	static int cache_eListType;
	private static final long serialVersionUID = 0L;
	static byte[] cache_vctPassback;
	static Map<String, GetSingleCommentCliReq> cache_mapSingleReq;

	/**
	 * Defaults are eGetType 1, direction up and newest first, with no passback and no map.
	 */
	public int eGetType = 1;
	@Nullable public String strTopicId = "";
	@Nullable public String strL1CommentId = "";
	@Nullable public byte[] vctPassback = null;
	public int eDirection = PageDirection._DIRECTION_UP;
	public int eListType = CommentListType._ORDER_BY_TIME_DESC;
	@Nullable public Map<String, GetSingleCommentCliReq> mapSingleReq = null;

	public GetCommentListCliReq()
	{

	}

	public GetCommentListCliReq(int eGetType)
	{
		this.eGetType = eGetType;
	}

	public GetCommentListCliReq(int eGetType, String strTopicId)
	{
		this.eGetType = eGetType;
		this.strTopicId = strTopicId;
	}

	public GetCommentListCliReq(int eGetType, String strTopicId, String strL1CommentId)
	{
		this.eGetType = eGetType;
		this.strTopicId = strTopicId;
		this.strL1CommentId = strL1CommentId;
	}

	public GetCommentListCliReq(int eGetType, String strTopicId, String strL1CommentId, byte[] vctPassback)
	{
		this.eGetType = eGetType;
		this.strTopicId = strTopicId;
		this.strL1CommentId = strL1CommentId;
		this.vctPassback = vctPassback;
	}

	public GetCommentListCliReq(int eGetType, String strTopicId, String strL1CommentId, byte[] vctPassback, int eDirection)
	{
		this.eGetType = eGetType;
		this.strTopicId = strTopicId;
		this.strL1CommentId = strL1CommentId;
		this.vctPassback = vctPassback;
		this.eDirection = eDirection;
	}

	public GetCommentListCliReq(int eGetType, String strTopicId, String strL1CommentId, byte[] vctPassback, int eDirection, int eListType)
	{
		this.eGetType = eGetType;
		this.strTopicId = strTopicId;
		this.strL1CommentId = strL1CommentId;
		this.vctPassback = vctPassback;
		this.eDirection = eDirection;
		this.eListType = eListType;
	}

	public GetCommentListCliReq(int eGetType, String strTopicId, String strL1CommentId, byte[] vctPassback, int eDirection, int eListType, Map<String, GetSingleCommentCliReq> mapSingleReq)
	{
		this.eGetType = eGetType;
		this.strTopicId = strTopicId;
		this.strL1CommentId = strL1CommentId;
		this.vctPassback = vctPassback;
		this.eDirection = eDirection;
		this.eListType = eListType;
		this.mapSingleReq = mapSingleReq;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.eGetType, 0);
		if (null != this.strTopicId)
		{
			_os.write(this.strTopicId, 1);
		}
		if (null != this.strL1CommentId)
		{
			_os.write(this.strL1CommentId, 2);
		}
		if (null != this.vctPassback)
		{
			_os.write(this.vctPassback, 3);
		}
		// The ints at tags 0, 4 and 5 are always written. Null strings, a null passback and a null
		// map are skipped.
		_os.write(this.eDirection, 4);
		_os.write(this.eListType, 5);
		if (null != this.mapSingleReq)
		{
			_os.write(this.mapSingleReq, 6);
		}
	}

	/**
	 * Builds the read templates. A one-byte array marks tag 3 as a byte vector, and a one-entry
	 * map fixes the key and value types of tag 6.
	 */
	static 
	{
		cache_vctPassback = new byte[1];
		cache_vctPassback[0] = 0;
		cache_mapSingleReq = new HashMap<String, GetSingleCommentCliReq>();

		GetSingleCommentCliReq req = new GetSingleCommentCliReq();

		cache_mapSingleReq.put("", req);
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		// Each int read passes the current value as the fallback for its absent tag.
		this.eGetType = _is.read(this.eGetType, 0, false);

		this.strTopicId = _is.readString(1, false);

		this.strL1CommentId = _is.readString(2, false);

		// The static caches are shared by every instance and serve only as type templates for
		// these reads.
		this.vctPassback = _is.read(cache_vctPassback, 3, false);

		this.eDirection = _is.read(this.eDirection, 4, false);

		this.eListType = _is.read(this.eListType, 5, false);

		this.mapSingleReq = (Map<String, GetSingleCommentCliReq>) _is.read(cache_mapSingleReq, 6, false);

	}

}
