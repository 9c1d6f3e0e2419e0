package com.tencent.component.thread;

/**
 * The shared pools.
 */
public final class ThreadPools {
    private static volatile ThreadPool defaultPool;

    private ThreadPools() {
    }

    public static ThreadPool getDefault() {
        if (defaultPool == null) {
            synchronized (ThreadPools.class) {
                if (defaultPool == null) {
                    defaultPool = new ThreadPool("default-pool", 4);
                }
            }
        }
        return defaultPool;
    }
}
