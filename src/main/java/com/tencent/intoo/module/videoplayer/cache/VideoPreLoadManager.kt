package com.tencent.intoo.module.videoplayer.cache

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.base.intooplayer.IInTooMediaPlayer
import com.tencent.intoo.component.base.intooplayer.InTooPlayer
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.videoplayer.request.VideoUrlCache
import com.tencent.intoo.module.videoplayer.request.VideoUrlCallback
import com.tencent.qqmusic.proxy.VideoManager
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.LazyThreadSafetyMode

class VideoPreLoadManager private constructor() {

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { VideoPreLoadManager() }
    }

    /**
     * Time values are in milliseconds, and PRELOAD_MAX_CACHE_SIZE is in bytes.
     */
    val PRELOAD_VIDEO_TIME = 15 * 1000
    val PRELOAD_VIDEO_THRESHHOLD = 10 * 1000
    val PRELOAD_VIDEO_TIME_REMAIN = 5 * 1000
    val PRELOAD_VIDEO_PERCENT = 50
    val PRELOAD_MAX_CACHE_SIZE = 1024 * 1024
    val TAG = "VideoPreLoadManager"

    /**
     * Runs once, when the singleton is first created.
     */
    init {
        VideoManager.init(AppContextHolder.getApplication())
    }

    private val preLoadTaskList = CopyOnWriteArrayList<PreloadTask>()
    private val requestUrlShareIdList = CopyOnWriteArrayList<String>()

    private val mVideoUrlCallback = object : VideoUrlCallback {
        override fun onSuccess(shareId: String, url: String) {

            // The remove succeeds only while the shareId is still pending, so a URL that arrives
            // after cancelAllTask cleared the list starts no preload. A shareId that was requested
            // twice is preloaded only once.
            if (requestUrlShareIdList.remove(shareId) && canCache(url)) {
                LogUtil.i(TAG, " startPreload  loadPlayUrl onSuccess requestUrlShareIdList size : " + requestUrlShareIdList.size + " shareId:" + shareId + ",  url:" + url)
                VideoManager.getInstance().preload(url, 0, 0, PRELOAD_VIDEO_THRESHHOLD)
            }

        }

        override fun onError(errorMsg: String?, vararg extra: Any) {
            LogUtil.e(TAG, " startPreload  loadPlayUrl error: " + errorMsg)
        }
    }

    private fun canCache(url: String): Boolean {
        val isCached = VideoManager.getInstance().isCached(url)
        if (isCached) {
            return false
        }
        val cacheStart = VideoManager.getInstance().getCachedBytesFromStart(url)
        val cacheEnd = VideoManager.getInstance().getCachedBytesFromEnd(url)
        LogUtil.i(TAG, " startPreload  loadPlayUrl onSuccess    " +
                "isCached :" + isCached +
                " , cacheStart :" + cacheStart +
                " , cacheEnd " + cacheEnd)

        // Preload only when less than 1 MiB (1048576 bytes) is cached from the start. Fully cached
        // URLs are skipped above.
        return cacheStart < PRELOAD_MAX_CACHE_SIZE
    }

    private fun startPreload(shareId: String) {
        VideoUrlCache.loadPlayUrl(shareId, mVideoUrlCallback, true)
    }

    private fun startPreloadBatch(list: List<String>) {
        // Cancels in-flight preloads first, so only the most recent batch keeps downloading.
        VideoManager.getInstance().cancelAllPreloadAsync()
        list.forEach { shareId ->
            if (shareId.isNotEmpty()) {
                startPreload(shareId)
            }
        }
    }

    private fun removeTask(task: PreloadTask) {
        val removeResult = preLoadTaskList.remove(task)
        LogUtil.d(TAG, "removeTask removeResult:  $removeResult")
    }

    fun preloadTaskBatch(list: List<String>?, player: InTooPlayer?) {
        if (list.isNullOrEmpty()) {
            return
        }
        // addAllAbsent keeps each shareId at most once. An entry leaves the list when its URL
        // callback succeeds.
        requestUrlShareIdList.addAllAbsent(list)
        val task = PreloadTask(list, player)
        preLoadTaskList.add(task)
        task.start()
    }


    /**
     * Each batch gets its own thread. With a player, run only registers a listener and returns,
     * and the task stays listed until the listener fires.
     */
    inner class PreloadTask(var shareIdList: List<String>, player: InTooPlayer?) : Thread() {

        private var preLoadImmediate = true
        private var isCanceled: Boolean = false
        private var weakPlayer: WeakReference<InTooPlayer>? = null

        init {
            if (player == null) {
                preLoadImmediate = true
            } else {
                weakPlayer = WeakReference(player)
                preLoadImmediate = false
            }
        }

        fun cancel() {
            isCanceled = true
        }

        override fun run() {
            if (preLoadImmediate) {
                instance.startPreloadBatch(shareIdList)
                instance.removeTask(this)
            } else {
                // With a player, preloading waits until the current video has buffered enough
                weakPlayer?.let { weakRef ->
                    weakRef.get()?.let {
                        it.setOnBufferingUpdateListener(object : IInTooMediaPlayer.OnBufferingUpdateListener {
                            override fun onBufferingUpdate(mp: InTooPlayer?, percent: Int) {

                                if (isCanceled) {
                                    it.releaseOnBufferingUpdateListener()
                                    instance.removeTask(this@PreloadTask)
                                } else {
                                    LogUtil.d(TAG, "[onBufferingUpdate]: it.cachedVideoDuration ${it.cachedVideoDuration}  it.currentPosition ${it.currentPosition}, it.duration ${it.duration}")
                                    // Keeps waiting only while all three hold. For example, with
                                    // duration 60000, position 10000, cached 8000 and percent 30,
                                    // we get 18000 < 55000, so it waits. Reaching 50%, 15 s
                                    // cached, or the last 5 s of the video starts the batch.
                                    if (percent < PRELOAD_VIDEO_PERCENT && it.cachedVideoDuration < PRELOAD_VIDEO_TIME && it.cachedVideoDuration + it.currentPosition < it.duration - PRELOAD_VIDEO_TIME_REMAIN) {

                                        LogUtil.d(TAG, "[onBufferingUpdate]: not meet this condition, waitting....   buffer percent = $percent%")
                                    } else {
                                        LogUtil.i(TAG, "[onBufferingUpdate]: it.cachedVideoDuration ${it.cachedVideoDuration}  it.currentPosition ${it.currentPosition}, it.duration ${it.duration}")
                                        LogUtil.i(TAG, "[onBufferingUpdate]: video buffer time is bigger than 15 second, trigger startPreload task buffer percent = $percent%\"")
                                        instance.startPreloadBatch(shareIdList)
                                        // Marks the task done so no further buffering update can
                                        // start the batch a second time.
                                        isCanceled = true
                                        it.releaseOnBufferingUpdateListener()
                                        instance.removeTask(this@PreloadTask)
                                    }
                                }
                            }
                        })
                    }
                }

            }

        }
    }


    fun cancelAllTask() {
        // Cleared first so URL callbacks still in flight are ignored by onSuccess.
        requestUrlShareIdList.clear()
        preLoadTaskList.forEach {
            it.cancel()
        }
        preLoadTaskList.clear()
        VideoManager.getInstance().cancelAllPreloadAsync()
    }

    fun clearAllCache() {
        LogUtil.i(TAG, "clearAllCache. ")
        VideoManager.getInstance().clearCache()
    }
}
