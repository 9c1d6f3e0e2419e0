package calvavio;

import java.io.Serializable;

/**
 * Integer codes for where data comes from, 1 and 2.
 */
public final class SOURCE_TYPE implements Serializable
{

    public static final int _SRC_TYPE_CDN = 1;

    public static final int _SRC_TYPE_WNS = 2;

    private static final long serialVersionUID = 0L;
}
