package com.tencent.intoo.analyse.scanner.cache

import android.graphics.Bitmap

/**
 * One cover in the cover caches: the source path, the frame's time in the video, and the bitmap
 * (null where only the path and time are kept).
 */
data class CoverCacheEntry(val path: String, val duration: Long, val bitmap: Bitmap?)
