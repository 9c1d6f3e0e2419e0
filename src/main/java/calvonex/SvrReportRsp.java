package calvonex;

import android.support.annotation.Nullable;

/**
 * Server envelope that wraps one ReportRsp under tag 0; it holds null until one is set.
 */
public final class SvrReportRsp extends com.qq.taf.jce.JceStruct {
    private static final long serialVersionUID = 0;

    @java.lang.Override
    public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
        if (null != report_rsp) {
            _os.write(report_rsp, 0);
        }

    }

    @java.lang.Override
    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        // The static instance acts as the type template for the read; the cast narrows the
        // returned struct back to ReportRsp.
        this.report_rsp = (ReportRsp) _is.read(cache_report_rsp, 0, false);
    }

    @Nullable
    public ReportRsp report_rsp;

    public SvrReportRsp() {
        this.report_rsp = null;
    }

    public SvrReportRsp(ReportRsp report_rsp) {
        this.report_rsp = report_rsp;
    }

    /**
     * Shared prototype created once for the class and reused by every readFrom call.
     */
    static ReportRsp cache_report_rsp;

    static {
        cache_report_rsp = new ReportRsp();
    }
}
