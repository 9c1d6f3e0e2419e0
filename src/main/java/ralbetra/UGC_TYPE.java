package ralbetra;

import java.io.Serializable;

/**
 * @brief ugc类型
 */
public final class UGC_TYPE implements Serializable {
    public static final int _UGC_TYPE_COMMON = 0;
    public static final int _UGC_TYPE_LONGPHOTO = 1;
    public static final int _UGC_TYPE_MAX = 99;

    private static final long serialVersionUID = 0L;

}
