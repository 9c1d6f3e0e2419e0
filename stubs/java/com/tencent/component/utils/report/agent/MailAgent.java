// Stand-in for the report library's mail sender: there is no mail server here, so each mail
// report ends at once with RESULT_NOT_SENT and nothing is sent.
package com.tencent.component.utils.report.agent;

import com.tencent.component.utils.report.ReportBasic;
import com.tencent.component.utils.report.mail.MailReportArgs;

public class MailAgent implements ReportBasic.ReportAgent<MailReportArgs> {
    public static final int RESULT_NOT_SENT = -2;

    @Override
    public void report(MailReportArgs args, ReportBasic.ReportCallback callback) {
        if (callback != null) {
            callback.onReportFinished(RESULT_NOT_SENT, null);
        }
    }
}
