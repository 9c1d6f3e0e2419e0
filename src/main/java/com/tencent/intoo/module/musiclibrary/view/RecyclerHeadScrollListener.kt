package com.tencent.intoo.module.musiclibrary.view

import android.graphics.Point
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.tencent.intoo.component.lifecycle.AppLifeCycleManager
import com.tencent.intoo.component.report.BaseReportListener
import com.tencent.intoo.component.report.CompleteState
import com.tencent.intoo.component.report.ScrollRangeState
import com.tencent.intoo.component.report.ListReportEvent
import com.tencent.intoo.component.utils.NavigationBarUtil
import com.tencent.intoo.component.wrap.sdk.ScreenInfo
import com.tencent.intoo.module.main.R
import java.util.concurrent.ConcurrentHashMap

/**
 * Tracks one configured view and reports it as complete, impressed or gone while the list scrolls.
 * Reports fire only when that view implements ListReportEvent, and impressions only after
 * onPageEnable.
 */
class RecyclerHeadScrollListener(var completeReportConfig: View) : BaseReportListener {
    private val TAG = "RecyclerViewReportListener"

    private var mRecyclerView: RecyclerView? = null

    private var isPageEnable = false

    //view显示是否需要区分冷热
    private var isBackToFront = false

    /**
     * Keyed by view; each state carries complete (1 fully visible, 0 otherwise) and the show/gone
     * flags that stop duplicate reports.
     */
    private val completelyHolderList = ConcurrentHashMap<View, CompleteState>()
    private val scrollState = ScrollRangeState()

    //屏幕宽度
    private val screenWidth = ScreenInfo.getScreenWidth()
    private val screenHeight = ScreenInfo.getScreenHeight()

    //target view id
    private var targetViewResId = -1

    //判定完整显示所需的可见比例
    private var viewScale = 1f

    private val topMargin = NavigationBarUtil.getStatusBarHeight()

    override fun registerReportListener(target: Any) {
        attachScrollListener(target as RecyclerView)
    }

    override fun unregisterReportListener(target: Any) {
        detachScrollListener(target as RecyclerView)
    }

    private fun initConfig() {
        targetViewResId = R.id.music_rcmd_list
    }

