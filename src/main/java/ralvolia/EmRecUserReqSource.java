package ralvolia;

import java.io.Serializable;

/**
 * 拉取推荐用户的来源
 */
public final class EmRecUserReqSource implements Serializable {

    /**
     * 推荐
     */
    public static final int _EM_REC_USER_REQ_SOURCE_REC = 0;

    /**
     * 关注主页
     */
    public static final int _EM_REC_USER_REQ_SOURCE_FOLLOW = 1;

    /**
     * 个人主页
     */
    public static final int _EM_REC_USER_REQ_SOURCE_PROFILE = 2;

    /**
     * 搜索
     */
    public static final int _EM_REC_USER_REQ_SOURCE_SEARCH = 3;

    /**
     * 启动
     */
    public static final int _EM_REC_USER_REQ_SOURCE_START = 4;

    /**
     * Values run from 0 to 4. A new source must take an unused value.
     */
    private static final long serialVersionUID = 0L;
}
