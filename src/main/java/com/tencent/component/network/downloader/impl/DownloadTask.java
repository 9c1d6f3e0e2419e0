/*
 * A process-wide atomic count of running downloads. DownloaderImpl raises it when a job starts and
 * lowers it in a finally block, so the count falls back even when a download throws.
 */
package com.tencent.component.network.downloader.impl;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the downloads that are running, so that work which would slow them can wait.
 */
public final class DownloadTask {
    private static final AtomicInteger running = new AtomicInteger();

    private DownloadTask() {
    }

    public static void onTaskStarted() {
        running.incrementAndGet();
    }

    public static void onTaskFinished() {
        running.decrementAndGet();
    }

    public static int getRunningTaskCount() {
        return running.get();
    }
}
