package com.tencent.intoo.component.ui.util

import android.view.View
import android.view.ViewGroup
import com.tencent.intoo.component.utils.DensityUtil

class CommentPanelMeasureHelper {
    /**
     * Lays the three views out in a row by left margins measured from one shared left edge. Each
     * view starts after the previous one plus the gap.
     */
    fun doResetLikeCommentShareLayout(
        firstView: View,
        secondView: View,
        thirdView: View,
        marginLeftDp: Float
    ) {
        // AT_MOST with a very large bound lets each view report its wrap-content size without
        // being clipped.
        val measureSpec = View.MeasureSpec.makeMeasureSpec(1 shl 20, View.MeasureSpec.AT_MOST)
        var rightestMargin: Int
        firstView.measure(measureSpec, measureSpec)
        val firstViewWidth = firstView.measuredWidth
        secondView.measure(measureSpec, measureSpec)
        val secondViewWidth = secondView.measuredWidth
        // Example: first view 100px, gap 8px: the second view's margin is 108. With a 60px second
        // view, the third view's margin is 60 + 108 + 8 = 176.
        rightestMargin = firstViewWidth + DensityUtil.dp2px(marginLeftDp)
        val thirdViewLeftMargin =
            secondViewWidth + rightestMargin + DensityUtil.dp2px(marginLeftDp)
        var shouldRequestLayout = false
        if ((secondView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin != rightestMargin) {
            (secondView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = rightestMargin
            shouldRequestLayout = true
        }

        if ((thirdView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin != thirdViewLeftMargin) {
            (thirdView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
                thirdViewLeftMargin
            shouldRequestLayout = true
        }

        // Layout is requested only when a margin changed, so repeated calls with the same sizes
        // cause no extra layout pass.
        if (shouldRequestLayout) {
            thirdView.parent.requestLayout()
        }
    }
}
