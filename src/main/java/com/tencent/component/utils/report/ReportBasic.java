package com.tencent.component.utils.report;

import android.os.Bundle;

/**
 * A report (a mail with logs, for one) as its agents take it.
 */
public interface ReportBasic {

    int RESULT_OK = 0;
    int RESULT_FAILED = -1;

    /** What one report carries; each kind of report has its own class and agent. */
    class ReportArgs {
        public final Bundle extras = new Bundle();
    }

    interface ReportCallback {
        void onReportFinished(int resultCode, Bundle result);
    }

    /** Sends one kind of report. */
    interface ReportAgent {
        void report(ReportArgs args, ReportCallback callback);
    }
}
