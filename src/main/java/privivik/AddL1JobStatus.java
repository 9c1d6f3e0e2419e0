package privivik;

/**
 * Values carried in the iStatus field of AddL1CommentJob.
 */
public final class AddL1JobStatus implements java.io.Serializable {
    private static final long serialVersionUID = 0L;

    public static final int _EM_STATUS_ADD_L1_UPDATE_COMMON_COUNT = 1;
    public static final int _EM_STATUS_ADD_L1_FINISH = 2;
}
