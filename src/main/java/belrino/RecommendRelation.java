package belrino;

import java.io.Serializable;

/**
 * Reason codes for a recommended user, from none to popular.
 */
public final class RecommendRelation implements Serializable {
    private static final long serialVersionUID = 0L;


    public static final int _REC_RELATION_NONE = 0;

    public static final int _REC_RELATION_MAY_KNOW_QQ = 1;

    public static final int _REC_RELATION_MAY_KNOW_WECHAT = 2;

    public static final int _REC_RELATION_MAY_KNOW_KG = 3;

    public static final int _REC_RELATION_POPULAR = 4;

}
