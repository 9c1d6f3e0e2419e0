package com.tencent.component.thread;

/**
 * The shared pools.
 */
public final class ThreadPools {

    private static volatile ThreadPool sDefault;

    private ThreadPools() {
    }

    public static ThreadPool getDefault() {
        if (sDefault == null) {
            synchronized (ThreadPools.class) {
                if (sDefault == null) {
                    sDefault = new ThreadPool("default-thread-pool", 4);
                }
            }
        }
        return sDefault;
    }
}
