package com.xiaomi.clientreport.dispatch;

import com.xiaomi.push.af;

/**
 * Runs the af delegate on the calling thread; the config is held but never read here.
 */
class DelegatingAfTask implements Runnable {
    final af delegate;
    final FilterConfig config;

    DelegatingAfTask(FilterConfig config, af delegate) {
        this.config = config;
        this.delegate = delegate;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.delegate.run();
    }
}
