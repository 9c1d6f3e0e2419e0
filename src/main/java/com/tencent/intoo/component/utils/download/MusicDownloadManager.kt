/*
 * A lazily created singleton that downloads a track in two asynchronous steps: a track-info
 * request gives the URL, then the SDK downloader writes the file to getPath. The progress map is
 * the only download state. A key is claimed atomically when download starts and removed at every
 * ending, and isDownloading and isCached read it. Every listener event is posted to the main
 * thread through notify. The many like-named methods are aliases of a few real ones.
 */
package com.tencent.intoo.component.utils.download

import com.tencent.intoo.component.utils.download.trackinfo.beat_point.BeatPointDataManager
import com.tencent.component.network.downloader.DownloadResult
import com.tencent.component.network.downloader.Downloader
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.BusinessResponse
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.utils.FileUtil
import com.tencent.intoo.component.wrap.sdk.SdkFactory
import selberel.TrackInfoRsp
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Downloads tracks into the music folder, one file per track mid: it asks the track service for
 * the track's file URL ("track_info.track_get"), then fetches it with the app's downloader. The
 * listeners hear of each track's progress and end on the main thread.
 */
class MusicDownloadManager private constructor() {

    companion object {
        private const val TAG = "MusicDownloadManager"

        /**
         * Java reaches the instance as sharedInstance(), getInstance() or getManager(); all three
         * return one object, built under a lock on first use.
         */
        @get:JvmName("sharedInstance")
        val instance: MusicDownloadManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MusicDownloadManager() }

        @JvmStatic
        fun getInstance(): MusicDownloadManager = instance

