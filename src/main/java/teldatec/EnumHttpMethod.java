package teldatec;

import java.io.Serializable;

/**
 * Holds the int codes for HttpReq.method. GET is 0, which is also the method default.
 */
public final class EnumHttpMethod implements Serializable {
    public static final int _eGET = 0;
    public static final int _ePOST = 1;
    private static final long serialVersionUID = 0;
}
