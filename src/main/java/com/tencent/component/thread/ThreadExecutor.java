/*
 * Adds a lazily made shared instance to ThreadPool, created with double-checked locking on a
 * volatile field. The first getInstance call builds four daemon threads named thread-executor-1
 * onward. The constructors pass straight to ThreadPool.
 */
package com.tencent.component.thread;

import java.util.concurrent.Executor;

/**
 * Runs work on the executor it wraps, as a {@link ThreadPool}; {@link #getInstance()} is the
 * app's shared pool.
 */
public class ThreadExecutor extends ThreadPool {

    private static volatile ThreadExecutor sInstance;

    public static ThreadExecutor getInstance() {
        if (sInstance == null) {
            synchronized (ThreadExecutor.class) {
                if (sInstance == null) {
                    sInstance = new ThreadExecutor("thread-executor", 4);
                }
            }
        }
        return sInstance;
    }

    public ThreadExecutor(String name, int threads) {
        super(name, threads);
    }

    public ThreadExecutor(Executor executor) {
        super(executor);
    }
}
