package torrano;

import java.io.Serializable;

/**
 * Command ids for this service; the values are fixed by the wire protocol and must match the
 * server.
 */
public final class CONTENT_AUDIT_CMD implements Serializable {
    public static final int _MAIN_CMD_CONTENT_AUDIT = 153;
    public static final int _SUB_CMD_CONTENT_AUDIT_SVR_DEMO = 1;
    private static final long serialVersionUID = 0;
}
