package calvonex;

/**
 * Result codes: zero means success and minus one a system error.
 */
public final class EmErrorCode implements java.io.Serializable {
    private static final long serialVersionUID = 0;

    static final public int _ERR_SUCCESS = 0;
    static final public int _ERR_SYSTEM = -1;

    public EmErrorCode() {
    }
}
