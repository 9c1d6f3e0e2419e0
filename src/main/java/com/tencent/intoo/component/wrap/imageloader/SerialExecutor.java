package com.tencent.intoo.component.wrap.imageloader;

import android.support.annotation.NonNull;

import com.tencent.component.thread.ThreadExecutor;
import com.tencent.component.thread.ThreadPool;

import java.util.concurrent.Executor;

/**
 * Despite the name, each task goes straight to the shared thread pool, so tasks may run
 * concurrently and in any order.
 */
public class SerialExecutor implements Executor {

    /**
     * Volatile so the double-checked lock publishes a fully built instance.
     */
    private static volatile Executor instance;

    public static Executor getInstance() {
        if (instance == null) {
            synchronized (SerialExecutor.class) {
                if (instance == null) {
                    instance = new SerialExecutor();
                }
            }
        }
        return instance;
    }

    @Override
    public void execute(@NonNull final Runnable command) {
        ThreadExecutor.getInstance().submit(new ThreadPool.Job<Object>() {
            @Override
            public Object run(ThreadPool.JobContext jc) {
                command.run();
                // The job yields no result; exceptions from the command are left to the pool.
                return null;
            }
        });
    }
}
