/*
 * start makes at most one daemon worker, and push hands a builder's onUserAction to it and returns
 * at once without waiting.
 */
package com.tencent.intoo.component.wrap.report

import com.tencent.component.utils.LogUtil
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Moves reports off the caller's thread: once started, each pushed builder is handed to the SDK on
 * one worker thread, in the order pushed.
 */
internal class ReportProxy {
    @Volatile
    private var worker: ExecutorService? = null

    /**
     * Synchronized so that two first calls cannot make two executors; the daemon thread does not
     * keep the process alive.
     */
    @Synchronized
    fun start() {
        if (worker == null) {
            worker = Executors.newSingleThreadExecutor { Thread(it, "ReportProxy").apply { isDaemon = true } }
        }
    }

    /** Returns false when not started or when builder is null; the caller then reports itself. */
    fun push(builder: ReportManager.ReportBuilder?): Boolean {
        // Reads worker once, so a start racing with this call cannot change which executor gets
        // the task.
        val w = worker ?: return false
        if (builder == null) return false
        w.execute {
            // A failed report is only logged; push has already returned true by then.
            if (!builder.onUserAction()) LogUtil.w(TAG, "push() >>> not reported: ${builder.getEventName()}")
        }
        return true
    }

    companion object {
        private const val TAG = "ReportProxy"
    }
}
