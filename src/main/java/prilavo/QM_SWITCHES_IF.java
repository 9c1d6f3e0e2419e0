package prilavo;

import java.io.Serializable;

/**
 * Interface id for the switches call.
 */
public final class QM_SWITCHES_IF implements Serializable
{
    /**
     功能开关
     */
    public static final int _IF_QM_SWITCHES_GET = 0x516;
    private static final long serialVersionUID = 0L;
}
