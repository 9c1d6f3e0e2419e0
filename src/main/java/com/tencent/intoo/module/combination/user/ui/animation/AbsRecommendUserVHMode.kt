package com.tencent.intoo.module.combination.user.ui.animation

import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View

abstract class AbsRecommendUserVHMode(animationListener: AbsRecommendUserVHMode.AnimationListener?, private val mRecyclerView: RecyclerView?) {
    var mAnimationListener: AbsRecommendUserVHMode.AnimationListener? = animationListener

    /**
     * 多指按下时置为true，动画结束时复位
     */
    var mTouchedFlag = false

    init {
        // Replaces any touch listener already set on the RecyclerView.
        mRecyclerView?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // Compares the masked action, so a pointer-down carrying a pointer index in its
                // upper bits still matches here.
                if (MotionEvent.ACTION_POINTER_DOWN == event?.actionMasked) {
                    mTouchedFlag = true
                }
                // Returning false lets the RecyclerView still scroll and handle the event as
                // usual.
                return false // 不消费事件，继续交给onTouchEvent处理
            }
        })
    }

    open fun onFollowSuccess(position: Int) {

    }

    /**
     * 复原itemView的大小比例和透明度
     * @param holder 需要复原的item
     */
    fun recoverLayoutScale(holder: RecyclerView.ViewHolder) {
        val itemView = holder.itemView
        if (null != itemView) {
            // Scale is written only when it differs from 1; alpha is always reset.
            if (1.0f != itemView.scaleX || 1.0f != itemView.scaleY) {
                itemView.scaleX = 1.0f
                itemView.scaleY = 1.0f
            }
            itemView.alpha = 1.0f
        }
    }

    /**
     * 重置触摸标记并通知动画结束
     * @param position
     */
    fun onProcessAnimEnd(position: Int) {
        // Cleared before the listener runs, so the listener sees the flag already reset.
        mTouchedFlag = false
        mAnimationListener?.onAnimationEnd(position)
    }

    abstract fun onItemDeleted(position: Int)

    interface AnimationListener {
        fun onAnimationEnd(position: Int)
    }
}
