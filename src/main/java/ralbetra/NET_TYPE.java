package ralbetra;

import java.io.Serializable;

/**
 * @brief 网络类型
 */
public final class NET_TYPE implements Serializable {
    public static final int _NET_2G = 2;
    public static final int _NET_3G = 3;
    public static final int _NET_4G = 4;
    public static final int _NET_WIFI = 1;

    private static final long serialVersionUID = 0L;

}
