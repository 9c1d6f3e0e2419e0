package com.tencent.intoo.component.widget.image

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.support.annotation.ColorInt
import android.util.AttributeSet
import android.widget.ImageView
import com.tencent.intoo.component.res.R

class ImageMaskHelper(private val imageView: ImageView) {

    companion object {
        private const val DEFAULT_MASK_COLOR = "#08000000"
    }

    private var maskColor : ColorStateList? = null

    fun loadFromAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val a = imageView.context.obtainStyledAttributes(
                attrs,
                R.styleable.IntooImageView,
                defStyleAttr, 0
        )
        // An explicit iiv_mask_color wins over the default flag; with neither attribute set, the
        // mask color is 0.
        maskColor = if (a.hasValue(R.styleable.IntooImageView_iiv_mask_color)) {
            a.getColorStateList(R.styleable.IntooImageView_iiv_mask_color)
        } else {
            ColorStateList.valueOf(
                    if (a.getBoolean(R.styleable.IntooImageView_iiv_mask_color_default, false))
                        Color.parseColor(DEFAULT_MASK_COLOR)
                    else 0
            )
        }
        // The TypedArray must be recycled after the last read.
        a.recycle()
    }

    fun setMaskColor(colors: ColorStateList?) {
        // The new color only reaches the drawable on the next updateMask call.
        maskColor = colors
    }

    fun setMaskColor(@ColorInt color: Int) {
        setMaskColor(ColorStateList.valueOf(color))
    }

    fun updateMask(drawable: Drawable?) {
        drawable ?: return
        drawable.also {
            // Only a BitmapBorderDrawable, after unwrapping, takes the mask; any other drawable is
            // left untouched.
            when (val drawable = BitmapBorderDrawable.unwrap(it)) {
                is BitmapBorderDrawable -> {
                    drawable.setColor(maskColor)
                    imageView.invalidate()
                }
                else -> {
                    //Nothing to do
                }
            }
        }
    }
}
