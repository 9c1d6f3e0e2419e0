package com.tencent.intoo.component.utils.download.ugc

import android.text.TextUtils
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.IBusinessCallback
import java.util.concurrent.ConcurrentHashMap
import evvavex.VideoPlayUrlRsp

/**
 * Resolves a share ID to download URLs and image sizes, trying the local file cache, then the
 * in-memory cache, then the network. Exactly one of onSuccess or onError fires per call when the
 * source succeeds or fails.
 */
object ReelInfoCache {

    private const val TAG = "ReelInfoCache"

    // Cached entries older than 40 minutes are dropped
    private const val dropPeriod = 40 * 60 * 1000L

    private var cache = ConcurrentHashMap<String, ReelInfo>()

    fun loadReelUrl(
            shareID: String,
            callback: ReelInfoCallback,
            ignoreLocalFile: Boolean = false
    ) {
        LogUtil.i(TAG, "loadReelUrl of shareID: $shareID, ignoreLocalFile: $ignoreLocalFile")
        if (TextUtils.isEmpty(shareID)) {
            LogUtil.i(TAG, "ShareId is empty")
            callback.onError("作品信息异常")
            return
        }
        if (!ignoreLocalFile) {
            // This local shadows the in-memory map; it refers to the file cache only.
            var cache = ReelCacheManager.instance.getFileCache(shareID)
            val urls = cache?.filePathList ?: arrayListOf()
            val photoMeta = cache?.photoMeta ?: ""
            LogUtil.i(TAG, "loadReelUrl from ReelFileCacheManager, UrlList: $urls, photoMeta: $photoMeta")
            val sizes = LongImageSizeUtils.getImageSize(photoMeta)
            // A missing file entry gives empty lists, which fail the check, so control falls
            // through to the memory cache.
            if(checkPhotoMeta(urls, sizes)) {
                callback.onSuccess(shareID, urls, sizes, null)
                return
            }
        }
        if (loadFromCache(shareID, callback)) {
            LogUtil.i(TAG, "loadReelUrl success from cache. ")
            return
        }
        loadFromNet(shareID, callback)
    }

    private fun loadFromCache(shareID: String, callback: ReelInfoCallback): Boolean {
        LogUtil.i(TAG, "loadFromCache shareID: $shareID")
        // The separate containsKey and get are not atomic, so an entry removed in between yields
        // null and falls through to the size check, which fails on empty lists.
        if (!cache.containsKey(shareID)) {
            LogUtil.i(TAG, "loadFromCache failed: has not contains shareID: $shareID")
            return false
        }
        val info = cache[shareID]
        // Expiry is checked on read, so a stale entry is never returned even if no later write has
        // swept it.
        if (info != null && System.currentTimeMillis() - info.cacheTime > dropPeriod) {
            LogUtil.i(TAG, "loadFromCache failed: Cache Expired, and remove it from cache.")
            cache.remove(shareID)
            return false
        }
        val urls = info?.urlList ?: arrayListOf()
        val sizes = info?.photoSizeList ?: arrayListOf()
        if (checkPhotoMeta(urls, sizes)) {
            LogUtil.i(TAG, "loadFromCache success: UrlList Size: ${urls.size}")
            callback.onSuccess(shareID, urls, sizes, null)
            return true
        }
        LogUtil.i(TAG, "loadFromCache failed.")
        return false
    }

    private fun loadFromNet(shareID: String, callback: ReelInfoCallback) {
        LogUtil.i(TAG, "loadFromNet shareID :$shareID")
        val request = VideoRequest()
        request.requestVideoUrl(shareID, object: IBusinessCallback<VideoPlayUrlRsp> {
            override fun onSuccess(data: VideoPlayUrlRsp?, vararg extra: Any?) {
                if (data == null) {
                    LogUtil.i(TAG, "VideoPlayUrlRsp is null")
                    notifyError("作品信息异常")
                    return
                }
                if (data.iRet != 0) {
                    LogUtil.i(TAG, "FetchReelUrl error: ${data.sMsg}, shareID: ${data.sShareID}")
                    notifyError(data.sMsg)
                    return
                }
                val urls = arrayListOf<String>()
                // Null entries become empty strings rather than being skipped, so checkPhotoMeta
                // rejects the whole response instead of silently shortening the list.
                data.vctPlayUrls?.forEach {
                    val url = it?.sDownloadUrl ?: ""
                    urls.add(url)
                }
                val photoMeta = data.sPhotoMeta ?: ""
                val sizes = LongImageSizeUtils.getImageSize(photoMeta)
                if (checkPhotoMeta(urls, sizes)) {
                    LogUtil.i(TAG, "loadFromNet success, shareID: $shareID")
                    // The callback runs before caching, so a callback that throws prevents the
                    // entry from being stored.
                    callback.onSuccess(shareID, urls, sizes, false)
                    addToCache(shareID, urls, sizes)
                }  else {
                    notifyError("作品信息异常")
                }
            }

            override fun onError(errorMsg: String?, vararg extra: Any?) {
                notifyError(errorMsg)
            }

            private fun notifyError(s: String?) {
                callback.onError(s ?: "作品信息异常")
            }

        }, false)
    }

    /**
     * Valid only when every URL is non-empty and there is exactly one size per URL. For example, 3
     * URLs with 2 sizes fails.
     */
    private fun checkPhotoMeta(
            urlList: ArrayList<String>,
            photoSizeList: ArrayList<LongImageSize>
    ): Boolean {
        if (urlList.isEmpty()) {
            LogUtil.i(TAG, "checkPhotoMeta failed: UrlList is empty.")
            return false
        }
        urlList.forEach {
            if (TextUtils.isEmpty(it)) {
                LogUtil.i(TAG, "checkPhotoMeta failed: has empty url.")
                return false
            }
        }
        if (photoSizeList.isEmpty()) {
            LogUtil.i(TAG, "checkPhotoMeta failed: photoSizeList is empty.")
            return false
        }
        if(urlList.size != photoSizeList.size) {
            LogUtil.i(TAG, "checkReelData Invalid, list size don't match.")
            return false
        }
        LogUtil.i(TAG, "checkPhotoMeta success.")
        return true
    }

    private fun addToCache(
            shareID: String,
            urlList: ArrayList<String>,
            photoSizeList: ArrayList<LongImageSize>
    ) {
        val info = ReelInfo()
        info.cacheTime = System.currentTimeMillis()
        info.urlList = urlList
        info.photoSizeList = photoSizeList
        cache[shareID] = info
        LogUtil.i(TAG, "addToCache, info: $info")

        // Sweeping after each insert bounds the map to entries written within the last 40 minutes
        // plus any not yet read. Removing while iterating is allowed on ConcurrentHashMap.
        val current = System.currentTimeMillis()
        for(item in cache) {
            if (current - item.value.cacheTime > dropPeriod) {
                cache.remove(item.key)
            }
        }
}
}
