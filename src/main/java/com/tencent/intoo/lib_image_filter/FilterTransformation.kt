/*
 * Plugs the split filter into Glide's transformation chain. The filter is held weakly, and cache
 * keys and equality depend only on the entry's filterId.
 */
package com.tencent.intoo.lib_image_filter

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.tencent.intoo.story.kit.FilterEntry
import java.lang.ref.WeakReference
import java.security.MessageDigest

/**
 * Glide's step that runs a loaded picture through the split filter with the chosen filter entry;
 * a released filter leaves the picture as it is.
 */
class FilterTransformation(private val filterRef: WeakReference<BitmapSplitFilter>, private val entry: FilterEntry) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Once the filter has been collected, the bitmap goes back unchanged and the load still
        // completes.
        return filterRef.get()?.filter(toTransform, entry) ?: toTransform
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The filterId alone makes the disk cache key, so entries sharing an id share cached
        // results; equals and hashCode below match it.
        messageDigest.update("FilterTransformation:${entry.filterId}".toByteArray())
    }

    override fun equals(other: Any?) = other is FilterTransformation && other.entry.filterId == entry.filterId

    override fun hashCode() = entry.filterId.hashCode()
}
