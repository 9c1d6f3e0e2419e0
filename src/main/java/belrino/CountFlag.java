package belrino;

import java.io.Serializable;

/**
 * Bit flags; combine with OR to ask for several counts at once, e.g. 1|2 = 3.
 */
public final class CountFlag implements Serializable {
    private static final long serialVersionUID = 0L;


    public static final int _RELATION_COUNT_FOLLOWING = 1;

    public static final int _RELATION_COUNT_FOLLOWER = 2;

    public static final int _RELATION_COUNT_INCR_FOLLOWER = 4;

    public static final int _RELATION_COUNT_BLOCKING = 8;

}
