/*
 * Runs the font list manager's batch download as a chain step. Font progress goes to setProgress,
 * onTotalSucceed completes the task, and either kind of failure reports onError. Per-font success
 * and cancel calls are ignored, so a cancelled batch neither completes nor errors.
 */
package com.tencent.intoo.component.utils.download.down_task

import com.tencent.component.network.downloader.DownloadResult
import com.tencent.intoo.component.utils.download.font.FontListDownloadManager

/**
 * Fetches the fonts [fontIds] a lyric package uses; [getFailCount] tells a failed font info
 * request (0) from failed font files.
 */
class DownloadFontTask(private val lyricId: String, private val fontIds: ArrayList<Long>, id: Int) : Task<Unit>(id) {

    private var failCount = 0
    private var downloadResult: DownloadResult? = null

    fun getFailCount() = failCount

    fun getDownloadResult(): DownloadResult? = downloadResult

    override fun run() {
        FontListDownloadManager.instance.downloadFonts(lyricId, fontIds, object : FontListDownloadManager.FontDownLoadListener {
            override fun onFailedGetFontInfo(effectId: String, reason: Int, errorMsg: String) {
                // failCount stays 0 here, which is how getFailCount tells this failure apart from
                // a failed font file.
                onError(this@DownloadFontTask)
            }

            override fun onFailedFontFile(effectId: String, url: String, errorMsg: String, detail: DownloadResult?) {
                // Each failed font adds one and overwrites downloadResult, so it holds the last
                // failure; onError fires once per failed font.
                failCount++
                downloadResult = detail
                onError(this@DownloadFontTask)
            }

            override fun onCanceled(effectId: String) {
            }

            override fun onSucceed(effectId: String, url: String, detail: DownloadResult?) {
            }

            override fun onTotalSucceed(effectId: String) {
                complete(Unit)
            }

            override fun onProgress(effectId: String, url: String, totalBytes: Long, progress: Float) {
                setProgress(progress)
            }
        })
    }

    override fun cancel() {
        FontListDownloadManager.instance.stopDownload(lyricId)
    }
}
