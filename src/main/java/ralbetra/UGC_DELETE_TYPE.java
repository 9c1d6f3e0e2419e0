package ralbetra;

import java.io.Serializable;

/*
 * @brief UGC删除类型
 */
public final class UGC_DELETE_TYPE implements Serializable {
    public static final int _UGC_DEL_ALL = 3;
    public static final int _UGC_DEL_COVER = 1;
    public static final int _UGC_DEL_VIDEO = 2;

    private static final long serialVersionUID = 0L;

}
