package soldafen;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 评论基础信息
 */
public final class CommentBasic extends JceStruct {

	private static final long serialVersionUID = 0L;

	public CommentBasic() {
	}

	public CommentBasic(String strTopicId) {
		this.strTopicId = strTopicId;
	}

	public CommentBasic(String strTopicId, String strL1CommentId) {
		this.strTopicId = strTopicId;
		this.strL1CommentId = strL1CommentId;
	}

	public CommentBasic(String strTopicId, String strL1CommentId, String strCommentId) {
		this.strTopicId = strTopicId;
		this.strL1CommentId = strL1CommentId;
		this.strCommentId = strCommentId;
	}

	/**
	 * Each overload adds fields in tag order; anything not passed keeps its default, so eType
	 * stays 1.
	 */
	public CommentBasic(String strTopicId, String strL1CommentId, String strCommentId, long uUid) {
		this.strTopicId = strTopicId;
		this.strL1CommentId = strL1CommentId;
		this.strCommentId = strCommentId;
		this.uUid = uUid;
	}

	public CommentBasic(String strTopicId, String strL1CommentId, String strCommentId, long uUid, long uPUid) {
		this.strTopicId = strTopicId;
		this.strL1CommentId = strL1CommentId;
		this.strCommentId = strCommentId;
		this.uUid = uUid;
		this.uPUid = uPUid;
	}

	public CommentBasic(String strTopicId, String strL1CommentId, String strCommentId, long uUid, long uPUid, long uTime) {
		this.strTopicId = strTopicId;
		this.strL1CommentId = strL1CommentId;
		this.strCommentId = strCommentId;
		this.uUid = uUid;
		this.uPUid = uPUid;
		this.uTime = uTime;
	}

	public CommentBasic(String strTopicId, String strL1CommentId, String strCommentId, long uUid, long uPUid, long uTime, String strContent) {
		this.strTopicId = strTopicId;
		this.strL1CommentId = strL1CommentId;
		this.strCommentId = strCommentId;
		this.uUid = uUid;
		this.uPUid = uPUid;
		this.uTime = uTime;
		this.strContent = strContent;
	}

	public CommentBasic(String strTopicId, String strL1CommentId, String strCommentId, long uUid, long uPUid, long uTime, String strContent, long uMask) {
		this.strTopicId = strTopicId;
		this.strL1CommentId = strL1CommentId;
		this.strCommentId = strCommentId;
		this.uUid = uUid;
		this.uPUid = uPUid;
		this.uTime = uTime;
		this.strContent = strContent;
		this.uMask = uMask;
	}

	public CommentBasic(String strTopicId, String strL1CommentId, String strCommentId, long uUid, long uPUid, long uTime, String strContent, long uMask, int eType) {
		this.strTopicId = strTopicId;
		this.strL1CommentId = strL1CommentId;
		this.strCommentId = strCommentId;
		this.uUid = uUid;
		this.uPUid = uPUid;
		this.uTime = uTime;
		this.strContent = strContent;
		this.uMask = uMask;
		this.eType = eType;
	}

	public CommentBasic(String strTopicId, String strL1CommentId, String strCommentId, long uUid, long uPUid, long uTime, String strContent, long uMask, int eType, boolean bIsAnswerL2) {
		this.strTopicId = strTopicId;
		this.strL1CommentId = strL1CommentId;
		this.strCommentId = strCommentId;
		this.uUid = uUid;
		this.uPUid = uPUid;
		this.uTime = uTime;
		this.strContent = strContent;
		this.uMask = uMask;
		this.eType = eType;
		this.bIsAnswerL2 = bIsAnswerL2;
	}

	/**
	 * Null strings are skipped, but they start as "", so a fresh instance still writes tags 0, 1,
	 * 2 and 6. The numeric tags 3 to 5, 7 and 8 and the boolean at tag 9 are always written.
	 */
	public void writeTo(JceOutputStream _os) {
		if(null != strTopicId)
		{
			_os.write(strTopicId, 0);
		}
		if(null != strL1CommentId)
		{
			_os.write(strL1CommentId, 1);
		}
		if(null != strCommentId)
		{
			_os.write(strCommentId, 2);
		}
		_os.write(uUid, 3);
		_os.write(uPUid, 4);
		_os.write(uTime, 5);
		if(null != strContent)
		{
			_os.write(strContent, 6);
		}
		// uMask holds bits. 0x1 is CommentMask._COMMENT_MASK_AUDIT_BAD, tested as (uMask & 0x1) !=
		// 0.
		_os.write(uMask, 7);
		_os.write(eType, 8);
		_os.write(bIsAnswerL2, 9);
	}


	/**
	 * All tags are optional. A number or boolean missing from the stream falls back to the field's
	 * current value, so a fresh instance keeps eType at 1.
	 */
	public void readFrom(JceInputStream _is) {
		strTopicId = _is.readString(0, false);
		strL1CommentId = _is.readString(1, false);
		strCommentId = _is.readString(2, false);
		uUid = _is.read(uUid, 3, false);
		uPUid = _is.read(uPUid, 4, false);
		uTime = _is.read(uTime, 5, false);
		strContent = _is.readString(6, false);
		uMask = _is.read(uMask, 7, false);
		eType = _is.read(eType, 8, false);
		bIsAnswerL2 = _is.read(bIsAnswerL2, 9, false);
	}


	/**
	 * 评论主键信息，话题ID
	 */
	@Nullable
	public String strTopicId = "";

	/**
	 * 一级评论ID
	 */
	@Nullable
	public String strL1CommentId = "";

	/**
	 * 评论id
	 */
	@Nullable
	public String strCommentId = "";

	/**
	 * 评论生成者
	 */
	public long uUid;

	/**
	 * 被评论人
	 */
	public long uPUid;

	/**
	 * 评论生成时间
	 */
	public long uTime;

	/**
	 * 评论内容
	 */
	@Nullable
	public String strContent = "";

	/**
	 * mask位，flag字段
	 */
	public long uMask;

	/**
	 * enum CommentType
	 */
	static int cache_eType;
	/**
	 * The default 1 equals CommentType._L1_COMMENT; 2 is _L2_COMMENT.
	 */
	public int eType = 1;

	/**
	 * 是否是作者盖楼
	 */
	public boolean bIsAnswerL2;
}
