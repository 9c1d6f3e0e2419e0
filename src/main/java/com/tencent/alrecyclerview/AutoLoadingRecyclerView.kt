package com.tencent.alrecyclerview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import com.tencent.component.utils.LogUtil

private const val RV_TAG = "AutoLoadingRecyclerView"

/**
 * A RecyclerView driven by [AutoLoadingAdapter]: when the adapter binds its hooked item (a few
 * items before the end) the next page is asked for through [autoLoadingObserver]; a pull at the
 * start of the list starts a refresh.
 */
open class AutoLoadingRecyclerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0) : RecyclerView(context, attrs, defStyle) {

    var iRefreshHeader: RefreshWrapper? = null
    var iLoadFooter: FooterWrapper? = null
    var autoLoadingObserver: IAutoLoadingObserver? = null
    var mEnableFooterDrag = false

    private var mLoadingMore = false
    private var mHooked = false
    private var mLastPosition = -1f
    private val mRefreshDistance = 60 * context.resources.displayMetrics.density

    fun setLoadingMore(loadingMore: Boolean) {
        mLoadingMore = loadingMore
    }

    fun isLoadingMore(): Boolean = mLoadingMore

    /**
     * Called by the adapter when the hooked holder is bound: starts one load, unless one is
     * running or the adapter refuses (no more data).
     */
    fun bindHookedItem() {
        mHooked = true
        post {
            val adapter = adapter as? AutoLoadingAdapter ?: return@post
            if (mHooked && !mLoadingMore && adapter.onLoading()) {
                LogUtil.i(RV_TAG, "bindHookedItem() >>> load more")
                autoLoadingObserver?.onLoadMore()
            }
        }
    }

    fun unbindHookedItem() {
        mHooked = false
    }

    fun isRefreshing(): Boolean = iRefreshHeader?.isRefreshing ?: false

    fun finishRefresh() {
        iRefreshHeader?.finishRefresh()
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        val horizontal = (layoutManager as? LinearLayoutWrapper)?.orientation == LinearLayout.HORIZONTAL
        val pos = if (horizontal) e.rawX else e.rawY
        when (e.action) {
            MotionEvent.ACTION_DOWN -> mLastPosition = pos
            MotionEvent.ACTION_MOVE -> if (mLastPosition < 0) mLastPosition = pos
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val atStart = if (horizontal) !canScrollHorizontally(-1) else !canScrollVertically(-1)
                if (mLastPosition >= 0 && atStart && pos - mLastPosition > mRefreshDistance && !isRefreshing()) {
                    iRefreshHeader?.let {
                        it.startRefresh()
                        scrollToPosition(0)
                        autoLoadingObserver?.onRefresh()
                    }
                }
                mLastPosition = -1f
            }
        }
        return super.onTouchEvent(e)
    }
}
