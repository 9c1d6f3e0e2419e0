package calvonex;

import android.support.annotation.Nullable;

/**
 * Server envelope that wraps one ReportReq under tag 0; it holds null until one is set.
 */
public final class SvrReportReq extends com.qq.taf.jce.JceStruct {
    private static final long serialVersionUID = 0;

    @java.lang.Override
    public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
        if (null != report_req) {
            _os.write(report_req, 0);
        }

    }

    @java.lang.Override
    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        // The static instance acts as the type template for the read; the cast narrows the
        // returned struct back to ReportReq.
        this.report_req = (ReportReq) _is.read(cache_report_req, 0, false);
    }

    @Nullable
    public ReportReq report_req;

    public SvrReportReq() {
        this.report_req = null;
    }

    public SvrReportReq(ReportReq report_req) {
        this.report_req = report_req;
    }

    /**
     * Shared prototype created once for the class and reused by every readFrom call.
     */
    static ReportReq cache_report_req;

    static {
        cache_report_req = new ReportReq();
    }
}
