package com.xiaomi.clientreport.dispatch;

import com.xiaomi.push.ai;

/**
 * Same as the primary task but schedules the config's secondary upload job on the config's
 * executor.
 */
class SecondaryUploadTask implements Runnable {
    final FilterConfig config;

    SecondaryUploadTask(FilterConfig config) {
        this.config = config;
    }

    @Override // java.lang.Runnable
    public void run() {
        ai upTask = new ai(this.config.context, this.config.secondaryUploadJob);
        this.config.executor.execute(upTask);
    }
}
