package calvonex;

/**
 * Command numbers: a main command plus a sub-command for contribute.
 */
public final class FEEDBACK_CMD implements java.io.Serializable {
    private static final long serialVersionUID = 0;

    static final public int _MAIN_CMD_FEEDBACK = 324;
    static final public int _CMD_FEEDBACK_SVR_CONTRIBUTE = 1;

    public FEEDBACK_CMD() {
    }
}
