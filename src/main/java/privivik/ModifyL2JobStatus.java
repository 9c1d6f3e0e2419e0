package privivik;

/**
 * Values carried in the iStatus field of ModifyL2CommentJob.
 */
public final class ModifyL2JobStatus implements java.io.Serializable {
    private static final long serialVersionUID = 0L;

    public static final int _EM_STATUS_MODIFY_L2_UPDATE_SUB_COMMENT_CACHE = 1;
    public static final int _EM_STATUS_MODIFY_L2_FINISH = 2;
}
