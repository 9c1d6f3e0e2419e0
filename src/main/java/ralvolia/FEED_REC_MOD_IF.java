package ralvolia;

import java.io.Serializable;

/**
 * Interface number sent on the wire; the peer must use the same value.
 */
public final class FEED_REC_MOD_IF implements Serializable {
    public static final int _IF_FEED_GET_RECOMMEND = 114600413;
    private static final long serialVersionUID = 0L;
}
