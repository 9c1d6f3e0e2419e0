// Stand-in for the Xiaomi push SDK's client-report dispatcher settings (shrunk in the SDK, not
// served): the context, the executor and the two upload jobs that the dispatch tasks schedule.
package com.xiaomi.clientreport.dispatch;

import android.content.Context;

import java.util.concurrent.Executor;

class FilterConfig {
    final Context context;
    final Executor executor;
    final Runnable primaryUploadJob;
    final Runnable secondaryUploadJob;

    FilterConfig(Context context, Executor executor, Runnable primaryUploadJob, Runnable secondaryUploadJob) {
        this.context = context;
        this.executor = executor;
        this.primaryUploadJob = primaryUploadJob;
        this.secondaryUploadJob = secondaryUploadJob;
    }
}
