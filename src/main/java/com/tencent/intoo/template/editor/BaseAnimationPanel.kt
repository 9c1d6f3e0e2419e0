/*
 * Gives each editor panel one root view and one way to show it. The root is inflated and attached
 * in init and starts out GONE. animatePanelVisible, under any of its four other names, slides the
 * root in or hides it. Visibility is the only state kept, so whether a panel is shown is read
 * straight from mRootView.
 */
package com.tencent.intoo.template.editor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import com.tencent.component.utils.LogUtil

/**
 * The base of every panel of the template editor (effect, filter, lyric, music, volume...): it
 * inflates the panel's layout ([getLayoutResId]) as its root view, which starts hidden, and shows
 * or hides that root with the panels' slide animation. A panel counts as shown while its root is
 * VISIBLE.
 */
abstract class BaseAnimationPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    @JvmField
    protected val mContext: Context = context

    @JvmField
    protected val mRootView: View

    /**
     * Called from init while the base class is still being built, so a subclass must return a
     * constant and can't rely on its own fields being set yet.
     */
    abstract fun getLayoutResId(): Int

    init {
        // Inflated with this view as parent but not attached, so the layout params come from this
        // FrameLayout; the root is then added by hand.
        mRootView = LayoutInflater.from(context).inflate(getLayoutResId(), this, false)
        mRootView.visibility = View.GONE
        addView(mRootView)
    }

    /**
     * Shows the panel with a slide up from its bottom edge (only from hidden; an already shown
     * panel stays as it is), or hides it at once. The listener hears the show animation.
     */
    protected open fun animatePanelVisible(visible: Boolean, animationListener: Animation.AnimationListener?) {
        if (visible) {
            if (mRootView.visibility == View.GONE) {
                // Slides the root from one full height of itself below its place (y 1) up to its
                // place (y 0), with no sideways move.
                val showAnimation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f)
                showAnimation.duration = SHOW_DURATION
                showAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        LogUtil.i(TAG, "onAnimationStart >>>")
                        // Set again at the start and at the end, so the root is shown whatever
                        // happened to its visibility during the 300 ms slide.
                        mRootView.visibility = View.VISIBLE
                        animationListener?.onAnimationStart(animation)
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        LogUtil.i(TAG, "onAnimationEnd >>>")
                        mRootView.visibility = View.VISIBLE
                        animationListener?.onAnimationEnd(animation)
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                        animationListener?.onAnimationRepeat(animation)
                    }
                })
                // Visible at once, so a panel that is asked again right away counts as shown.
                mRootView.visibility = View.VISIBLE
                mRootView.startAnimation(showAnimation)
            } else {
                LogUtil.i(TAG, "already showing...")
            }
        } else {
            // Hiding is immediate: any running slide is cleared and the root goes GONE at once,
            // with no listener called from this method.
            mRootView.clearAnimation()
            mRootView.visibility = View.GONE
        }
    }

    // The panels call the same show/hide under these names.
    protected fun animatePanel(visible: Boolean, animationListener: Animation.AnimationListener?) = animatePanelVisible(visible, animationListener)

    protected fun animateVisible(visible: Boolean, animationListener: Animation.AnimationListener?) = animatePanelVisible(visible, animationListener)

    protected fun setVisibleAnimated(visible: Boolean, animationListener: Animation.AnimationListener?) = animatePanelVisible(visible, animationListener)

    protected fun visible(visible: Boolean, animationListener: Animation.AnimationListener?) = animatePanelVisible(visible, animationListener)

    companion object {
        private const val TAG = "BaseAnimationPanel"
        private const val SHOW_DURATION = 300L
    }
}
