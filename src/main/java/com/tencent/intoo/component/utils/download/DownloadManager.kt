/*
 * A process-wide singleton that holds running TaskManager chains. doCleanJob cancels each chain
 * and empties the list under the instance lock. isDownloaded only asks FileUtil whether the
 * effect's files exist.
 */
package com.tencent.intoo.component.utils.download

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.utils.FileUtil
import com.tencent.intoo.component.utils.download.down_task.TaskManager

/**
 * The production editor's downloads: the task chains its pages start (effect packages, music)
 * are kept here, and [doCleanJob] cancels those still running when the editor closes.
 */
class DownloadManager private constructor() {
    private val running = ArrayList<TaskManager>()

    /** Whether an effect package (by its id) is already downloaded and unzipped. */
    fun isDownloaded(mid: String): Boolean = FileUtil.isEffectExist(mid)

    @Synchronized
    fun doCleanJob() {
        LogUtil.i(TAG, "doCleanJob, cancel ${running.size} task chains")
        // Every chain is cancelled before the list is cleared, so each chain held at the call gets
        // cancel once.
        running.forEach { it.cancel() }
        running.clear()
    }

    companion object {
        private const val TAG = "DownloadManager"
        private val instance = DownloadManager()

        @JvmStatic
        fun getInstance(): DownloadManager = instance
    }
}
