package torrino;

import java.io.Serializable;

/**
 * These constants are inlined at use sites, so changing one needs callers recompiled.
 */
public final class ADVERT_IF implements Serializable {
   public static final int _IF_ADVERT_SVR_DEMO = 0;
   public static final int _IF_ADVERT_SVR_REQUEST_AD = 113600174;
   public static final int _IF_ADVERT_SVR_REQUEST_GDT = 113600175;
   private static final long serialVersionUID = 0L;
}
