package com.tencent.intoo.component.widget.image

import android.content.Context
import android.graphics.drawable.Drawable
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.imagepipeline.drawable.DrawableFactory
import com.facebook.imagepipeline.image.CloseableImage

/**
 * Wraps Fresco's animated drawable factory so that animations are played through
 * ReverseAnimatedDrawable.
 */
class ReverseDrawableFactory : DrawableFactory {

    private val factory: DrawableFactory?

    constructor(context: Context) {
        factory = Fresco.getImagePipelineFactory().getAnimatedDrawableFactory(context)
    }

    override fun createDrawable(image: CloseableImage?): Drawable? {
        val realDrawable = factory?.createDrawable(image)
        // Non-animated results, including null, are passed through unchanged.
        if (realDrawable !is AnimatedDrawable2) {
            return realDrawable
        }
        return ReverseAnimatedDrawable(realDrawable.animationBackend)
    }

    override fun supportsImageType(image: CloseableImage?): Boolean {
        // Reports no support when Fresco provides no animated factory.
        return factory?.supportsImageType(image) ?: false
    }
}
