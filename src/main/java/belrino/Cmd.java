package belrino;

import java.io.Serializable;

/**
 * Command codes for the relation service: one main command and subcommands 1 to 15, matching the
 * request and response types.
 */
public final class Cmd implements Serializable {
    private static final long serialVersionUID = 0L;


    /**
     * Main command shared by every relation subcommand below.
     */
    public static final int _RELATION_SVR_MAIN_CMD = 48;

    public static final int _RELATION_SVR_SUBCMD_FOLLOW = 1;

    public static final int _RELATION_SVR_SUBCMD_CANCEL_FOLLOW = 2;

    public static final int _RELATION_SVR_SUBCMD_GET_FOLLOWING = 3;

    public static final int _RELATION_SVR_SUBCMD_GET_FOLLOWER = 4;

    public static final int _RELATION_SVR_SUBCMD_GET_FOLLOWING_AND_FRIENDS = 5;

    public static final int _RELATION_SVR_SUBCMD_VERIFY_RELATION = 6;

    public static final int _RELATION_SVR_SUBCMD_VERIFY_FOLLOWER = 7;

    public static final int _RELATION_SVR_SUBCMD_GET_COUNT = 8;

    public static final int _RELATION_SVR_SUBCMD_GET_COUNT_BATCH = 9;

    public static final int _RELATION_SVR_SUBCMD_BLOCK = 10;

    public static final int _RELATION_SVR_SUBCMD_CANCEL_BLOCK = 11;

    public static final int _RELATION_SVR_SUBCMD_GET_BLOCK_LIST = 12;

    public static final int _RELATION_SVR_SUBCMD_VERIFY_FOLLOWING = 13;

    public static final int _RELATION_SVR_SUBCMD_VERIFY_BLOCKING = 14;

    public static final int _RELATION_SVR_SUBCMD_BIND = 15;

}
