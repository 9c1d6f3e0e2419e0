/*
 * A mutable holder with public properties, each null or 0 until set; nothing here parses the
 * colour strings.
 */
package com.tencent.intoo.story.config

/**
 * How a lyric effect writes its lines (the appearance of a lyric package's style): the font id,
 * size and letter spacing, the text colour, shadow and stroke (colours as "RGB", "RRGGBB" or
 * "RRGGBBAA" hex strings), a second shadow for effects that draw a second paint, and the colour
 * the effect's shader tints the lines with.
 */
class LyricAppearance {
    /**
     * The font id, or null when none is set.
     */
    var font: Int? = null
    var textSize: Float = 0f
    var textSpacing: Int = 0
    var textColor: String? = null
    var color: String? = null
    var shadowColor: String? = null
    var shadowOffset: Float = 0f
    var shadowBlurRadius: Float = 0f
    var strokeColor: String? = null
    var strokeWidth: Float = 0f
    var textColor2: String? = null
    var shadowColor2: String? = null
    var shadowOffset2: Float = 0f
    var shadowBlurRadius2: Float = 0f

    /**
     * Prints shadow as colour/offset/radius and stroke as colour/width; it leaves out color and
     * the second shadow.
     */
    override fun toString(): String {
        return "LyricAppearance(font=$font, textSize=$textSize, textSpacing=$textSpacing, textColor=$textColor, " +
                "shadow=$shadowColor/$shadowOffset/$shadowBlurRadius, stroke=$strokeColor/$strokeWidth, textColor2=$textColor2)"
    }
}
