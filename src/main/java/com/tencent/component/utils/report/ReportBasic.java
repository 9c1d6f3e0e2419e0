/*
 * Two nested interfaces: an agent receives the arguments and a callback, and reports a result code
 * and an optional Bundle through it when it is done.
 */
package com.tencent.component.utils.report;

import android.os.Bundle;

/** The report framework's types: an agent sends one kind of report and tells the callback how it ended. */
public final class ReportBasic {

    private ReportBasic() {
    }

    public interface ReportCallback {
        void onReportFinished(int resultCode, Bundle result);
    }

    public interface ReportAgent<T> {
        void report(T args, ReportCallback callback);
    }
}
