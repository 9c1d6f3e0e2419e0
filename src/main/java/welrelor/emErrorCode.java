package welrelor;

import java.io.Serializable;

/**
 * Result codes as plain int constants. Zero is success and failures are negative.
 */
public final class emErrorCode
	implements Serializable
{

    private static final long serialVersionUID = 0L;
	public static final int _ERR_SUCCESS = 0;
	public static final int _ERR_SYSTEM = -1;
	/**
	 * The -117xx range covers favorites conflicts: over the limit, adding twice, or removing one
	 * never added.
	 */
	public static final int _ERR_FAVORITES_LIMIT_EXCEED = -11701;	//收藏数量超限
	public static final int _ERR_FAVORITES_EXIST = -11702;	//已经收藏了，不支持重复收藏
	public static final int _ERR_FAVORITES_NOT_EXIST = -11703;	//未收藏，不支持取消收藏
}
