/*
 * submit wraps a Job in a FutureTask, hands the task to the executor and returns it as the Future.
 * The job's JobContext reports that same task's cancellation, so a caller's cancel shows to the
 * running job through isCancelled. The job has to check this itself. execute sends plain Runnables
 * to the same executor.
 */
package com.tencent.component.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A pool that runs {@link Job}s on its threads (or on the executor it is given) and hands each
 * job the context it can ask whether it was cancelled.
 */
public class ThreadPool implements Executor {

    /** A piece of work; its result is what {@link #submit} gives back through the future. */
    public interface Job<T> {
        T run(JobContext jc);
    }

    /** What a running job can ask of the pool. */
    public interface JobContext {
        boolean isCancelled();
    }

    private final Executor executor;

    public ThreadPool(final String name, int threads) {
        // The threads are daemons, so an idle pool does not keep the process alive. They are named
        // name-1, name-2 and so on, in creation order.
        this(Executors.newFixedThreadPool(threads, new ThreadFactory() {
            private final AtomicInteger count = new AtomicInteger();

            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, name + "-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        }));
    }

    public ThreadPool(Executor executor) {
        this.executor = executor;
    }

    public <T> Future<T> submit(final Job<T> job) {
        // The one-slot array lets the context refer to the task before the task exists. The slot
        // is filled before execute, so isCancelled never reads null once the job runs.
        final FutureTask<T>[] task = new FutureTask[1];
        final JobContext context = new JobContext() {
            @Override
            public boolean isCancelled() {
                return task[0].isCancelled();
            }
        };
        // An exception thrown by the job is kept in the future, and get rethrows it wrapped in
        // ExecutionException.
        task[0] = new FutureTask<>(() -> job.run(context));
        executor.execute(task[0]);
        return task[0];
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
