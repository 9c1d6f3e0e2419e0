package privivik;

/**
 * Values carried in the iStatus field of DelL1CommentJob.
 */
public final class DelL1JobStatus implements java.io.Serializable {
    private static final long serialVersionUID = 0L;

    public static final int _EM_STATUS_DEL_L1_UPDATE_COMMON_COUNT = 1;
    public static final int _EM_STATUS_DEL_L1_FINISH = 2;
}
