package com.xiaomi.clientreport.dispatch;

import com.xiaomi.push.ai;

/**
 * Wraps the config's primary upload job in a new ai and hands it to the config's executor, so
 * run() only schedules the job and returns at once.
 */
class PrimaryUploadTask implements Runnable {
    final FilterConfig config;

    PrimaryUploadTask(FilterConfig config) {
        this.config = config;
    }

    @Override // java.lang.Runnable
    public void run() {
        ai upTask = new ai(this.config.context, this.config.primaryUploadJob);
        this.config.executor.execute(upTask);
    }
}
