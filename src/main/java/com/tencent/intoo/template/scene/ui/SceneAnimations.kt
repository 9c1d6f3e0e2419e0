/*
 * Builds each view's animation separately and starts it at once, spacing the starts by
 * startOffset. The overloads differ only in whether a gap is given; a gap of zero makes all views
 * animate together.
 */
package com.tencent.intoo.template.scene.ui

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation

/**
 * The scene bar's appear animation: a view fades in while rising from a little below its place.
 * Several views appear one after another, each [gap] ms after the one before; the animation handed
 * back is the last view's, whose end is the end of the whole run.
 */
object SceneAnimations {

    @JvmStatic
    fun createAnimation(duration: Long, startOffset: Long): Animation {
        // Passing true makes the set's interpolator drive both the fade and the move.
        val set = AnimationSet(true)
        set.addAnimation(AlphaAnimation(0f, 1f))
        set.addAnimation(TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0.3f, Animation.RELATIVE_TO_SELF, 0f))
        set.interpolator = DecelerateInterpolator()
        set.duration = duration
        set.startOffset = startOffset
        return set
    }

    @JvmStatic
    fun animate(duration: Long, vararg views: View): Animation = animateViews(duration, 0, *views)

    @JvmStatic
    fun animate(duration: Long, gap: Int, vararg views: View): Animation = animateViews(duration, gap, *views)

    @JvmStatic
    fun animateViews(delay: Long, gap: Int, vararg views: View): Animation {
        // With no views, this unstarted animation is the one returned.
        var last: Animation = createAnimation(delay, 0)
        views.forEachIndexed { index, view ->
            val animation = createAnimation(delay, (index * gap).toLong())
            view.startAnimation(animation)
            last = animation
        }
        return last
    }
}

/**
 * Takes an array instead of varargs and spreads it into the object's method.
 */
fun animateViews(delay: Long, gap: Int, views: Array<out View>): Animation =
    SceneAnimations.animateViews(delay, gap, *views)
