package com.tencent.component.thread;

import java.util.concurrent.Executor;

/**
 * Runs work on the executor it wraps.
 */
public class ThreadExecutor implements Executor {
    private static volatile ThreadExecutor instance;

    private final Executor executor;

    /** The shared executor of background work. */
    public static ThreadExecutor getInstance() {
        if (instance == null) {
            synchronized (ThreadExecutor.class) {
                if (instance == null) {
                    instance = new ThreadExecutor("thread-executor", 4);
                }
            }
        }
        return instance;
    }

    public ThreadExecutor(Executor executor) {
        this.executor = executor;
    }

    /** A pool of poolSize threads named after name. */
    public ThreadExecutor(String name, int poolSize) {
        this(new ThreadPool(name, poolSize));
    }

    public <T> void submit(final ThreadPool.Job<T> job) {
        executor.execute(() -> job.run(() -> false));
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
