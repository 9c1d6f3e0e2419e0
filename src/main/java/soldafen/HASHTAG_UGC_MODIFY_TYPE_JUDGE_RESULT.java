package soldafen;

import java.io.Serializable;

/**
 * UGC修改类型
 */
public final class HASHTAG_UGC_MODIFY_TYPE_JUDGE_RESULT implements Serializable {

	/**
	 * ADD is 0, so a zero or unset int reads as ADD; the other codes run from 1 to 3.
	 */
	private static final long serialVersionUID = 0L;
	/**
	 * 增加最新feed
	 */
	public static final int _HASHTAG_UGC_MODIFY_TYPE_JUDGE_RESULT_ADD = 0;
	/**
	 * 删除歌曲
	 */
	public static final int _HASHTAG_UGC_MODIFY_TYPE_JUDGE_RESULT_REMOVE = 0x1;
	/**
	 * 歌曲保留
	 */
	public static final int _HASHTAG_UGC_MODIFY_TYPE_JUDGE_RESULT_REMAIN = 0x2;
	/**
	 * 其他
	 */
	public static final int _HASHTAG_UGC_MODIFY_TYPE_JUDGE_RESULT_OTHER = 0x3;
}
