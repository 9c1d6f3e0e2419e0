package com.tencent.intoo.component.report

import android.graphics.Point
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.lifecycle.AppLifeCycleManager
import com.tencent.intoo.component.utils.NavigationBarUtil
import com.tencent.intoo.component.wrap.sdk.ScreenInfo
import java.util.concurrent.ConcurrentHashMap

class RecyclerViewReportListener @JvmOverloads constructor(var completeReportConfig: CompleteReportConfig? = null) :
    BaseReportListener {

    private val TAG = "RecyclerViewReportListener"
    /**
     * Keyed by holder. Entries are added on attach and removed on detach. The map is written back
     * to while it is being iterated, for example notifyItemGone during onLeavePage.
     * ConcurrentHashMap iteration allows that without throwing.
     */
    private val completelyHolderList: ConcurrentHashMap<RecyclerView.ViewHolder, CompleteState> = ConcurrentHashMap()
    private val scrollState: ScrollRangeState = ScrollRangeState()
    private var pageEnabled = false
    private var backToFront = false
    private var adapterDataObserver: RecyclerView.AdapterDataObserver? = null

    private val screenWidth = ScreenInfo.getScreenWidth()
    private val screenHeight = ScreenInfo.getScreenHeight()
    private var targetViewResId: Int = -1
    private var viewScale: Float = 1.0f
    /**
     * Screen y values above this line count as hidden, so content under the status bar is not an
     * impression.
     */
    private var topMargin = NavigationBarUtil.getStatusBarHeight()
    private var mOnItemTouchListener: RecyclerView.OnItemTouchListener? = null
    private var mRecyclerView: RecyclerView? = null
    private val delayCheckDuration = 500
    private val childAttachStateChangeListener = ChildAttachStateListener()


    override fun registerReportListener(target: Any) {
        bindRecyclerView(target as RecyclerView)
    }

    override fun unregisterReportListener(target: Any) {
        unbindRecyclerView(target as RecyclerView)
    }

    private fun initConfig() {

        // A value of zero or less means the whole item view is measured, as getCheckView shows.
        targetViewResId = completeReportConfig?.getTargetViewResId() ?: targetViewResId

        viewScale = completeReportConfig?.getViewScale() ?: viewScale
        // Clamped to [0, 1]. 0 only needs a laid-out, on-screen origin, and 1 needs the whole view
        // visible.
        viewScale = if (viewScale > 1) 1.0f else if (viewScale < 0) 0.0f else viewScale

        if (completeReportConfig?.isTouchCheckEnabled() == true) {
            initTouchEventListener()
        }

        // A negative or missing config value keeps the status bar height.
        val statusBar = completeReportConfig?.getTopMargin() ?: -1
        if (statusBar >= 0) {
            topMargin = statusBar
        }
    }

    /**
     * Only holders that implement ListReportEvent are checked. One screen position is computed and
     * reused for both the show and gone checks.
     */
    private fun checkAllItems() {
        for (entry in completelyHolderList.entries) {
            val viewHolder = entry.key
            if (viewHolder is ListReportEvent) {
                val itemView = viewHolder.itemView
                val point = getViewPosition(getCheckView(itemView))
                checkViewCompleteShow(viewHolder, point)
                checkViewGone(viewHolder, point)
            }
        }
    }

    private fun checkViewCompleteShow(viewHolder: RecyclerView.ViewHolder?, point: Point? = null) {

        viewHolder ?: return

        val checkView = getCheckView(viewHolder.itemView)
        val canImpression = checkCanImpression(checkView, point ?: getViewPosition(checkView))
        if (canImpression) {
            addCompleteItem(viewHolder)
        } else {
            addUnCompleteItem(viewHolder)
        }
    }

    /**
     * An item that is partly visible is neither complete nor gone. It must leave the screen
     * entirely before it can be reported again.
     */
    private fun checkViewGone(viewHolder: RecyclerView.ViewHolder?, point: Point) {

        viewHolder ?: return

        var completeState: CompleteState? = completelyHolderList[viewHolder]

        if (completeState == null) {
            completeState = CompleteState().apply { setState(0) }
        }
        val checkView = getCheckView(viewHolder.itemView)
        val outOfScreen = isOutOfScreen(checkView, point)
        if (outOfScreen) {
            completeState.setState(0)
            notifyItemGone(viewHolder, completeState)
        }

    }

    private fun getCheckView(itemView: View): View {

        if (targetViewResId <= 0) {
            return itemView
        } else {
            // Falls back to the item view when the id is not found in this item.
            return itemView.findViewById(targetViewResId) ?: itemView
        }
    }

    private fun addCompleteItem(viewHolder: RecyclerView.ViewHolder?) {

        viewHolder ?: return

        var completeState = completelyHolderList[viewHolder]
        if (completeState == null) {
            completeState = CompleteState()
        }
        completeState.setState(1)
        completelyHolderList[viewHolder] = completeState
        notifyItemComplete(viewHolder, completeState)
    }

    /**
     * Registers a newly attached holder so that later scroll and touch checks include it. An
     * existing entry is reset to state 0.
     */
    private fun addUnCompleteItem(viewHolder: RecyclerView.ViewHolder?) {

        viewHolder ?: return

        var completeState = completelyHolderList[viewHolder]
        if (completeState == null) {
            completeState = CompleteState()
            completelyHolderList[viewHolder] = completeState
        } else {
            completeState.setState(0)
            completelyHolderList[viewHolder] = completeState
        }
    }

    private fun removeCompleteItem(viewHolder: RecyclerView.ViewHolder?) {

        viewHolder ?: return

        // Reports gone only if the holder was tracked, and it is dropped from the map either way.
        val state = completelyHolderList.remove(viewHolder)
        if (state != null) {
            notifyItemGone(viewHolder, state)
        }
    }

    /**
     * For example, with viewScale 0.5 and a view 200 px tall, the view's screen y must be at least
     * topMargin, y + 100 must not pass screenHeight, and its local visible rect must be at least
     * 100 px tall.
     */
    private fun checkCanImpression(checkView: View, point: Point): Boolean {
        //check if at least viewScale of the view is shown on screen
        val height = checkView.height
        val width = checkView.width
        val rect = getVisibleRect(checkView)

        return when {
            checkView.visibility != View.VISIBLE -> false
            height == 0 -> false
            width == 0 -> false
            point.y < topMargin -> false
            point.y.toFloat() + height * viewScale > screenHeight -> false
            point.x < 0 -> false
            point.x.toFloat() + width * viewScale > screenWidth -> false
            rect.right - rect.left < width * viewScale -> false
            rect.bottom - rect.top < height * viewScale -> false
            else -> true
        }
    }

    private fun isOutOfScreen(checkView: View, point: Point): Boolean {
        //check if out screen
        val height = checkView.height
        val width = checkView.width
        return when {
            checkView.visibility != View.VISIBLE -> true
            point.x >= screenWidth -> true
            point.y >= screenHeight -> true
            point.x.toFloat() + width <= 0 -> true
            point.y.toFloat() + height <= topMargin -> true
            else -> false
        }
    }


    private fun getViewPosition(view: View): Point {
        val positionArr = intArrayOf(0, 0)
        view.getLocationOnScreen(positionArr)
        return Point(positionArr[0], positionArr[1])
    }

    private fun getVisibleRect(view: View): Rect {
        val rect = Rect()
        view.getLocalVisibleRect(rect)
        return rect
    }

    override fun onPageEnable() {
        this.pageEnabled = true
    }

    /**
     * Entries stay in the map so that onReShowPage can report the same items again.
     */
    override fun onLeavePage() {
        for (entry in completelyHolderList.entries) {
            notifyItemGone(entry.key, entry.value)
        }
    }

    override fun onReShowPage() {

        // Held only while the re-check runs, so that onItemImpression tells a return from
        // background apart from a normal show.
        backToFront = AppLifeCycleManager.isBackToFront()
        for (entry in completelyHolderList.entries) {
            checkViewCompleteShow(entry.key)
        }
        backToFront = false
    }


    fun bindRecyclerView(target: RecyclerView) {
        this.mRecyclerView = target
        target.addOnScrollListener(mOnScrollListener)
        target.addOnChildAttachStateChangeListener(childAttachStateChangeListener)
        // Runs after mRecyclerView is set, because initTouchEventListener attaches to it.
        initConfig()
    }

    fun unbindRecyclerView(target: RecyclerView) {
        target.removeOnScrollListener(mOnScrollListener)
        target.removeOnChildAttachStateChangeListener(childAttachStateChangeListener)
        if (mOnItemTouchListener != null) {
            target.removeOnItemTouchListener(mOnItemTouchListener!!)
        }
        if (adapterDataObserver != null) {
            target.adapter?.unregisterAdapterDataObserver(adapterDataObserver!!);
        }
        this.mRecyclerView = null
    }

    private val mOnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val needCheck = scrollState.shouldCheck(dx, dy)
            if (!needCheck) {
                return
            } else {
                checkAllItems()
            }
        }
    }

    /**
     * Fires at most once per visit. A second call is ignored until notifyItemGone clears the
     * complete flag.
     */
    private fun notifyItemComplete(viewHolder: RecyclerView.ViewHolder, completeState: CompleteState) {
        if (viewHolder is ListReportEvent) {
            val complete = isItemComplete(completeState)
            if (complete) {
                completeState.setGone(false)
                completeState.setComplete(true)
                completelyHolderList[viewHolder] = completeState
                viewHolder.onItemComplete()
                viewHolder.onItemImpression(backToFront)
            }
        }
    }

    /**
     * Gone is reported only for an item that was reported complete and not yet gone. This keeps
     * complete and gone events paired.
     */
    private fun notifyItemGone(viewHolder: RecyclerView.ViewHolder, completeState: CompleteState) {
        val gone = completeState.isGone()
        val complete = completeState.isComplete()
        if (!gone && complete) {
            if (viewHolder is ListReportEvent) {
                completeState.setGone(true)
                completeState.setComplete(false)
                completelyHolderList[viewHolder] = completeState
                viewHolder.onItemGone()
            }
        }
    }

    private fun isItemComplete(completeState: CompleteState): Boolean {
        // Nothing is reported before onPageEnable.
        return pageEnabled && completeState.getState() == 1 && !completeState.isComplete()
    }

    private fun initTouchEventListener() {
        mOnItemTouchListener = object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {

                // re-check the items shortly after the finger is lifted
                if (e?.action == MotionEvent.ACTION_UP || e?.action == MotionEvent.ACTION_CANCEL) {

                    ThreadUtil.postToMainDelayed(Runnable {
                        checkAllItems()
                    }, delayCheckDuration)
                }
                // Never intercepts, so item clicks and scrolling still work.
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                LogUtil.d(TAG, "onRequestDisallowInterceptTouchEvent ")
            }
        }
        mRecyclerView?.addOnItemTouchListener(mOnItemTouchListener!!)
    }


    inner class ChildAttachStateListener : RecyclerView.OnChildAttachStateChangeListener {

        override fun onChildViewAttachedToWindow(view: View) {

            if (view != null) {
                addUnCompleteItem(mRecyclerView?.getChildViewHolder(view))
                val childView = view
                // A zero width means the view is not laid out yet. In that case the check is
                // posted to the view to wait for layout, and then delayed again.
                if (childView.width > 0) {
                    ThreadUtil.postToMainDelayed(ViewAttachRunnable(view), delayCheckDuration)
                } else {
                    childView.post(DelayedAttachRunnable(view))
                }
            }

            // Registered lazily on the first attach, since the adapter may be set after
            // bindRecyclerView. The null check keeps it to a single registration.
            if (adapterDataObserver == null) {

                if (mRecyclerView?.adapter != null) {
                    LogUtil.i(TAG, "AdapterDataObserver init  ")
                    adapterDataObserver = AdapterObserver()
                    mRecyclerView?.adapter?.registerAdapterDataObserver(adapterDataObserver!!)
                }
            }
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            if (view != null) {
                removeCompleteItem(mRecyclerView?.getChildViewHolder(view))
            }
        }

        private inner class ViewAttachRunnable(private val view: View) : Runnable {

            override fun run() {
                val holder = mRecyclerView?.getChildViewHolder(view) ?: return
                // Skipped when the holder was detached during the delay.
                if (completelyHolderList.containsKey(holder)) {
                    checkViewCompleteShow(holder)
                }
            }
        }

        inner class AdapterObserver : RecyclerView.AdapterDataObserver() {

            override fun onChanged() {
                LogUtil.i(TAG, "AdapterDataObserver onChanged  ")
                // Delayed so that layout after the data change finishes before positions are read.
                ThreadUtil.postToMainDelayed(ReportRunnable(), delayCheckDuration)
            }

            private inner class ReportRunnable : Runnable {

                override fun run() {
                    checkAllItems()
                }
            }

        }

        private inner class DelayedAttachRunnable(private val view: View) : Runnable {


            override fun run() {
                ThreadUtil.postToMainDelayed(ViewAttachRunnable(view), delayCheckDuration)
            }
        }

    }
}
