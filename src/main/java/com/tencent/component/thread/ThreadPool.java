package com.tencent.component.thread;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A fixed pool of named worker threads that runs jobs.
 */
public class ThreadPool implements Executor {

    /** A unit of work; jc tells it whether it was cancelled. */
    public interface Job<T> {
        T run(JobContext jc);
    }

    public interface JobContext {
        boolean isCancelled();
    }

    private final ExecutorService executor;

    public ThreadPool(final String name, int poolSize) {
        final AtomicInteger count = new AtomicInteger();
        executor = Executors.newFixedThreadPool(poolSize, r -> {
            Thread t = new Thread(r, name + "-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
    }

    public <T> Future<T> submit(final Job<T> job) {
        final Future<?>[] self = new Future<?>[1];
        final JobContext context = () -> self[0] != null && self[0].isCancelled();
        Future<T> future = executor.submit((Callable<T>) () -> job.run(context));
        self[0] = future;
        return future;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
