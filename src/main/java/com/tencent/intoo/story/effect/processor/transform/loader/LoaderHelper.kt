/*
 * Shares fixed loader settings through static accessors, and computes the sample size for
 * decoding.
 */
package com.tencent.intoo.story.effect.processor.transform.loader

import java.util.concurrent.atomic.AtomicInteger

/** What the loaders share: the log tag, the debug switch, the counter that numbers preloaders. */
object LoaderHelper {
    /**
     * Starts at 0 and is the same object for every caller of idCounter.
     */
    private val idCounter = AtomicInteger(0)

    @JvmStatic
    fun idCounter(): AtomicInteger = idCounter

    @JvmStatic
    fun tag(): String = "PreLoader"

    @JvmStatic
    fun isDebug(): Boolean = false
}

/**
 * The largest power of two to divide an image of [width] x [height] by so that it fits in
 * [maxWidth] x [maxHeight] (a bound of 0 or less leaves that side free; both free gives 1).
 */
internal fun calculateInSampleSize(width: Int, height: Int, maxWidth: Int, maxHeight: Int): Int {
    var inSampleSize = 1
    if (width <= 0 || height <= 0) {
        return inSampleSize
    }
    // Doubles while a bounded side still exceeds its limit. For example, 3000 x 1000 within 2048 x
    // 2048 gives 2; 4097 also stops at 2, since 4097 / 2 = 2048 and the test is strict.
    while ((maxWidth > 0 && width / inSampleSize > maxWidth) ||
        (maxHeight > 0 && height / inSampleSize > maxHeight)) {
        inSampleSize *= 2
    }
    return inSampleSize
}
