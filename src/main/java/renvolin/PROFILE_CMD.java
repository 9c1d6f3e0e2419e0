package renvolin;

import java.io.Serializable;

public final class PROFILE_CMD implements Serializable {
    private static final long serialVersionUID = 0L;
    /**
     * Main command id. The sub ids below select create, get, update or batch nickname get.
     */
    public static final int _MAIN_CMD_PROFILE = 0x102;
    public static final int _SUB_CMD_PROFILE_CREATE = 0x1;
    public static final int _SUB_CMD_PROFILE_GET = 0x2;
    public static final int _SUB_CMD_PROFILE_UPDATE = 0x3;
    public static final int _SUB_CMD_BATCH_GET_NICK = 0x4;
}
