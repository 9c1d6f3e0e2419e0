package com.tencent.intoo.component.wrap.report;

import com.tencent.feedback.eup.CrashReport;

public class ExceptionReporter {
    public static void reportException(Throwable ex, String msg) {
        reportException(Thread.currentThread(), ex, msg);
    }

    public static void reportException(Thread thread, Throwable ex, String msg) {
        // Wrapped first so the report shows this as a caught exception with the original as its
        // cause.
        CrashReport.handleCatchException(thread, new CaughtException(ex), msg, null);
    }
}
