/*
 * Five callbacks per track mid, all delivered on the main thread: a failed info request with its
 * code, a failed or cancelled fetch, success with the downloader's result, and progress.
 */
package com.tencent.intoo.component.utils.download

import com.tencent.component.network.downloader.DownloadResult

/**
 * What [MusicDownloadManager] tells about one track's download, on the main thread.
 */
interface SongDownloadListener {
    fun onRequestSongInfoFailed(trackMid: String, errorMsg: String, errorCode: Int)

    fun onDownloadFailed(trackMid: String, errorMsg: String, errorCode: Int, result: DownloadResult?)

    fun onDownloadCanceled(trackMid: String)

    fun onDownloadSucceed(trackMid: String, result: DownloadResult?)

    fun onDownloadProgress(trackMid: String, total: Long, percent: Float)
}
