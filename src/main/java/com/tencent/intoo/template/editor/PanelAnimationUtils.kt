package com.tencent.intoo.template.editor

import android.view.View
import android.view.animation.Animation
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.template.scene.ui.SceneAnimations

object PanelAnimationUtils {
    @JvmStatic
    fun setVisibleWithAnimation(view: View, visible: Boolean, animationListener: Animation.AnimationListener?) {
        animateVisibility(view, visible, animationListener)
    }

    private fun animateVisibility(view: View, visible: Boolean, animationListener: Animation.AnimationListener?) {
        if (visible) {
            if (view.visibility == View.GONE) {
                view.visibility = View.INVISIBLE
                val showAnimation = SceneAnimations.createAnimation(300, 0)
                showAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        LogUtil.i("BaseAnimationPanel", "onAnimationStart >>>")
                        view.visibility = View.VISIBLE
                        animationListener?.onAnimationStart(animation)
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        LogUtil.i("BaseAnimationPanel", "onAnimationEnd >>>")
                        view.visibility = View.VISIBLE
                        animationListener?.onAnimationEnd(animation)
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                        animationListener?.onAnimationRepeat(animation)
                    }
                })
                view.startAnimation(showAnimation)
            } else {
                LogUtil.i("BaseAnimationPanel", "already showing...")
            }
        } else {
            view.visibility = View.GONE
        }
    }
}
