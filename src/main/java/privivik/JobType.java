package privivik;

/**
 * Values for CommonJob.eType, selecting which job record applies.
 */
public final class JobType implements java.io.Serializable {
    private static final long serialVersionUID = 0L;

    public static final int _EM_JOB_ADD_L1_COMMENT = 1;
    public static final int _EM_JOB_ADD_L2_COMMENT = 2;
    public static final int _EM_JOB_DEL_L1_COMMENT = 3;
    public static final int _EM_JOB_DEL_L2_COMMENT = 4;
    public static final int _EM_JOB_MODIFY_L2_COMMENT = 5;
}
