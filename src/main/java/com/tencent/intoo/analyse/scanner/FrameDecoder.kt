/*
 * Both image paths subsample while decoding, then hand the bitmap to CoverUtils.resizeCoverBitmap
 * with the target rect and orientation. Video frames go straight to CoverUtils.softDecode.
 */
package com.tencent.intoo.analyse.scanner

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.util.Size

/** Decodes a cover: an image file down to the asked size, or a video's frame at a time. */
class FrameDecoder {
    fun decodeImage(path: String, size: Rect?, orientation: Int): Bitmap? {
        // A null size passes 0 by 0, which turns off subsampling and decodes at full size.
        val bmp = decodeSampled(path, size?.width() ?: 0, size?.height() ?: 0, null) ?: return null
        return CoverUtils.resizeCoverBitmap(bmp, size, orientation)
    }

    fun decodeImageSmartly(path: String, targetSize: Size, orientation: Int, inBitmap: Bitmap?): Bitmap? {
        val bmp = decodeSampled(path, targetSize.width, targetSize.height, inBitmap) ?: return null
        return CoverUtils.resizeCoverBitmap(bmp, Rect(0, 0, targetSize.width, targetSize.height), orientation)
    }

    /**
     * timeUs / 1000 turns microseconds into milliseconds, so 2,500,000 becomes 2500. A null size
     * becomes an empty Rect.
     */
    fun decodeVideoFrame(path: String, timeUs: Long, size: Rect?): Bitmap? =
        CoverUtils.softDecode(path, timeUs / 1000, size ?: Rect())

    private fun decodeSampled(path: String, width: Int, height: Int, inBitmap: Bitmap?): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        // Doubles the sample while both halved sides still reach the target. For 4000x3000 down to
        // 1000x750, it goes 1, 2, 4 and stops before 8, so the decode is about 1000x750.
        while (width > 0 && height > 0 && bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
            sample *= 2
        }
        return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply {
            inSampleSize = sample
            // inMutable keeps the result usable as a later inBitmap.
            inMutable = true
            this.inBitmap = inBitmap
        })
    }
}
