package com.tencent.intoo.component.utils.download.down_task

import java.io.File

/**
 * Downloads a zip and unpacks it, reporting the unzipped path as the result; the download carries
 * all the progress, the unzip reports none.
 */
class DownloadAndUnZipTask(private val requestInfo: DownloadTask.RequestInfo, private val downloadId: Int, private val unzipId: Int) : Task<String>(0) {

    private var downloadTask: DownloadTask? = null
    private var unZipTask: UnZipTask? = null

    override fun run() {
        //判断已经下载过并且解压过了
        val unZipFilePath = requestInfo.dirPath + File.separator + requestInfo.zipName
        // An existing unpacked path counts as done, so neither download nor unzip runs again and
        // no start is notified.
        if (File(unZipFilePath).exists()) {
            complete(unZipFilePath)
        } else {
            downloadFile()
        }
    }

    private fun downloadFile() {
        val task = DownloadTask(requestInfo, downloadId)
        task.setProgressWeight(1f)
        task.addTaskListener(object : TaskListener {
            override fun onStart(task: Task<*>) {
                notifyStart(task)
            }

            override fun onFinish(task: Task<*>) {
                // The unzip starts only after the download finishes; a download error ends the
                // whole task without unzipping.
                unzipFile()
            }

            override fun onProgress(task: Task<*>, progress: Float) {
                setProgress(progress)
            }

            override fun onError(task: Task<*>) {
                this@DownloadAndUnZipTask.onError(task)
            }
        })
        task.start()
        downloadTask = task
    }

    private fun unzipFile() {
        // The archive is read from fileName while the unpacked result is checked under zipName,
        // both in dirPath.
        val zipFilePath = requestInfo.dirPath + File.separator + requestInfo.fileName
        val task = UnZipTask(zipFilePath, unzipId)
        task.addTaskListener(object : TaskListener {
            override fun onStart(task: Task<*>) {
                notifyStart(task)
            }

            override fun onFinish(task: Task<*>) {
                // A non-String result completes with an empty path rather than failing.
                complete((task.result as? String).orEmpty())
            }

            override fun onProgress(task: Task<*>, progress: Float) {

            }

            override fun onError(task: Task<*>) {
                this@DownloadAndUnZipTask.onError(task)
            }
        })
        task.start()
        unZipTask = task
    }

    /**
     * Either field may still be null if that stage never started; cancelling an unstarted stage is
     * skipped.
     */
    override fun cancel() {
        downloadTask?.cancel()
        unZipTask?.cancel()
    }
}
