package belrino;

import java.io.Serializable;

/**
 * Per-uid outcome codes that appear as values in FollowRsp.mapFollowResult.
 */
public final class FollowResult implements Serializable {
    private static final long serialVersionUID = 0L;


    public static final int _FOLLOWRESULT_SUCCESS = 0;

    public static final int _FOLLOWRESULT_BLOCK = 1;

    public static final int _FOLLOWRESULT_SELF_BLOCK = 2;

    public static final int _FOLLOWRESULT_LIMIT = 3;

    public static final int _FOLLOWRESULT_SAFETY_REFUSE = 4;

}
