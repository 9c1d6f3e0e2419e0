/*
 * Switches the view's typeface through a FontHelper of its own: setFontEnable(true) hands the
 * helper DIN's id from FontType, which is 1, and false asks it for the normal font, so the font
 * changes only when that method is called.
 */
package com.tencent.karaoke.ui.widget.fonts

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet

/**
 * A TextView that shows its text in the DIN font while the font is enabled, and in the system
 * font otherwise.
 */
open class FontTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * One helper per view, created with it and never shared with other views.
     */
    private val fontHelper = FontHelper()

    fun setFontEnable(enable: Boolean) {
        if (enable) {
            fontHelper.applyFont(this, FontType.DIN.type())
        } else {
            fontHelper.applyFontNormal(this)
        }
    }
}
