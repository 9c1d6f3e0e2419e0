package calvavio;

import java.io.Serializable;

/**
 * Integer codes for distributed data kinds, numbered from 0 to 3.
 */
public final class DATA_TYPE implements Serializable
{

    public static final int _DATA_TYPE_LOCINFO = 0;

    public static final int _DATA_TYPE_ADCODES = 1;

    public static final int _DATA_TYPE_THRESHOLD = 2;

    public static final int _DATA_TYPE_FEEDS = 3;

    private static final long serialVersionUID = 0L;
}
