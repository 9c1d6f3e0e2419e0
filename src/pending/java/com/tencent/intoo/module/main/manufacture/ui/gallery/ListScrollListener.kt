package com.tencent.intoo.module.main.manufacture.ui.gallery

import android.animation.Animator
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.RecyclerView
import com.tencent.intoo.component.animation.ViewAnimators
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.component.wrap.sdk.ScreenInfo
import com.tencent.intoo.module.main.R
import com.tencent.karaoke.ui.config.GalleryConfig

/**
 * list滚动监听,用于侧滚条的响应
 */

class ListScrollListener(private val mSideScrollView: SideScrollView, private val mGalleryView: GalleryView) {
    val mScrollListener = CustomScrollListener()
    val mFlingListener = CustomFlingListener()
    private var mCurrentAnim: Animator? = null
    private val mHandler: Handler = Handler(Looper.getMainLooper())
    private val mFromX = ScreenInfo.getScreenWidth()
    /**
     * The bar slides from just off the right edge to a thumb width plus its margin inside it.
     */
    private val mToX = (ScreenInfo.getScreenWidth() -
            AppContextHolder.getResources().getDimension(R.dimen.side_scroll_thumb_width) -
            AppContextHolder.getResources().getDimension(R.dimen.side_scroll_thumb_left_margin)).toInt()
    private var mEnableSlideIn = true

    private val mSlideInAnim = ViewAnimators.animateX(mSideScrollView, mFromX, mToX).apply {
        duration = 150
    }
    private val mSlideOutAnim = ViewAnimators.animateX(mSideScrollView, mToX, mFromX).apply {
        duration = 150
    }

    private val mSlideOutRunnable = SlideOutRunnable()

    /**
     * 发送滑出命令
     */
    private fun postSlideOut() {
        // Only one slide-out stays pending, so every scroll restarts the 1150ms wait.
        mHandler.removeCallbacks(mSlideOutRunnable)
        mHandler.postDelayed(mSlideOutRunnable, 1150)
    }

    inner class SlideOutRunnable: Runnable {
        override fun run() {
            // While the side bar is still being touched, try again later
            if (mSideScrollView.isDragging()) {
                postSlideOut()
                return
            }
            mEnableSlideIn = true
            mCurrentAnim = mSlideOutAnim.apply {
                start()
            }
        }
    }

    inner class CustomFlingListener: RecyclerView.OnFlingListener() {
        override fun onFling(velocityX: Int, velocityY: Int): Boolean {
            // Only the first fling slides the bar in; the flag is re-armed only when the slide-out
            // runs.
            if (mEnableSlideIn) {
                mEnableSlideIn = false
                mCurrentAnim?.cancel()
                mCurrentAnim = mSlideInAnim.apply { start() }
                postSlideOut()
            }
            // Returning false lets the RecyclerView still run its own fling.
            return false
        }
    }

    inner class CustomScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (mGalleryView.getFragmentHeight() <= 0) {
                return
            }
            val scrollRange = mGalleryView.getItemCount() * GalleryConfig.getItemHeight() - mGalleryView.getFragmentHeight()
            // When the content fits the view, there is nothing to scroll and no range to divide
            // by.
            if (scrollRange <= 0) {
                return
            }
            postSlideOut()
            // Progress moves in proportion to the scroll, e.g. dy 100 over a 2000px range adds
            // 1/20 of PROGRESS.
            val delta = dy.toFloat() / scrollRange * mSideScrollView.PROGRESS
            mSideScrollView.mProgress += delta
        }
    }
}
