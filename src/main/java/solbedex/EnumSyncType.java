package solbedex;

import java.io.Serializable;

/**
 * Integer codes for sync direction, 1 for add and 2 for delete.
 */
public final class EnumSyncType implements Serializable
{

    public static final int _ENUM_SYNC_TYPE_ADD = 1;

    public static final int _ENUM_SYNC_TYPE_DEL = 2;

    private static final long serialVersionUID = 0L;
}
