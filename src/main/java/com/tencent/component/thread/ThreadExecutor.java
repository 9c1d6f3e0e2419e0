package com.tencent.component.thread;

import java.util.concurrent.Executor;

/**
 * Runs work on the executor it wraps.
 */
public class ThreadExecutor implements Executor {
    private final Executor executor;

    public ThreadExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
