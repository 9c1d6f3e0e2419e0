package soldafen;

import java.io.Serializable;

/**
 * 评论类型
 */
public final class CommentType implements Serializable {

	/**
	 * These are the values for CommentBasic.eType, whose default is _L1_COMMENT.
	 */
	private static final long serialVersionUID = 0L;
	/**
	 * 1级评论
	 */
	public static final int _L1_COMMENT = 1;
	/**
	 * 2级评论
	 */
	public static final int _L2_COMMENT = 2;
}
