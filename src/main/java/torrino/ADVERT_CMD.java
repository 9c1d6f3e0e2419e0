package torrino;

import java.io.Serializable;

/**
 * These compile-time constants are inlined into callers, so callers must be recompiled after a
 * value changes.
 */
public final class ADVERT_CMD implements Serializable {
   public static final int _MAIN_CMD_ADVERT = 153;
   public static final int _CMD_ADVERT_SVR_REQUEST_AD = 1;
   private static final long serialVersionUID = 0L;
}
