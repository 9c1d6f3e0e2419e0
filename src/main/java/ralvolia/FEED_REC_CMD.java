package ralvolia;

import java.io.Serializable;

/**
 * Command numbers sent on the wire; both peers must use the same values.
 */
public final class FEED_REC_CMD implements Serializable {
    public static final int _MAIN_CMD_FEED_REC = 136;
    public static final int _SUB_CMD_FEED_GET_RECOMMEND = 1;
    private static final long serialVersionUID = 0L;
}
