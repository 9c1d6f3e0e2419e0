package norretia;

/**
 * Values are distinct bits, so they can be OR-ed; for example 1|4 = 5 asks for upgrade and message
 * dots.
 */
public final class EnumRedDotType implements java.io.Serializable {
    private static final long serialVersionUID = 0L;
    public final static int _EM_RED_DOT_UPGRADE = 1;
    public final static int _EM_RED_DOT_FEED = 2;
    public final static int _EM_RED_DOT_MESSAGE = 4;
}
