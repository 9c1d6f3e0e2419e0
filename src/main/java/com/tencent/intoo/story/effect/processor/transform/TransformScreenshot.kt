/*
 * Holds a frame texture with its size and material; release frees only the texture, since the
 * other two are plain values.
 */
package com.tencent.intoo.story.effect.processor.transform

import android.util.Size
import com.tencent.intoo.component.globjects.core.Texture
import com.tencent.intoo.story.config.MaterialInfo

/**
 * The last frame shown before a transition (a copy the transform processor keeps), its size and
 * the material it showed: a transform that needs a screenshot starts from it. The effect that
 * takes it releases its texture.
 */
class TransformScreenshot(
    val texture: Texture,
    val size: Size,
    val material: MaterialInfo
) {
    fun release() {
        texture.release()
    }
}
