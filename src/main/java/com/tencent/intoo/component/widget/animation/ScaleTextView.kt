package com.tencent.intoo.component.widget.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringConfig
import com.facebook.rebound.SpringSystem

/**
 * TextView that pops in by spring scale and can then fade out, notifying the listener when
 * finished.
 */
open class ScaleTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TextView(context, attrs, defStyleAttr) {
    private var isRunningAnim: Boolean = false
    private var startAlphaAnim : Boolean = false
    var currState : Boolean = false

    private var listener : AnimatorListener? = null

    private val springConfig = SpringConfig(500.0, 25.0)
    private val spring : Spring = SpringSystem.create().createSpring().apply {
        setSpringConfig(this@ScaleTextView.springConfig)
        addListener(object : SimpleSpringListener() {

            override fun onSpringUpdate(spring: Spring?) {
                val percent = spring!!.currentValue.toFloat() * 0.8f + 0.2f
                // Alpha is reset on each frame so a fade from an earlier change cannot hide the
                // pop.
                alpha = 1f
                scaleX = percent
                scaleY = percent
                postInvalidate()
            }

            // With runAnim, the listener waits for the fade (500 ms delay plus 300 ms). Otherwise
            // it is called as soon as the spring settles.
            override fun onSpringAtRest(spring: Spring?) {
                if (isRunningAnim) {
                    alphaAnim.start()
                } else {
                    startAlphaAnim = false
                    listener?.onAnimatorEnd()
                }
            }
        })
    }

    private val alphaAnim = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).apply {
        duration = 300
        startDelay = 500
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                startAlphaAnim = false
                listener?.onAnimatorEnd()
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
    }

    fun isStartAlphaAnim() : Boolean {
        return startAlphaAnim
    }

    fun setListener(listener : AnimatorListener?) {
        this.listener = listener
    }

    interface AnimatorListener {
        fun onAnimatorEnd()
    }

    fun applyState(state: Boolean, withAnim: Boolean, runAnim : Boolean) {
        // Repeating the current state does nothing, so no animation runs and the listener is not
        // called.
        if (currState == state) {
            return
        }
        currState = state
        isRunningAnim = runAnim
        // Without animation, the on state hides the text and the off state shows it.
        alpha = if (currState) 0f else 1f

        if (withAnim) {
            alpha = 1f
            startAlphaAnim = true
            spring.setCurrentValue(0.0)
            spring.setEndValue(1.0)
        }
        postInvalidate()
    }

    open fun setState(state: Boolean) {
        applyState(state, false, false)
    }

}
