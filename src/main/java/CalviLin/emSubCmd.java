package CalviLin;

import java.io.Serializable;

/**
 * Integer sub-command codes, declared as constants rather than an enum so values travel as plain
 * ints.
 */
public final class emSubCmd implements Serializable {
    private static final long serialVersionUID = 0L;
    public static final int _SUBCMD_SERIES = 1;
    public static final int _SUBCMD_PASS = 2;
    public static final int _SUBCMD_MV_PASS = 3;
    public static final int _SUBCMD_SERIES_SCINTF = 4;
    public static final int _SUBCMD_PASS_SCINTF = 5;
    public static final int _SUBCMD_MV_PASS_SCINTF = 6;
    public static final int _SUBCMD_PASS_SCINTF_PIC = 7;
    public static final int _SUBCMD_BATCH_CHECK_VERIFY = 8;
}
