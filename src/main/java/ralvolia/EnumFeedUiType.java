package ralvolia;

import java.io.Serializable;

/**
 * Feed的UI展示类型
 */
public final class EnumFeedUiType implements Serializable {

    /**
     * 纯内容
     */
    public static final int _EmCardLikeUgc = 0;

    /**
     * 横向滑动推荐用户
     */
    public static final int _EmHorizontalListLikeRecUser = 1;

    /**
     * 带有广告活动的feed
     */
    public static final int _EmActivity = 2;

    /**
     * CellComm.emFeedUiType takes these values. Its default of 0 means _EmCardLikeUgc.
     */
    private static final long serialVersionUID = 0L;
}
