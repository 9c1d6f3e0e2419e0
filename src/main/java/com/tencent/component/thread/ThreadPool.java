package com.tencent.component.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * A pool that runs {@link Job}s; each job is given its {@link JobContext}.
 */
public class ThreadPool {

    public interface Job<T> {
        T run(JobContext jc);
    }

    public interface JobContext {
        boolean isCancelled();
    }

    private final ExecutorService executor;

    public ThreadPool(String name, int size) {
        executor = Executors.newFixedThreadPool(size, r -> {
            Thread thread = new Thread(r, name);
            thread.setDaemon(true);
            return thread;
        });
    }

    public <T> Future<T> submit(final Job<T> job) {
        final Future<?>[] self = new Future<?>[1];
        final JobContext context = () -> self[0] != null && self[0].isCancelled();
        Future<T> future = executor.submit(() -> job.run(context));
        self[0] = future;
        return future;
    }
}
