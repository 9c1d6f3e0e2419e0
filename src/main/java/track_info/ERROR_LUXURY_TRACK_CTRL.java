package track_info;

import java.io.Serializable;

public final class ERROR_LUXURY_TRACK_CTRL
        implements Serializable {

    /**
     * Error codes for this module; both lie in the -1039xx range.
     */
    public static final int _ERROR_REQ_NUM = -103901;
    public static final int _ERROR_SERVER_BUSY = -103902;
    private static final long serialVersionUID = 0L;
}
