package calvonex;

import android.support.annotation.Nullable;

/**
 * Wire struct for a report; tags 0 to 4 follow the order of the fields below and must stay stable
 * for both sides.
 */
public final class ReportReq extends com.qq.taf.jce.JceStruct {
    private static final long serialVersionUID = 0;

    static int cache_eReportReason;

    @java.lang.Override
    public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
        _os.write(uReportUid, 0);
        _os.write(uReportedUid, 1);
        // A null UGC id is skipped, so a reader finds tag 2 absent and gets no id.
        if (null != strUgcId) {
            _os.write(strUgcId, 2);
        }

        _os.write(uTimestamp, 3);

        _os.write(eReportReason, 4);

    }

    @java.lang.Override
    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        // Each read is optional; for the numeric fields the current value is the fallback when its
        // tag is missing.
        this.uReportUid = _is.read(uReportUid, 0, false);
        this.uReportedUid = _is.read(uReportedUid, 1, false);
        this.strUgcId = _is.readString(2, false);
        this.uTimestamp = _is.read(uTimestamp, 3, false);
        this.eReportReason = _is.read(eReportReason, 4, false);
    }

    public long uReportUid;
    public long uReportedUid;
    @Nullable
    public java.lang.String strUgcId = "";
    public long uTimestamp;
    public int eReportReason;

    public ReportReq() {
        this.uReportUid = 0;
        this.uReportedUid = 0;
        this.strUgcId = "";
        this.uTimestamp = 0;
        this.eReportReason = 0;
    }

    /**
     * The shorter constructors leave the remaining fields at their defaults: zero for the numbers
     * and an empty string for the UGC id.
     */
    public ReportReq(long uReportUid) {
        this.uReportUid = uReportUid;
    }

    public ReportReq(long uReportUid, long uReportedUid) {
        this.uReportUid = uReportUid;
        this.uReportedUid = uReportedUid;
    }

    public ReportReq(long uReportUid, long uReportedUid, java.lang.String strUgcId) {
        this.uReportUid = uReportUid;
        this.uReportedUid = uReportedUid;
        this.strUgcId = strUgcId;
    }

    public ReportReq(long uReportUid, long uReportedUid, java.lang.String strUgcId, long uTimestamp) {
        this.uReportUid = uReportUid;
        this.uReportedUid = uReportedUid;
        this.strUgcId = strUgcId;
        this.uTimestamp = uTimestamp;
    }

    /**
     * eReportReason is expected to hold one of the REPORT_REASON codes, but any int is stored as
     * given.
     */
    public ReportReq(long uReportUid, long uReportedUid, java.lang.String strUgcId, long uTimestamp, int eReportReason) {
        this.uReportUid = uReportUid;
        this.uReportedUid = uReportedUid;
        this.strUgcId = strUgcId;
        this.uTimestamp = uTimestamp;
        this.eReportReason = eReportReason;
    }

}
