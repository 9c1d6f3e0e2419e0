package soldafen;

import java.io.Serializable;

/**
 * 评论Mask
 */
public final class CommentMask implements Serializable {

	/**
	 * These are bit values for CommentBasic.uMask; combine and test them bitwise.
	 */
	private static final long serialVersionUID = 0L;
	/**
	 * 评论审核状态：不良话题
	 */
	public static final int _COMMENT_MASK_AUDIT_BAD = 0x1;
}
