package ralbetra;

import java.io.Serializable;

/**
 * Note that long photo is 2 here but 1 in UGC_TYPE.
 */
public final class UPLOAD_TYPE implements Serializable {
    public static final int _UPLOAD_DEFAULT = 0;
    public static final int _UPLOAD_LONG_PHOTO = 2;
    public static final int _UPLOAD_UGC = 1;

    private static final long serialVersionUID = 0L;

}
