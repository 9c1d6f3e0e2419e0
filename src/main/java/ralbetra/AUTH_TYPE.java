package ralbetra;

import java.io.Serializable;

/**
 * Constant holder for auth type codes; the values are wire codes and must stay as they are.
 */
public final class AUTH_TYPE implements Serializable {
    public static final int _AUTH_TYPE_QQ = 0;
    public static final int _AUTH_TYPE_WX = 1;

    private static final long serialVersionUID = 0L;

}
