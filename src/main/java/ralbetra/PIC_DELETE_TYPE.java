package ralbetra;

import java.io.Serializable;

/*
 * @brief 删除图片类型
 */
public final class PIC_DELETE_TYPE implements Serializable {
    public static final int _PIC_DEL_BACKGROUND = 2;
    public static final int _PIC_DEL_PORTRAIT = 1;

    private static final long serialVersionUID = 0L;

}
