package com.tencent.intoo.component.widget.animation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringConfig
import com.facebook.rebound.SpringSystem
import com.tencent.intoo.component.main.R

/**
 * Draws one of two drawables centred in the view, scaled by a spring. Index 0 is the off drawable
 * and index 1 the on drawable.
 */
class ScaleImageButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private var halfWidth = 0
    private var halfHeight = 0
    private val rect = Rect()
    var drawables: Array<Drawable?> = arrayOfNulls(2)

    private var currentPercent = 1f
    private var currentDrawable: Drawable? = null
    private val springConfig = SpringConfig(500.0, 25.0)
    private val spring : Spring = SpringSystem.create().createSpring().apply {
        setSpringConfig(this@ScaleImageButton.springConfig)
        addListener(object : SimpleSpringListener() {

            override fun onSpringUpdate(spring: Spring?) {
                // Maps the spring progress 0..1 to a scale of 0.2..1
                val value = spring!!.currentValue.toFloat() * 0.8f + 0.2f
                currentPercent = value
                scaleRect(currentPercent)
                postInvalidate()
            }
        })
    }

    var state: Int = 0
        private set

    init {
        val array = context.obtainStyledAttributes(attrs,
                R.styleable.ScaleImageButton, 0, defStyleAttr)
        val offDrawable = array.getDrawable(R.styleable.ScaleImageButton_offDrawable)
        val onDrawable = array.getDrawable(R.styleable.ScaleImageButton_onDrawable)
        state = array.getInt(R.styleable.ScaleImageButton_state, 0)
        array.recycle()
        drawables[0] = offDrawable
        drawables[1] = onDrawable
        // Any nonzero state read from XML shows the on drawable. setStateWithAnim instead finds
        // nothing to draw for a state of 2 or more.
        currentDrawable = if (state == 0) offDrawable else onDrawable
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val draw = currentDrawable

        var width = draw?.intrinsicWidth ?: 0
        var height = draw?.intrinsicHeight ?: 0
        if (draw != null) {
            // Half sizes come from the drawable's intrinsic size, not the measured size. For
            // example, a 48 px drawable at scale 0.5 gets rect -12..12.
            halfWidth = draw.intrinsicWidth / 2
            halfHeight = draw.intrinsicHeight / 2
            scaleRect(currentPercent)
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))

    }

    override fun onDraw(canvas: Canvas) {
        // The rect is centred on the origin, so this translation places the drawable at the view's
        // centre.
        canvas?.translate(width / 2f, height / 2f)
        val current = currentDrawable
        current?.alpha = 255
        current?.bounds = rect
        current?.draw(canvas)
    }

    private fun scaleRect(percent: Float) {
        val halfW = (halfWidth * percent).toInt()
        val halfH = (halfHeight * percent).toInt()
        rect.set(-halfW, -halfH, halfW, halfH)
    }

    fun setOn(on: Boolean, withAnim: Boolean) {
        setStateWithAnim(if (on) 1 else 0, withAnim)
    }

    fun setStateWithAnim(state: Int, withAnim: Boolean) {
        this.state = state
        // A state with no matching drawable leaves nothing to draw and measures as 0 by 0 unless
        // the spec forces a size.
        currentDrawable = if (state < drawables.size) drawables[state] else null
        if (withAnim) {
            // Restarting from 0 makes every animated change grow from 20% to full size.
            spring.setCurrentValue(0.0)
            spring.setEndValue(1.0)
        }
        // The new drawable may have another intrinsic size, so onMeasure must recompute the half
        // sizes and rect.
        requestLayout()
    }

    companion object
}
