package com.tencent.intoo.story.effect.filters

import com.tencent.intoo.component.globjects.core.Texture
import com.tencent.intoo.component.globjects.core.math.AspectScale
import com.tencent.intoo.component.globjects.core.math.Vector3

/**
 * Shader filter grading an input texture through a LUT texture, adding a vignette, blended back by
 * intensity.
 */
abstract class ImageFilterBase(vertexSrc: String, fragmentSrc: String) : EffectFilter(vertexSrc, fragmentSrc) {

    abstract fun setVignette(center: AspectScale, color: Vector3, start: Float, end: Float)

    abstract fun setLutTexture(lut: Texture)

    abstract fun setInputTexture(input: Texture, width: Int, height: Int)

    abstract fun setIntensity(intensityValue: Int)
}
