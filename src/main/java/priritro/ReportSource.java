package priritro;

import java.io.Serializable;

/**
 * Report source codes, sent in UgcReportReq.uReportSource; 0 is not among them.
 */
public final class ReportSource implements Serializable {
    public static final int _E_AND_CLIENT = 3;
    public static final int _E_H5_WEB = 2;
    public static final int _E_IOS_CLIENT = 1;
    private static final long serialVersionUID = 0;
}
