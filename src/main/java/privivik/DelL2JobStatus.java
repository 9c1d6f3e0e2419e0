package privivik;

/**
 * Values carried in the iStatus field of DelL2CommentJob, numbered 1 to 3 in step order.
 */
public final class DelL2JobStatus implements java.io.Serializable {
    private static final long serialVersionUID = 0L;

    public static final int _EM_STATUS_DEL_L2_UPDATE_SUB_COMMENT_CACHE = 1;
    public static final int _EM_STATUS_DEL_L2_UPDATE_COMMON_COUNT = 2;
    public static final int _EM_STATUS_DEL_L2_FINISH = 3;
}
