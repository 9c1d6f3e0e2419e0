/*
 * Clears the video proxy's cached files from the folder FileUtil reports.
 */
package com.tencent.intoo.module.videoplayer.cache

import com.tencent.intoo.component.utils.FileUtil
import java.io.File

/**
 * The player's video cache: the files the video proxy keeps in the video cache folder.
 */
object VideoCacheManager {

    class CacheStore(private val dir: String) {
        /** Deletes every cached video. */
        fun clearAll() {
            // A missing folder makes listFiles return null, and nothing is deleted.
            File(dir).listFiles()?.forEach { FileUtil.deleteRecursively(it) }
        }
    }

    /**
     * Each read builds a new CacheStore on the folder's current path.
     */
    val cacheStore: CacheStore
        get() = CacheStore(FileUtil.getVideoCacheDir())
}
