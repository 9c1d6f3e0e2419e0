package ralvolia;

import java.io.Serializable;

public final class FEED_READER_SUB_CMD implements Serializable {

    /**
     * Sub-command codes 1 and 2. Any new one needs a distinct value.
     */
    public static final int _SUB_CMD_FEEDER_READER_GET_FOLLOW_FEED = 0x1;

    public static final int _SUB_CMD_FEEDER_READER_GET_NEW_FEED_CNT = 0x2;

    private static final long serialVersionUID = 0L;
}
