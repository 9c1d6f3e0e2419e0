package com.tencent.portal;

import java.util.concurrent.Executor;

/**
 * Client options: where async calls run.
 */
public final class PortalOptions {
    private final Executor executor = new PortalExecutor();

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