    private val mOnScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Scroll deltas that ScrollRangeState rejects skip the visibility check entirely.
            if (!scrollState.shouldCheck(dx, dy)) {
                return
            }
            checkCompletion()
        }
    }

    //检测完成度和消失
    private fun checkCompletion() {
        if (completeReportConfig is ListReportEvent) {
            val reportView = completeReportConfig
            // The position comes from the inner target view when one is found, so full visibility
            // and gone are both judged on it rather than on the outer view.
            val pos = getViewPosition<View?>(getCheckView(reportView))
            checkViewCompleteShow(reportView, pos)
            checkViewGone(reportView, pos)
        }
    }

    //获取要检测可完成度的view
    private fun getCheckView(view: View): View {
        return if (targetViewResId <= 0) {
            view
        } else view.findViewById(targetViewResId) ?: view
    }

    /**
     * 检查完整性
     * 所有view都从没显示过开始
     *
     * @param view 需要检查的view
     */
    private fun checkViewCompleteShow(view: View?, pos: Point? = null) {
        if (view == null) {
            return
        }
        val checkView = getCheckView(view)
        if (isViewFullyVisible(checkView, pos ?: getViewPosition<View?>(checkView))) {
            addCompleteItem(view)
        } else {
            addUnCompleteItem(view)
        }
    }

    private fun checkViewGone(view: View?, pos: Point) {
        if (view == null) {
            return
        }
        // A view never seen yet gets a throwaway state that is not stored; its show flag is false,
        // so notifyItemGone does nothing for it.
        var state = completelyHolderList[view]
        if (state == null) {
            state = CompleteState()
            state.state = 0
        }
        val checkView = getCheckView(view)

        if (isOutOfScreen(checkView, pos)) {
            if (state != null) {
                state.state = 0
            }
            notifyItemGone(view, state)
        }
    }

    /**
     * 完整显示
     */
    private fun addCompleteItem(
        view: View?
    ) {
        if (view == null) {
            return
        }
        var state = completelyHolderList[view]
        if (state == null) {
            state = CompleteState()
            state.state = 1
            completelyHolderList[view] = state
        } else {
            state.state = 1
            completelyHolderList[view] = state
        }
        // Called on every qualifying scroll; checkCanImpression stops repeat impressions while
        // isComplete stays true.
        notifyItemComplete(view, state)
    }

    /**
     * 未完整显示
     */
    private fun addUnCompleteItem(view: View?) {
        if (view == null) {
            return
        }
        val state = completelyHolderList[view]
        if (state == null) {
            // A new state keeps its default fields and is stored so later checks can find it.
            val newState = CompleteState()
            completelyHolderList[view] = newState
        } else {
            state.state = 0
            completelyHolderList[view] = state
        }
    }

    //检测View是否完整显示在屏幕
    private fun isViewFullyVisible(view: View, pos: Point): Boolean {
        val viewHeight = view.height
        val viewWidth = view.width
        val rect = getVisibleRect(view)
        // With viewScale 1 and a 200px-tall view at y 1800 on a 1920px screen, 1800 + 200 > 1920,
        // so it is not fully visible. The top edge must also sit below topMargin.
        return if (view.visibility == View.VISIBLE && viewHeight != 0 && viewWidth != 0 && pos.y >= topMargin && pos.y + viewScale * viewHeight <= screenHeight && pos.x >= 0 && pos.x + viewScale * viewWidth <= screenWidth && rect.right - rect.left >= viewWidth * viewScale && rect.bottom - rect.top >= viewHeight * viewScale && rect.top >= 0) {
            true
        } else false
    }

    //检测View是否完整出屏幕（完全出屏幕）
    private fun isOutOfScreen(view: View, pos: Point): Boolean {
        val viewHeight = view.height
        val viewWidth = view.width
        val rect = getVisibleRect(view)
        // Any of these conditions counts as gone: hidden, no visible height, clipped at the top,
        // or lying wholly past a screen edge or above topMargin.
        return if (view.visibility != View.VISIBLE || rect.bottom - rect.top <= 0) {
            true
        } else if (rect.top < 0) {
            true
        } else if (pos.x >= screenWidth) {
            true
        } else if (pos.y >= screenHeight) {
            true
        } else if (pos.x + viewWidth <= 0) {
            true
        } else pos.y + viewHeight <= topMargin

    }


    private fun <T : View?> getViewPosition(view: T): Point {
        // A null view leaves the location at (0, 0).
        val location = intArrayOf(0, 0)
        view?.getLocationOnScreen(location)
        return Point(location[0], location[1])

    }

    //获取view 可视域
    private fun <T : View?> getVisibleRect(view: T): Rect {
        val rect = Rect()
        view?.getLocalVisibleRect(rect)
        return rect
    }

    override fun onPageEnable() {
        isPageEnable = true
    }

    override fun onLeavePage() {
        // Gone is reported only for entries currently marked as shown.
        for ((key, value) in completelyHolderList.entries) {
            notifyItemGone(key, value)
        }
    }

    override fun onReShowPage() {
        // The cold/warm flag is set only for the impressions fired inside this loop and is then
        // cleared.
        isBackToFront = AppLifeCycleManager.isBackToFront()
        for ((key) in completelyHolderList.entries) {
            checkViewCompleteShow(key)
        }
        isBackToFront = false
    }


    /**
     * 添加滑动监听
     */
    fun attachScrollListener(recyclerView: RecyclerView) {
        mRecyclerView = recyclerView
        mRecyclerView!!.addOnScrollListener(mOnScrollListener)
        initConfig()
    }

    fun detachScrollListener(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(mOnScrollListener)
        mRecyclerView = null
    }

    //通知完全显示
    private fun notifyItemComplete(view: View?, state: CompleteState) {
        // Impression order is onItemComplete then onItemImpression; the flags are set first so a
        // re-entrant check cannot report twice.
        if (view is ListReportEvent) {
            if (checkCanImpression(state)) {
                state.isGone = false
                state.isComplete = true
                completelyHolderList[view] = state
                val event = view as ListReportEvent
                event.onItemComplete()
                event.onItemImpression(isBackToFront)
            }
        }
    }

    //通知完全消失
    private fun notifyItemGone(view: View?, state: CompleteState?) {
        // Reports gone only after a show and only once, until the next impression resets the
        // flags.
        val notifyGone = state!!.isGone
        val notifyShow = state.isComplete
        if (!notifyGone && notifyShow) {
            if (view is ListReportEvent) {
                if (state != null) {
                    state.isGone = true
                }
                if (state != null) {
                    state.isComplete = false
                }
                completelyHolderList[view] = state
                (view as ListReportEvent).onItemGone()
            }
        }
    }

    private fun checkCanImpression(state: CompleteState): Boolean {
        // Needs the page enabled, the view fully visible and no impression already pending gone.
        return isPageEnable && state.state == 1 && !state.isComplete
    }
}
