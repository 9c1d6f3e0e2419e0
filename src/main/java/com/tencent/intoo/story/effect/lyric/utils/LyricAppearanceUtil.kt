package com.tencent.intoo.story.effect.lyric.utils

import android.graphics.Color
import android.graphics.Typeface
import android.support.annotation.ColorInt
import android.util.LruCache
import com.velnera.mixlayout.ETFont
import com.velnera.mixlayout.ETYT
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.story.config.LyricAppearance

/**
 * Holds at most 4 typefaces and evicts the least recently used one.
 */
private val sDynamicTypefaceCache: LruCache<String, Typeface> by lazy { LruCache<String, Typeface>(4) }

// 将 config 转换成 textPaint
internal val LyricAppearance.textPaint: ETFont
    get() {
        LogUtil.i("LyricAppearanceUtil", "config textPaint: $this")
        val fontName = this.font?.toString() ?: ETYT.NORMAL_FONT
        val textColor = this.textColor.parseRGBAColor()
        val textSize = this.textSize
        val textSpacing = this.textSpacing
        val shadowColor = this.shadowColor.parseRGBAColor()
        val shadowOffset = this.shadowOffset
        val shadowBlur = this.shadowBlurRadius
        val strokeColor = this.strokeColor.parseRGBAColor()
        val strokeWidth = this.strokeWidth
        return createETFont(
            textColor,
            textSize,
            textSpacing,
            fontName,
            shadowColor,
            shadowOffset,
            shadowBlur,
            strokeWidth.toInt(),
            strokeColor
        )
    }

internal val LyricAppearance.textPaint2: ETFont?
    get() {
        val hasPaint2 = this.textColor2?.isNotBlank()
        LogUtil.i("LyricAppearanceUtil", "config textPaint2, hasPaint2: $hasPaint2")
        val fontName = this.font?.toString() ?: ETYT.NORMAL_FONT
        // Null textColor2 gives a null hasPaint2, so this comparison is false and the result is
        // null.
        return if (hasPaint2 == true) {
            // The stroke still comes from the primary fields, and the fill and shadow use the
            // second set.
            val textColor = this.textColor2.parseRGBAColor()
            val textSize = this.textSize
            val textSpacing = this.textSpacing
            val shadowColor = this.shadowColor2.parseRGBAColor()
            val shadowOffset = this.shadowOffset2
            val shadowBlur = this.shadowBlurRadius2
            val strokeColor = this.strokeColor.parseRGBAColor()
            val strokeWidth = this.strokeWidth
            createETFont(
                textColor,
                textSize,
                textSpacing,
                fontName,
                shadowColor,
                shadowOffset,
                shadowBlur,
                strokeWidth.toInt(),
                strokeColor
            )
        } else {
            null
        }
    }

internal fun createETFont(
    @ColorInt textColor: Int,
    textSize: Float,
    textSpacing: Int,
    fontName: String,
    @ColorInt shadowColor: Int,
    shadowOffset: Float,
    shadowBlurRadius: Float,
    strokeWidth: Int,
    @ColorInt strokeColor: Int
): ETFont {
    val tf = ETYT.instance.createETFont(fontName, textSize)
    tf.setColor(textColor)
    tf.textSpacing = textSpacing
    // Shadow is switched on only by a non-zero offset, so blur and color alone have no effect.
    val isShadow: Boolean = shadowOffset != 0.0f
    tf.setShadow(
        isShadow,
        shadowColor,
        0,
        shadowOffset.toInt(),
        shadowBlurRadius.toInt()
    )
    // Only a positive stroke width enables the border, so zero or negative widths turn it off.
    val isBorder: Boolean = strokeWidth > 0
    tf.setCrochet(
        isBorder,
        strokeColor,
        strokeWidth
    )
    LogUtil.d("LyricAppearanceUtil", "createETFont info: $tf")
    return ETFont.createFont(tf)
}

// Parses an "RGB" / "RRGGBB" / "RRGGBBAA" hex string into an ARGB color int; falls back to white
fun String?.parseRGBAColor(): Int {
    return if (this != null) {
        try {
            val color = this
                .replace("#", "")
                .let {
                    when (it.length) {
                        // Each shorthand digit is doubled and full alpha is appended, so "F0A"
                        // becomes "FF00AAFF".
                        3 -> "${it[0]}${it[0]}${it[1]}${it[1]}${it[2]}${it[2]}FF"
                        // Six hex digits get opaque alpha "FF" appended so that the byte swap
                        // below always sees an alpha byte.
                        6 -> "${it}FF"
                        else -> it
                    }
                }
                .toUpperCase()
                .toLong(radix = 16)
            (((color and 255) shl 24) or (color ushr 8)).toInt()
        } catch (e: Exception) {
            LogUtil.w("LyricAppearanceUtil", "invalid color string: $this", e)
            // Any unparsable string, including a blank one, falls back to opaque white rather than
            // throwing.
            Color.parseColor("#ffffffff")
        }
    } else {
        Color.parseColor("#ffffffff")
    }
}
