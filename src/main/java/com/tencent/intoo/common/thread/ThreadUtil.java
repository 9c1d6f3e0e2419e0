package com.tencent.intoo.common.thread;

import android.os.Handler;
import android.os.Looper;

import com.tencent.component.thread.ThreadExecutor;
import com.tencent.component.thread.ThreadPool;

import java.util.Timer;
import java.util.TimerTask;

public class ThreadUtil {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Timer mTimer = new Timer();

    /**
     * Runs synchronously when already on the main thread, otherwise posts it. Null is ignored.
     */
    public static void runOnMainThread(Runnable r) {
        if (r == null) {
            return;
        }

        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();

        } else {
            mainHandler.post(r);
        }
    }

    /**
     * Posts to the main thread, also when already on it, so the runnable runs after the caller.
     */
    public static void post(Runnable r) {
        mainHandler.post(r);
    }

    /**
     * Delay is in milliseconds.
     */
    public static void postToMainDelayed(Runnable r, int delay) {
        if (r == null) {
            return;
        }
        mainHandler.postDelayed(r, delay);
    }

    /** The editor's name for a delayed post to the main thread; delay in milliseconds. */
    public static void postDelayed(Runnable r, long delay) {
        if (r == null) {
            return;
        }
        mainHandler.postDelayed(r, delay);
    }

    /**
     * Removes only pending posts of this exact Runnable instance.
     */
    public static void removeFromMainThread(Runnable r) {
        if (r == null) {
            return;
        }
        mainHandler.removeCallbacks(r);
    }

    /** Runs the task on the worker pool, whichever thread calls. */
    public static void execute(final Runnable runnable) {
        if (runnable == null) {
            return;
        }
        ThreadExecutor.getInstance().submit(new ThreadPool.Job<Object>() {
            @Override
            public Object run(ThreadPool.JobContext jobContext) {
                runnable.run();
                return null;
            }
        });
    }

    /**
     * Offloads only when called on the main thread. From any other thread it runs inline and
     * blocks the caller.
     */
    public static void runInBackground(final Runnable runnable) {
        if (runnable == null) {
            return;
        }

        if (Looper.myLooper() == Looper.getMainLooper()) {
            ThreadExecutor.getInstance().submit(new ThreadPool.Job<Object>() {
                @Override
                public Object run(ThreadPool.JobContext jobContext) {
                    runnable.run();
                    return null;
                }
            });

        } else {
            runnable.run();
        }
    }

    /**
     * All tasks share one Timer thread and run in order. A task that throws ends that Timer, and
     * later schedule calls fail.
     */
    public static void scheduleDelayed(final Runnable runnable, long delay) {
        if (runnable == null) {
            return;
        }
        final TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                runnable.run();
            }
        };
        mTimer.schedule(timerTask, delay);
    }

    /** Runs the task on the worker pool (the publish page's name). */
    public static void runOnBackground(Runnable runnable) {
        execute(runnable);
    }
}
