package calvonex;

/**
 * Interface number used for the contribute call on the feedback server.
 */
public final class FEEDBACK_IF implements java.io.Serializable {
    private static final long serialVersionUID = 0;

    static final public int _IF_FEEDBACK_SVR_CONTRIBUTE = 114300197;

    public FEEDBACK_IF() {
    }
}
