package belrino;

import java.io.Serializable;

/**
 * Bit flags that can be combined, e.g. following and follower gives 1|2 = 3.
 */
public final class RelationResult implements Serializable {
    private static final long serialVersionUID = 0L;


    public static final int _RELATION_NONE = 0;

    public static final int _RELATION_FOLLOWING = 1;

    public static final int _RELATION_FOLLOWER = 2;

    public static final int _RELATION_BLOCKING = 4;

    public static final int _RELATION_BLOCKED = 8;

}
