package com.xiaomi.clientreport.dispatch;

import com.xiaomi.push.ag;

/**
 * Runs the ag delegate on the calling thread; the config is held but never read here.
 */
class DelegatingAgTask implements Runnable {
    final ag delegate;
    final FilterConfig config;

    DelegatingAgTask(FilterConfig config, ag delegate) {
        this.config = config;
        this.delegate = delegate;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.delegate.run();
    }
}
