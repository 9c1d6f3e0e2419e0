package com.tencent.intoo.picture

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation

// Slides the view vertically in or out while fading it; atTop picks the top edge instead of the bottom one.
private fun View.setVisibilityWithAnimation(visible: Boolean, atTop: Boolean, animationListener: Animation.AnimationListener? = null) {
    if (visible) {
        // Only starts when the view is not already VISIBLE, so repeated show calls don't restart
        // the slide.
        if (this.visibility != View.VISIBLE) {
            // RELATIVE_TO_SELF makes 1.0 one full view height, so the view enters from one height
            // above (atTop) or below and ends in place.
            val translateAnimation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, if (atTop) -1.0f else 1.0f, Animation.RELATIVE_TO_SELF, 0f)
            translateAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {
                    animationListener?.onAnimationRepeat(animation)
                }

                override fun onAnimationEnd(animation: Animation) {
                    this@setVisibilityWithAnimation.visibility = View.VISIBLE
                    animationListener?.onAnimationEnd(animation)
                }

                override fun onAnimationStart(animation: Animation) {
                    // Made visible at start so the view is drawn while it slides in.
                    this@setVisibilityWithAnimation.visibility = View.VISIBLE
                    animationListener?.onAnimationStart(animation)
                }
            })
            val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
            // The set's 300 ms duration applies to both children, so slide and fade run in step.
            AnimationSet(true).apply {
                addAnimation(translateAnimation)
                addAnimation(alphaAnimation)
                duration = 300
                this@setVisibilityWithAnimation.startAnimation(this)
            }
        }
    } else {
        // Only a VISIBLE view is hidden; INVISIBLE or GONE views are left as they are.
        if (this.visibility == View.VISIBLE) {
            val translateAnimation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, if (atTop) -1.0f else 1.0f)
            translateAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {
                    animationListener?.onAnimationRepeat(animation)
                }

                override fun onAnimationEnd(animation: Animation) {
                    // INVISIBLE rather than GONE keeps the view's layout space after it slides
                    // out.
                    this@setVisibilityWithAnimation.visibility = View.INVISIBLE
                    animationListener?.onAnimationEnd(animation)
                }

                override fun onAnimationStart(animation: Animation) {
                    this@setVisibilityWithAnimation.visibility = View.VISIBLE
                    animationListener?.onAnimationStart(animation)
                }
            })
            val alphaAnimation = AlphaAnimation(1.0f, 0.0f)
            AnimationSet(true).apply {
                addAnimation(alphaAnimation)
                addAnimation(translateAnimation)
                duration = 300
                this@setVisibilityWithAnimation.startAnimation(this)
            }
        }
    }
}

/** The page's form of [setVisibilityWithAnimation]: shows or hides [view] with a slide from the top or bottom edge. */
fun setAnimatedVisibility(view: View, visible: Boolean, atTop: Boolean) {
    view.setVisibilityWithAnimation(visible, atTop)
}
