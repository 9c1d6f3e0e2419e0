package ralvolia;

import java.io.Serializable;

public final class FEED_CMD implements Serializable {

    /**
     * Main command codes: 0x104 is 260 and 0x105 is 261.
     */
    public static final int _MAIN_CMD_FEED_WRITER = 0x104;

    public static final int _MAIN_CMD_FEED_READER = 0x105;

    private static final long serialVersionUID = 0L;
}
