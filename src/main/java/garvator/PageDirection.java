package garvator;

/**
 * Page direction values for eDirection. Up is 0 and is the request default.
 */
public final class PageDirection implements java.io.Serializable
{
	private static final long serialVersionUID = 0L;

	public static final int _DIRECTION_UP = 0;	// 上
	public static final int _DIRECTION_DOWN = 1;	// 下

}
