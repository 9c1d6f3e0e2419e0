package ralvolia;

import java.io.Serializable;

/**
 * Defines a single item type, UGC, with value 0.
 */
public final class EnumFeedItemCmemType implements Serializable {

    /**
     * UGC类型
     */
    public static final int _EmFeedItemCmemTypeUgc = 0;

    private static final long serialVersionUID = 0L;
}
