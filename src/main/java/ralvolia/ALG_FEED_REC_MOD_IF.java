package ralvolia;

import java.io.Serializable;

/**
 * 算法为通用策略开放接口的指令号定义，详见各个字段注释
 */
public final class ALG_FEED_REC_MOD_IF implements Serializable {
    /**
     * 请求feed通用策略
     */
    public static final int _IF_ALG_FEED_GET_RECOMMEND = 114600414;

    /**
     * Holds only command constants, so there is no instance state to serialize.
     */
    private static final long serialVersionUID = 0L;
}
