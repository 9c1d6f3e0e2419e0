package com.tencent.intoo.module.videoplayer.cache

import android.text.TextUtils
import java.io.File
import kotlin.LazyThreadSafetyMode

class VideoFileCacheManager private constructor() {
    val TAG = "SongDownloadManager"

    /*
     * 文件缓存  key为shareId，值为本地缓存路径
     */
    val videCacheMap: HashMap<String, String> = HashMap()

    /**
     * Overwrites any earlier path for the same shareId.
     */
    fun addFileCache(shareId: String, filePath: String) {
        videCacheMap[shareId] = filePath
    }

    /**
     * Returns the cached path only if it is non-empty and the file still exists; otherwise the
     * stale entry is removed, so a later call misses without checking the disk again.
     */
    fun getFileCache(shareId: String): String? =
        videCacheMap[shareId]?.run {
            when {
                TextUtils.isEmpty(this) -> null.also {
                    videCacheMap.remove(shareId)
                }
                !File(this).exists() -> null.also {
                    videCacheMap.remove(shareId)
                }
                else -> this
            }
        }


    companion object {
        /**
         * Created on first access under a lock, so all callers share one instance.
         */
        val instance: VideoFileCacheManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            VideoFileCacheManager()
        }
    }
}
