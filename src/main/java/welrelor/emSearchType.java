package welrelor;

import java.io.Serializable;

/**
	搜索类型
 **/
public final class emSearchType
	implements Serializable
{

    private static final long serialVersionUID = 0L;
	/**
	 * Values are not contiguous. 1 and 2 are not defined here.
	 */
	public static final int _SEARCH_TYPE_TRACK = 0;	//单曲
	public static final int _SEARCH_TYPE_TRACK_LIST = 3;	//曲单
}
