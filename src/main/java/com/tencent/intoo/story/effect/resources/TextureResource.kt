package com.tencent.intoo.story.effect.resources

import android.util.Size
import com.tencent.intoo.component.globjects.core.Texture

/**
 * A material's picture ready for a transform: the texture it was drawn into and the size of the
 * part drawn (the texture may be larger when it is reused for a smaller frame).
 */
data class TextureResource(
    val texture: Texture,
    val size: Size
) {
    /** Width over height, as the transform's ratio uniforms take it; 0 for an empty picture. */
    val aspectRatio: Float
        get() = if (size.height == 0) 0f else size.width / size.height.toFloat()

    /** A texture with something drawn in it. */
    fun isValid(): Boolean = texture.isValid() && size.width > 0 && size.height > 0
}
