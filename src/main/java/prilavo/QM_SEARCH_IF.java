package prilavo;

import java.io.Serializable;

/**
 快捷IF枚举定义
 */
public final class QM_SEARCH_IF implements Serializable
{
    /**
     智能提示
     */
    public static final int _IF_QM_SEARCH_SVR_SMART_BOX = 114132266;
    /**
     结果搜索
     */
    public static final int _IF_QM_SEARCH_SVR_SEARCH = 114132267;

    private static final long serialVersionUID = 0L;
}
