package garvator;

/**
 * Sort orders for eListType in GetCommentListCliReq, as plain int constants.
 */
public final class CommentListType implements java.io.Serializable
{
	private static final long serialVersionUID = 0L;

	public static final int _ORDER_BY_TIME_DESC = 1;	//按照评论时间倒序
	public static final int _ORDER_BY_TIME_ASC = 2;	//按照评论时间正序

}
