// Stand-in for the crash-report SDK, which is not served: records the exceptions the app reports
// as caught, with the extra message its crash listener gives.
package com.tencent.feedback.eup;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class CrashReport {
    public static final class Record {
        public final String thread;
        public final Throwable error;
        public final String message;
        public final String extra;

        Record(String thread, Throwable error, String message, String extra) {
            this.thread = thread;
            this.error = error;
            this.message = message;
            this.extra = extra;
        }
    }

    private static final List<Record> RECORDS = new ArrayList<>();

    private CrashReport() {
    }

    public static boolean handleCatchException(Thread thread, Throwable error, String message, byte[] extraData) {
        if (error == null) return false;
        String extra = null;
        CrashHandleListener l = a_2.crashListener;
        if (l != null) {
            extra = l.getCrashExtraMessage(false, error.getClass().getName(), "", Log.getStackTraceString(error), 0, System.currentTimeMillis());
        }
        synchronized (RECORDS) {
            RECORDS.add(new Record(thread == null ? null : thread.getName(), error, message, extra));
        }
        return true;
    }

    public static List<Record> getRecords() {
        synchronized (RECORDS) {
            return new ArrayList<>(RECORDS);
        }
    }
}
