package teldatec;

import java.io.Serializable;

/**
 * Result codes for HTTP proxy calls. 0 means success, and errors fall in the 2600 to 2691 range.
 */
public final class EnumHttpWnsCode implements Serializable {
    public static final int _eHttpBackendError = 2610;
    public static final int _eHttpDomainNotFound = 2681;
    public static final int _eHttpPackError = 2691;
    public static final int _eHttpParamError = 2680;
    public static final int _eHttpProxyError = 2600;
    public static final int _eHttpSucc = 0;
    public static final int _eHttpUnpackError = 2690;
    private static final long serialVersionUID = 0;
}
