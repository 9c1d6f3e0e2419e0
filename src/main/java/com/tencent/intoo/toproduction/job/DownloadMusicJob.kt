/*
 * Follows one song by its track mid through the shared MusicDownloadManager. A cached song
 * finishes at once. Otherwise the job registers as a download listener, asks for the download and
 * waits. Every manager callback is checked against the job's own id, and each final callback
 * detaches the job before telling its listener.
 */
package com.tencent.intoo.toproduction.job

import android.os.SystemClock
import com.tencent.component.network.downloader.DownloadResult
import com.tencent.intoo.component.utils.download.MusicDownloadManager
import com.tencent.intoo.component.utils.download.SongDownloadListener
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.toproduction.IJobListener
import eltaza.RecommendTrackItem

/**
 * Downloads the chosen track through [MusicDownloadManager] (its url from `track_get`, the file
 * through the app's downloader); a track already on disk finishes at once.
 */
class DownloadMusicJob(private val trackItem: RecommendTrackItem?, listener: IJobListener<DownloadMusicResult>)
    : BaseJob<DownloadMusicJob.DownloadMusicResult>(listener), SongDownloadListener {

    /**
     * Empty when the item or its base info is missing.
     */
    private val musicId = trackItem?.stTrackBaseInfo?.strTrackMid ?: ""
    private var startTime = 0L
    /**
     * Time elapsed from startJob to finish; stays 0 until finish runs.
     */
    private var downloadTime = 0L

    fun getFilePath(): String = MusicDownloadManager.instance.getPath(musicId)

    fun getDownloadTime(): Long = downloadTime

    override fun startJob() {
        startTime = SystemClock.elapsedRealtime()
        val manager = MusicDownloadManager.instance
        // A cached song still goes through finish, so downloadTime is then close to 0.
        if (manager.isCached(musicId)) {
            finish()
            return
        }
        // Registered before the download is requested, so a callback fired during that call is not
        // missed.
        manager.addDownloadListener(this)
        val base = trackItem?.stTrackBaseInfo
        // A refused request is not a failure while the same song is already downloading; the job
        // then waits for that download's callbacks.
        if (!manager.download(musicId, base?.strTrackName ?: "", AppContextHolder.getUid(), base?.emBgmType ?: 0)
                && !manager.isDownloading(musicId)) {
            manager.removeDownloadListener(this)
            mJobListener.onJobError("歌曲下载失败，请稍后重试")
            mJobListener.onJobErrorReport(103, 0)
        }
    }

    override fun stopJob() {
        // Only detaches this job; it does not cancel the manager's download.
        MusicDownloadManager.instance.removeDownloadListener(this)
    }

    private fun finish() {
        downloadTime = SystemClock.elapsedRealtime() - startTime
        mJobListener.onJobSuccess(DownloadMusicResult(musicId, getFilePath()))
    }

    override fun onRequestSongInfoFailed(trackMid: String, errorMsg: String, errorCode: Int) {
        // The manager's listeners hear about every track, so callbacks for other ids are ignored.
        if (trackMid != musicId) return
        stopJob()
        mJobListener.onJobError(errorMsg)
        mJobListener.onJobErrorReport(103, errorCode)
    }

    override fun onDownloadFailed(trackMid: String, errorMsg: String, errorCode: Int, result: DownloadResult?) {
        if (trackMid != musicId) return
        stopJob()
        mJobListener.onJobError(errorMsg)
        mJobListener.onJobErrorReport(104, errorCode, result)
    }

    override fun onDownloadCanceled(trackMid: String) {
        if (trackMid != musicId) return
        stopJob()
        mJobListener.onJobCancel("DownloadMusic cancel. musicId:$musicId")
    }

    override fun onDownloadSucceed(trackMid: String, result: DownloadResult?) {
        if (trackMid != musicId) return
        stopJob()
        finish()
    }

    /**
     * percent is multiplied by 20, so 0.5 becomes 10 and 1.0 becomes 20.
     */
    override fun onDownloadProgress(trackMid: String, total: Long, percent: Float) {
        if (trackMid != musicId) return
        // 歌曲下载占整体进度的 20
        mJobListener.onJobProgress((percent * 20).toInt())
    }

    class DownloadMusicResult(val musicId: String, val filePath: String)
}
