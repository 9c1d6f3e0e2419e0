package com.tencent.intoo.story.effect.transform.infoword

import android.graphics.Bitmap
import android.text.TextPaint
import com.velnera.mixlayout.ETFont
import com.velnera.mixlayout.ETYT
import kotlin.math.ceil
import kotlin.math.floor

abstract class BaseText(var text: String, paint: ETFont) {

    val font: ETFont = paint

    // Falls back to the default text metrics when the font engine has none for this font
    val fontMetrics = ETYT.instance.getFontMetrics(font) ?: TextPaint().fontMetrics

    /**
     * Integer division drops half a pixel of an odd crochet width: ascent -30.4 and crochet width
     * 5 give -31 - 2 = -33.
     */
    val fontTop: Int = floor(fontMetrics.ascent).toInt() - font.getCrochetWidth() / 2
    /**
     * Without a positive crochet width, the bottom is one and a half descents, rounded up: descent
     * 7 gives 11.
     */
    val fontBottom: Int = if (font.hasCrochet() && font.getCrochetWidth() > 0) {
        ceil(fontMetrics.descent + font.getCrochetWidth() / 2).toInt()
    } else {
        ceil(1.5 * fontMetrics.descent).toInt()
    }

    protected var mLeft: Int = 0

    protected var mTop: Int = 0

    protected var mRight: Int = 0

    protected var mBottom: Int = 0

    protected var offsetX: Int = 0
        private set

    var offsetY = 0
        private set

    fun setOffsetXY(x: Float, y: Float) {
        this.offsetX = x.toInt()
        this.offsetY = y.toInt()
    }

    abstract val width: Float

    abstract val height: Float

    abstract val baseLineOffset: Float

    /**
     * The Y offset is used only when the X offset is zero.
     */
    val shadowWidth: Int
        get() = if (font.mShadowOffsetX != 0) {
            font.mShadowOffsetX
        } else {
            font.mShadowOffsetY
        }

    abstract fun drawFont(bitmap: Bitmap, bitmapOffsetX: Int, bitmapOffsetY: Int)

    abstract fun getCharWidth(index: Int): Int
    abstract val wordWidthList: ArrayList<Int>
}
