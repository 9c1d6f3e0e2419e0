package ralvolia;

import java.io.Serializable;

/**
 * Values 0 to 5 line up by name with the Cell classes of this package, from CellComm to
 * CellActivity.
 */
public final class EnumFeedCellType implements Serializable {

    /**
     * feed基本属性
     */
    public static final int _EmFeedCellComm = 0;

    /**
     * feeder信息
     */
    public static final int _EmFeedCellFeederInfo = 1;

    /**
     * ugc内容
     */
    public static final int _EmFeedCellUgcInfo = 2;

    /**
     * 递归推荐的相关信息
     */
    public static final int _EmFeedCellRecommendTrace = 3;

    /**
     * 推荐的待关注用户列表
     */
    public static final int _EmFeedCellRecUserInfo = 4;

    /**
     * 运营配置新动态卡片
     */
    public static final int _EmFeedCellActivity = 5;

    private static final long serialVersionUID = 0L;
}
