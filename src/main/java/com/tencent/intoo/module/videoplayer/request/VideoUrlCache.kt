package com.tencent.intoo.module.videoplayer.request

import android.text.TextUtils
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.component.utils.download.ugc.VideoRequest
import com.tencent.intoo.module.videoplayer.cache.VideoFileCacheManager
import evvavex.VideoPlayUrlRsp
import java.util.concurrent.CopyOnWriteArrayList

object VideoUrlCache {
    private const val maxCacheSize: Int = 100 //最大缓存数
    private const val maxCacheDuration: Long = 40 * 60 * 1000  //缓存最大时长(毫秒)
    private val videoCache = CopyOnWriteArrayList<VideoCacheInfo>()

    fun loadPlayUrl(
        shareId: String,
        callback: VideoUrlCallback,
        ignoreLocalFile: Boolean = false,
        needOriginalVideo: Boolean = false
    ) {
        //首先判断shardId
        if (TextUtils.isEmpty(shareId)) {
            LogUtil.e("VideoUrlCache", "shareId is empty")
            callback.onError("id为空", "")
            return
        }
        //优先视频缓存
        if (!ignoreLocalFile) {
            // A downloaded file takes priority over any cached or remote URL unless the caller
            // opts out.
            val fileCache = VideoFileCacheManager.instance.getFileCache(shareId)
            if (!TextUtils.isEmpty(fileCache)) {
                LogUtil.i("VideoUrlCache", "load cacheFile shareId :$shareId")
                callback.onSuccess(shareId, fileCache)
                return
            }
        }
        if (loadFromCache(shareId, callback, needOriginalVideo)) {
            return
        }
        loadFromNet(shareId, callback, needOriginalVideo)

    }

    fun loadPlayUrlIgnoreLocalCache(
        shareId: String,
        callback: VideoUrlCallback
    ) {
        // Skips the local file and asks for the original-quality video.
        loadPlayUrl(shareId, callback, true, true)
    }

    private fun loadFromCache(shareId: String, callback: VideoUrlCallback, needOriginalVideo: Boolean): Boolean {
        var cacheId = shareId
        if (needOriginalVideo) {
            // Original-quality URLs are cached under a separate key so they never satisfy a
            // request for the normal URL, and the reverse.
            cacheId = "$shareId&VIDEO_ORI_CDN"
        }
        LogUtil.i("VideoUrlCache", "loadFromCache needOriginalVideo: $needOriginalVideo, cacheId :$cacheId")
        val firstOrNull = videoCache.firstOrNull {
            it.id == cacheId
        }
        if (firstOrNull != null) {
            // An entry that is blank or older than 40 minutes is dropped here, so the caller falls
            // through to a network request and a fresh entry is added.
            if (!firstOrNull.url.isNullOrBlank() && System.currentTimeMillis() - firstOrNull.createTime <= maxCacheDuration) {
                callback.onSuccess(shareId, firstOrNull.url)
                return true
            } else {
                videoCache.remove(firstOrNull)
            }
        }
        return false
    }

    private fun loadFromNet(shareId: String, callback: VideoUrlCallback, needOriginalVideo: Boolean) {
        LogUtil.i("VideoUrlCache", "loadFromNet shareId :$shareId, needOriginalVideo: $needOriginalVideo")
        VideoRequest().requestVideoUrl(shareId, object : IBusinessCallback<VideoPlayUrlRsp> {
            override fun onError(errorMsg: String?, vararg extra: Any?) {
                LogUtil.e("VideoUrlCache", "doDownload onError: $errorMsg")
                callback.onError(errorMsg, extra)
            }

            override fun onSuccess(data: VideoPlayUrlRsp, vararg extra: Any?) {
                // Only the first play URL is used, and a missing download URL is cached as an
                // empty string.
                if (data.iRet == 0 && (data.vctPlayUrls?.size ?: 0) > 0) {
                    val url = data.vctPlayUrls?.get(0)?.sDownloadUrl ?: ""
                    addToCache(shareId, url, needOriginalVideo)
                    LogUtil.i("VideoUrlCache", "loadFromNet url : $url ")
                    callback.onSuccess(shareId, url)
                } else {
                    LogUtil.e("VideoUrlCache", "doDownload onError data is sMsg : ${data.sMsg} ")
                    callback.onError(data.sMsg, extra)
                }
            }
        }, needOriginalVideo)
    }

    private fun addToCache(shareId: String, newUrl: String, needOriginalVideo: Boolean) {
        var cacheId = shareId
        if (needOriginalVideo) {
            cacheId = "$shareId&VIDEO_ORI_CDN"
        }
        LogUtil.i("VideoUrlCache", "addToCache needOriginalVideo: $needOriginalVideo, cacheId: $cacheId")
        val videoCacheInfo = VideoCacheInfo().also {
            it.id = cacheId
            it.createTime = System.currentTimeMillis()
            it.url = newUrl
        }
        // A shareId that is already cached gets another entry, and lookups return the first match,
        // which is the older one.
        videoCache.add(videoCacheInfo)
        clearCache()
    }

    private fun clearCache() {
        // Expired entries are only purged once the list exceeds 100, so stale entries can stay in
        // the list until then.
        if (videoCache.size <= maxCacheSize) {
            return
        }
        videoCache.removeAll {
            System.currentTimeMillis() - it.createTime > maxCacheDuration
        }
        if (videoCache.size > maxCacheSize) {
            // Only the oldest entry is removed per insert, so the list holds at most one extra
            // entry after the expired ones are gone.
            videoCache.removeAt(0)
        }
    }
}
