package com.tencent.intoo.analyse.scanner.cache

import android.graphics.Bitmap
import android.graphics.Rect
import com.tencent.component.cache.common.LruCache
import com.tencent.component.utils.LogUtil

/**
 * Memory cache of cover bitmaps, sized in KB and backed by CoverDiskCache; mMap keeps path and
 * duration per key, guarded by this.
 */
class CoverLruCache : LruCache<String, Bitmap>(CoverLruCache.cacheSize) {
    private val mMap = HashMap<String, CoverCacheEntry>()

    companion object {
        private val sInstance by lazy { CoverLruCache() }
        private val maxMemoryKb = (Runtime.getRuntime().maxMemory() / 1024).toInt()
        // One eighth of the heap limit in KB, e.g. a 256 MB heap gives 32768 KB.
        private val cacheSize = maxMemoryKb / 8 // 1/8 for cover
        fun getInstance() = sInstance
    }

    init {
        LogUtil.d("CoverLRU", "() >>> cacheSize:$cacheSize")
    }

    override fun sizeOf(key: String?, value: Bitmap?): Int {
        // Sizes are in KB to match cacheSize, so bitmaps under 1 KB count as zero.
        return (value?.byteCount ?: 0) / 1024
    }

    fun getCover(path: String?, size: Rect?, orientation: Int): CoverCacheEntry? {
        if (path == null) return null

        val coverKey = formatCoverKey(path, size, orientation)

        var bmp = get(coverKey)//LRU对象缓存中取
        // A recycled bitmap cannot be drawn, so it is treated as a miss and the stale slot is
        // overwritten before the disk lookup.
        if (bmp != null && bmp.isRecycled) {
            bmp = null
            put(coverKey, bmp)//手动同步
        }
        if (bmp == null) {
            bmp = CoverDiskCache.getInstance().restore(coverKey)//文件缓存中取
            bmp?.let { put(coverKey, it) }//文件缓存中取到后手动同步回LRU对象缓存
        }

        // A bitmap alone is not enough; without a mMap entry from putCover the result is null.
        bmp?.let {
            //找出原始路径和duration
            synchronized(this) {
                if (mMap.containsKey(coverKey)) {
                    mMap[coverKey]?.let {
                        val key = formatCoverKey(it.path, size, orientation)
                        return CoverCacheEntry(key, it.duration, bmp)
                    }
                }
            }
        }

        return null
    }

    fun putCover(videoInfo: CoverCacheEntry, size: Rect?, orientation: Int) {
        val key = formatCoverKey(videoInfo.path, size, orientation)
        synchronized(this) {
            // The first entry for a key wins and holds no bitmap, so mMap never pins bitmaps
            // outside the LRU limit.
            if (!mMap.containsKey(key)) mMap[key] = CoverCacheEntry(videoInfo.path, videoInfo.duration, null)
        }
        videoInfo.bitmap?.let {
            if (null == get(key)) {//优先判断LRU缓存
                put(key, it)
            }
            CoverDiskCache.getInstance().save(key, it)//完成文件缓存
        }
    }

    fun clearCache() {
        // A target below zero evicts every entry.
        trimToSize(-1)
        LogUtil.d("CoverLRU", "clearCache() >>> ")
    }
}
