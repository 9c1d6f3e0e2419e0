package dorvelix;

import java.io.Serializable;

/**
 * Error codes for this module's responses; zero means success and failures are negative.
 */
public final class emErrorCode implements Serializable {
    private static final long serialVersionUID = 0L;
    public static final int _ERR_SUCCESS = 0;
    public static final int _ERR_CGI_ERROR = -23101;
    public static final int _ERR_PIC_ERROR = -23102;

}
