/*
 * Builds animators on a view's properties and returns them unstarted, so the caller starts them or
 * adds them to a larger set.
 */
package com.tencent.intoo.component.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * Ready-made view animations, to be started by the caller or played in a set.
 */
object ViewAnimators {

    @JvmStatic
    fun animateScale(view: View, from: Float, to: Float): Animator {
        val set = AnimatorSet()
        // Both axes get the same range, so the view keeps its proportions; scaling is about the
        // view's pivot, its centre unless changed.
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, from, to),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, from, to))
        return set
    }

    @JvmStatic
    fun animateAlpha(view: View, from: Float, to: Float): Animator {
        return ObjectAnimator.ofFloat(view, View.ALPHA, from, to)
    }
}
