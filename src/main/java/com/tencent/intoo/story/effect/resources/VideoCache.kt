package com.tencent.intoo.story.effect.resources

import android.util.Size
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.codec.VideoFrameProvider
import com.tencent.intoo.component.globjects.core.Texture
import com.tencent.intoo.story.config.MaterialInfo

/**
 * Frames are decoded into the supplied texture, so this cache owns that texture and releases it in
 * onGlRelease; the decoder is released separately in onRelease.
 */
internal class VideoCache(material: MaterialInfo, private val texture: Texture, errorListener: VideoFrameProvider.OnErrorListener)
    : ResourceCache(material = material, isMutable = true) {
    private val decoder: VideoFrameProvider = VideoFrameProvider(material.path, texture.textureId, errorListener).apply {
        prepare()
    }

    val isValid: Boolean
        get() = decoder.isValid()

    override fun onGlInit() {
        if (LogSwitch.isLoggable()) {
            LogUtil.d("ResourceCache", "VideoCache onGlInit >>> " + material.path)
        }
    }

    override fun onGlUpdate(positionTimeMs: Long, visitor: ResourceVisitor) {
        // An invalid decoder skips the frame entirely.
        if (!decoder.isValid()) {
            return
        }
        // Nothing is drawn until the decoder reports a frame size.
        decoder.size?.apply {
            // Negative positions are clamped to zero so the decoder is never asked for a frame
            // before the start.
            val requestTimeMs = maxOf(0L, positionTimeMs)
            decoder.update(requestTimeMs)
            visitor.accept(decoder.surfaceTextureTransform, texture, this, isMutable)
        }
    }

    override fun onGlRelease() {
        if (LogSwitch.isLoggable()) {
            LogUtil.d("ResourceCache", "onGlRelease " + material.path)
        }
        texture.release()
    }

    override fun onRelease() {
        decoder.release()
    }
}
