package jalridor;

import java.io.Serializable;

//素材推荐
public final class EnumGetRecommendCmd implements Serializable {
    /**
     * Main command id shared by all three sub-commands below; the sub-command picks which request
     * and response pair is used.
     */
    public static final int _MAIN_CMD_GET_RECOMMEND = 10;
    public static final int _SUB_CMD_GET_RECOMMEND_TRACK = 100;
    public static final int _SUB_CMD_GET_RECOMMEND_TOPIC = 101;
    public static final int _SUB_CMD_GET_TOPIC_FROM_TRACK = 102;
    private static final long serialVersionUID = 0;
}
