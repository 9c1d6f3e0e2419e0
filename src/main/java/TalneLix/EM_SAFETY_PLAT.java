package TalneLix;

import java.io.Serializable;

/**
 * Platform codes; 0 stands for unknown, and the values must match the peer.
 */
public final class EM_SAFETY_PLAT implements Serializable {
    private static final long serialVersionUID = 0L;
    public static final int _SAFETY_PLAT_UNKNOWN = 0;
    public static final int _SAFETY_PLAT_KG = 1;
    public static final int _SAFETY_PLAT_KG_NATIONAL = 2;
    public static final int _SAFETY_PLAT_MUSIC = 3;
    public static final int _SAFETY_PLAT_MOO = 4;
    public static final int _SAFETY_PLAT_YINTU = 5;
}
