package com.tencent.intoo.story.effect.resources

import android.graphics.Bitmap
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.story.config.MaterialInfo
import com.tencent.intoo.story.effect.processor.transform.loader.DiskLoader

class ImageResourceCache(
    material: MaterialInfo,
    private val diskLoader: DiskLoader
) : ResourceCache(material, false) {
    /**
     * Loaded once at construction. If this is null, from a failed load or after onRelease, it is
     * never reloaded, so nothing reaches the visitor.
     */
    private var bitmap: Bitmap? = diskLoader.loadBitmap(material.path)

    override fun onGlInit() {
        if (DEBUG) {
            LogUtil.d("ResourceCache", "ImageCache onGlInit >>> ${material.path}")
        }
    }

    override fun onGlRelease() {

    }

    /**
     * Shares a lock with onRelease so the bitmap can't be cleared between the null check and the
     * !! below.
     */
    @Synchronized
    override fun onGlUpdate(positionTimeMs: Long, visitor: ResourceVisitor) {
        if (bitmap == null) return
        if (bitmap!!.isRecycled) {
            if (DEBUG) {
                LogUtil.d("ResourceCache", "reload ${material.path}")
            }

            // A recycled bitmap can't be used, so it is read again from disk.
            bitmap = diskLoader.loadBitmap(material.path)
        }

        bitmap?.also {
            visitor.accept(it, isMutable)
        }
    }

    @Synchronized
    override fun onRelease() {
        if (DEBUG) {
            LogUtil.d("ResourceCache", "onGlRelease >>> ${material.path}")
        }
        bitmap = null
    }
}
