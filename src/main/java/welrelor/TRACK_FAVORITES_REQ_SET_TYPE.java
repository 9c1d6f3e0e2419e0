package welrelor;

import java.io.Serializable;

/**
 * Plain int constants. A default of 0 equals _TRACK_FAVORITES_REQ_TYPE_SET.
 */
public final class TRACK_FAVORITES_REQ_SET_TYPE implements Serializable {
    public static final int _TRACK_FAVORITES_REQ_TYPE_CANCEL = 1;
    public static final int _TRACK_FAVORITES_REQ_TYPE_SET = 0;
    private static final long serialVersionUID = 0L;
}
