package calvonex;

/**
 * Report reason codes 0 to 5, stored in ReportReq.eReportReason; 0, spam, is also the default.
 */
public final class REPORT_REASON implements java.io.Serializable {
    private static final long serialVersionUID = 0;

    static final public int _REPORT_REASON_SPAM = 0;
    static final public int _REPORT_REASON_ABUSE = 1;
    static final public int _REPORT_REASON_OBSCENITY = 2;
    static final public int _REPORT_REASON_CRIME = 3;
    static final public int _REPORT_REASON_VIOLATE_INTEREST = 4;
    static final public int _REPORT_REASON_OTHERS = 5;

    public REPORT_REASON() {
    }
}
