// Stand-in for the report library's mail agent, whose mail server can't be had: it sends nothing
// and answers that the mail failed.
package com.tencent.component.utils.report.agent;

import android.os.Bundle;

import com.tencent.component.utils.report.ReportBasic;

public class MailAgent implements ReportBasic.ReportAgent {

    @Override
    public void report(ReportBasic.ReportArgs args, ReportBasic.ReportCallback callback) {
        if (callback != null) {
            Bundle result = new Bundle();
            result.putString("msg", "no mail server");
            callback.onReportFinished(ReportBasic.RESULT_FAILED, result);
        }
    }
}