        @JvmStatic
        fun getManager(): MusicDownloadManager = instance
    }

    /**
     * Copy-on-write, so a listener may add or remove listeners from inside a callback while notify
     * iterates.
     */
    private val listeners = CopyOnWriteArraySet<SongDownloadListener>()

    /** Tracks being downloaded, with their progress from 0 to 1. */
    private val progress = ConcurrentHashMap<String, Float>()

    fun addDownloadListener(listener: SongDownloadListener) {
        listeners.add(listener)
    }

    fun removeDownloadListener(listener: SongDownloadListener) {
        listeners.remove(listener)
    }

    fun addListener(listener: SongDownloadListener) = addDownloadListener(listener)

    fun removeListener(listener: SongDownloadListener) = removeDownloadListener(listener)

    fun registerListener(listener: SongDownloadListener) = addDownloadListener(listener)

    fun unregisterListener(listener: SongDownloadListener) = removeDownloadListener(listener)

    /** Forgets the track's download, so that it counts as not downloading; a started fetch runs on. */
    fun cancelDownload(trackMid: String) {
        progress.remove(trackMid)
    }

    /**
     * The name is fixed as mid plus .m4a in the music folder, so the path is known before any
     * request.
     */
    fun getPath(trackMid: String): String = File(FileUtil.getMusicDir(), "$trackMid.m4a").path

    fun getCachePath(trackMid: String): String = getPath(trackMid)

    fun getLocalPath(trackMid: String): String = getPath(trackMid)

    fun getSongFilePath(trackMid: String): String = getPath(trackMid)

    fun isCached(trackMid: String): Boolean {
        // A file still being written does not count, and an empty mid is never looked up.
        if (trackMid.isEmpty() || isDownloading(trackMid)) {
            return false
        }
        val file = File(getPath(trackMid))
        return file.isFile && file.length() > 0
    }

    fun isDownloaded(trackMid: String): Boolean = isCached(trackMid)

    fun isMusicExist(trackMid: String): Boolean = isCached(trackMid)

    fun isSongInfoExistWithType(trackMid: String): Boolean = isCached(trackMid)

    fun isDownloading(trackMid: String): Boolean = progress.containsKey(trackMid)

    /** The progress from 0 to 1 of a track being downloaded, -1 when it is not. */
    fun getDownloadProgress(trackMid: String): Float = progress[trackMid] ?: -1f

    fun downloadSong(trackMid: String, trackName: String, uid: String, bgmType: Int): Boolean =
        download(trackMid, trackName, uid, bgmType)

    fun startDownload(trackMid: String, trackName: String, uid: String, bgmType: Int): Boolean =
        download(trackMid, trackName, uid, bgmType)

    /**
     * Starts the track's download; false when there is no mid or it is being downloaded already.
     */
    fun download(trackMid: String, trackName: String, uid: String, bgmType: Int): Boolean {
        // putIfAbsent checks and claims the track in one atomic step: of two calls for the same
        // mid, only the first gets null back and goes on.
        if (trackMid.isEmpty() || progress.putIfAbsent(trackMid, 0f) != null) {
            return false
        }
        LogUtil.i(TAG, "download $trackMid $trackName")
        SongDownloadUrlReq(uid).getMusicInfoReq(arrayListOf(trackMid), bgmType, mapOf(trackMid to bgmType), null,
            object : IBusinessCallback<TrackInfoRsp> {
                override fun onSuccess(data: TrackInfoRsp?, vararg extra: Any?) {
                    val info = data?.mapTrackInfo?.get(trackMid)
                    // the track's beat points come with its info: kept for the editors' timelines
                    info?.let { BeatPointDataManager.mInstance.addBeatPointCache(trackMid, trackName, it) }
                    val url = info?.stTrackExtInfo?.vctTrackUrl
                        ?.firstOrNull { !it.strTrackUrl.isNullOrEmpty() }?.strTrackUrl
                    // A missing response, a missing entry and no non-empty URL all end in the same
                    // failure, with code -1.
                    if (url == null) {
                        // The key is removed before the event is posted, so a listener may start
                        // the download again at once.
                        progress.remove(trackMid)
                        notify { it.onRequestSongInfoFailed(trackMid, "获取歌曲信息失败", -1) }
                        return
                    }
                    fetch(trackMid, url)
                }

                override fun onError(errorMessage: String?, vararg extra: Any?) {
                    progress.remove(trackMid)
                    // The code comes from a BusinessResponse passed as the first extra; any other
                    // first extra, or none, gives -1.
                    val code = (extra.firstOrNull() as? BusinessResponse<*>)?.code ?: -1
                    notify { it.onRequestSongInfoFailed(trackMid, errorMessage ?: "获取歌曲信息失败", code) }
                }
            })
        // true means the request has started, not that the file exists.
        return true
    }

    /**
     * Hands the URL to the SDK downloader with a listener that keeps the progress map and the
     * listeners in step; each of the four endings removes the key.
     */
    private fun fetch(trackMid: String, url: String) {
        val listener = object : Downloader.DownloadListener {
            override fun onDownloadFailed(url: String?, result: DownloadResult?) {
                progress.remove(trackMid)
                val code = result?.status?.errorCode ?: -1
                LogUtil.e(TAG, "download of $trackMid failed: $code")
                notify { it.onDownloadFailed(trackMid, "歌曲下载失败，请稍后重试", code, result) }
            }

            override fun onDownloadProgress(url: String?, total: Long, percent: Float) {
                // Each report overwrites the stored value, so getDownloadProgress gives the latest
                // one.
                progress[trackMid] = percent
                notify { it.onDownloadProgress(trackMid, total, percent) }
            }

            override fun onDownloadSucceed(url: String?, result: DownloadResult?) {
                progress.remove(trackMid)
                notify { it.onDownloadSucceed(trackMid, result) }
            }

            override fun onDownloadCanceled(url: String?) {
                progress.remove(trackMid)
                notify { it.onDownloadCanceled(trackMid) }
            }
        }
        // A download the SDK refuses to start is reported as a failure with no result, so the key
        // is removed and listeners get code -1.
        if (!SdkFactory.downloadManager.download(getPath(trackMid), url, listener)) {
            listener.onDownloadFailed(url, null)
        }
    }

    private fun notify(event: (SongDownloadListener) -> Unit) {
        // Listeners are read when the runnable runs on the main thread, not when the event
        // happens, so one removed in between misses it.
        ThreadUtil.runOnMainThread(Runnable { listeners.forEach(event) })
    }
}
