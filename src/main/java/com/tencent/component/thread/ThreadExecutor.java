package com.tencent.component.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * Runs work on the executor it wraps.
 */
public class ThreadExecutor implements Executor {
    private final Executor executor;

    public ThreadExecutor(Executor executor) {
        this.executor = executor;
    }

    /** The shared executor, on the default pool. */
    public static ThreadExecutor getInstance() {
        return Holder.INSTANCE;
    }

    private static final class Holder {
        static final ThreadExecutor INSTANCE = new ThreadExecutor(r -> ThreadPools.getDefault().submit(jc -> {
            r.run();
            return null;
        }));
    }

    public <T> Future<T> submit(ThreadPool.Job<T> job) {
        return ThreadPools.getDefault().submit(job);
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
