package dorvelix;

import java.io.Serializable;

/**
 * Module identifier constant for the express service.
 */
public final class emMODID implements Serializable {
    private static final long serialVersionUID = 0L;
    public static final int _LS_SERV_EXPRESS = 205359519;

}
