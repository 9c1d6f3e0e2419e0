package soldafen;

import java.io.Serializable;

/**
 * 话题详情排序方式
 */
public final class EmDetailSortType implements Serializable {

	/**
	 * These are sequential codes 1 to 4, not bit flags, despite the hex form; compare them with
	 * ==.
	 */
	private static final long serialVersionUID = 0L;
	/**
	 * 按照楼层时间倒序排列
	 */
	public static final int _DETAIL_SORT_BY_TIME_DESC = 0x1;
	/**
	 * 热门排序，按照评论赞数排序
	 */
	public static final int _DETAIL_SORT_BY_HOT = 0x2;
	/**
	 * 精选话题回复，运营提前获取分析话题ext_info的answer_ids
	 */
	public static final int _DETAIL_SORT_BY_SELECT = 0x3;
	/**
	 * 作者最新盖楼，在select精选话题的基础上，需要作者最新自己评论的一级评论，流程处理放cgi层
	 */
	public static final int _DETAIL_SORT_BY_RECENT_FEEDS = 0x4;
}
