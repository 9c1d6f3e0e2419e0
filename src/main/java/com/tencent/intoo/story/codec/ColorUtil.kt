/*
 * Splits a packed colour into the float channels shaders take.
 */
package com.tencent.intoo.story.codec

/**
 * The channels of a packed RGB colour (0xRRGGBB, as a theme's filter gives its vignette colour)
 * as the shaders take them, in [0, 1].
 */
object ColorUtil {
    /**
     * Shift, mask the low byte, then scale: 0xFF8000 gives red 1.0, green 128/255 ≈ 0.502 and blue
     * 0.0; any alpha byte above is dropped.
     */
    @JvmStatic
    fun toRed(color: Int): Float = (color shr 16 and 0xff) / 255f

    @JvmStatic
    fun toGreen(color: Int): Float = (color shr 8 and 0xff) / 255f

    @JvmStatic
    fun toBlue(color: Int): Float = (color and 0xff) / 255f
}
