/*
 * Loads a file in two decodes: a bounds-only pass picks a power-of-two sample size, then the real
 * decode runs. The result passes through applyScaleAndRotationTo with the file's rotation and,
 * when the cache is on, is stored by path. loadToTexture goes through loadBitmap, so it shares the
 * cache and throws the same way.
 */
package com.tencent.intoo.story.effect.processor.transform.loader

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache
import android.util.Size
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.globjects.core.Texture
import java.io.File

/**
 * Reads image files (materials, auxiliary textures, luts) into bitmaps or textures: decoded at a
 * power-of-two fraction of their size to fit [maxWidth] x [maxHeight] (0 and 0 keep the full
 * size) and turned upright by their EXIF orientation. With [enableCache] the decoded bitmaps are
 * kept by path (up to an eighth of the heap) and handed out again until recycled.
 */
class DiskLoader(
    private val maxWidth: Int = 2048,
    private val maxHeight: Int = 2048,
    private val enableCache: Boolean = false
) {
    private val cache: LruCache<String, Bitmap>? = if (enableCache) {
        // sizeOf counts bytes, so the limit is an eighth of the heap in bytes; a 256 MB heap
        // allows 32 MB of bitmaps.
        object : LruCache<String, Bitmap>((Runtime.getRuntime().maxMemory() / 8).toInt()) {
            override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
        }
    } else {
        null
    }

    /** Throws [IllegalArgumentException] when the file can't be decoded (as [AssetLoader] does). */
    fun loadBitmap(path: String): Bitmap {
        cache?.get(path)?.let {
            // Cached bitmaps are handed out shared, so one that any holder recycled is dropped
            // here and decoded again.
            if (!it.isRecycled) return it
            cache.remove(path)
        }
        val options = BitmapFactory.Options()
        if (maxWidth > 0 || maxHeight > 0) {
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)
            // An unreadable file leaves outWidth at -1, which gives a sample size of 1. A 5000 x
            // 3000 image with both limits at 2048 gets 4 and decodes at 1250 x 750.
            options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, maxWidth, maxHeight)
        }
        options.inJustDecodeBounds = false
        val decoded = BitmapFactory.decodeFile(path, options) ?: run {
            val msg = "can not load file:$path to bitmap, exist: ${File(path).exists()}"
            LogUtil.i("DiskLoader", msg)
            throw IllegalArgumentException(msg)
        }
        // inSampleSize has already cut the size, so the scale is 1.
        val bitmap = applyScaleAndRotationTo(decoded, 1f, rotationDegreeOfImage(path))
        cache?.put(path, bitmap)
        return bitmap
    }

    /** Uploads the image at [path] into [toTexture]; gives the uploaded size. */
    fun loadToTexture(toTexture: Texture, path: String): Size {
        val bitmap = loadBitmap(path)
        toTexture.uploadBitmap(bitmap)
        return Size(bitmap.width, bitmap.height)
    }
}
