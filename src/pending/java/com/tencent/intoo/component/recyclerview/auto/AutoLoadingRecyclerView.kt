package com.tencent.intoo.component.recyclerview.auto

import android.content.Context
import android.support.annotation.UiThread
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.MotionEvent
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.main.R
import com.tencent.intoo.component.utils.DensityUtil

class AutoLoadingRecyclerView : RecyclerView, IViewHolderHookObserver {
    private var observer: IAutoLoadingObserver? = null
    private var hookedVH: RecyclerView.ViewHolder? = null
    private var isHookedVisible = false
    private var orientation = Integer.MIN_VALUE
    private val vhLocation = IntArray(2)

    // refresh AND loadmore
    // refresh or not
    private var mEnableRefresh = true
    // only lock refresh, not loadmore
    private var mLockRefresh = false
    //refreshing or not
    private var mRefreshing = false
    private var iRefreshHeader: IHeaderAndFooterObserver? = null
    private var iLoadFooter: IHeaderAndFooterObserver? = null
    private var mLastPosition = -1f
    private var mSumOffSet = 0f

    init {
        overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        addOnScrollListener(ScrollListener())
        val manager = layoutManager
        if (manager is LinearLayoutManager) {
            orientation = manager.orientation
        }
    }

    constructor(context: Context?, attrs: AttributeSet) : super(context, attrs) {
        parseAttrs(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        parseAttrs(attrs)
    }

    constructor(context: Context?, enableRefresh: Boolean = true) : super(context) {
        mEnableRefresh = enableRefresh
    }

    private fun parseAttrs(attrs: AttributeSet) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.AutoLoadingRecyclerView)
        if (array != null) {
            mEnableRefresh = array.getBoolean(R.styleable.AutoLoadingRecyclerView_enableRefresh, true)
            array.recycle()
        }
    }

    /**
     * Does nothing until a LinearLayoutManager has set a horizontal or vertical orientation. It
     * also does nothing while no view holder is hooked.
     */
    private fun checkInVision() {
        if (!orientation.isValid()) return

        val vh = hookedVH
        if (vh != null) {
            val itemView = vh.itemView
            // A detached item view has no meaningful window location, so it is treated as off
            // screen.
            if (!itemView.isAttachedToWindow) {
                onOutScreen()
            } else {
                vh.itemView.getLocationInWindow(vhLocation)
                when (orientation) {
                    LinearLayoutManager.HORIZONTAL -> {
                        checkInHorizontal()
                    }
                    LinearLayoutManager.VERTICAL -> {
                        checkInVertical()
                    }
                }
            }
        }
    }

    /**
     * The item counts as visible once its top edge is above the bottom of the screen. This is
     * measured in window coordinates, not within this list's bounds.
     */
    private fun checkInVertical() {
        if (vhLocation[1] < DensityUtil.getScreenHeight()) {
            onInScreen()
        } else {
            onOutScreen()
        }
    }

    private fun checkInHorizontal() {
        if (vhLocation[0] < DensityUtil.getScreenWidth()) {
            onInScreen()
        } else {
            onOutScreen()
        }
    }

    /**
     * Load-more fires only on the change from hidden to visible, so repeated scroll callbacks
     * while the item stays in view do not ask again. It is skipped while the header refreshes and
     * whenever the adapter reports it cannot load more.
     */
    private fun onInScreen() {
        if (!isHookedVisible) {
            isHookedVisible = true

            if (!isRefreshing()) {
                val tmp = adapter
                if (tmp !is AutoLoadingAdapter) return

                val adapter = tmp as AutoLoadingAdapter
                if (adapter.canLoadMore()) {
                    LogUtil.i(TAG, "onInScreen() >>> call onLoadMore")
                    observer?.onLoadMore()
                }
            }
        }
    }

    private fun onOutScreen() {
        if (isHookedVisible) {
            LogUtil.i(TAG, "onOutScreen() >>> ")
            isHookedVisible = false
        }
    }

    @UiThread
    fun setAutoLoadingObserver(iObserver: IAutoLoadingObserver) {
        this.observer = iObserver
    }

    /**
     * Only AutoLoadingAdapter is accepted. The hook observer, header and footer are taken from it
     * before super.setAdapter, so they are already set for the first binding.
     */
    override fun setAdapter(adapter: Adapter<ViewHolder>) {
        if (adapter !is AutoLoadingAdapter)
            throw IllegalArgumentException("adapter must instance of AutoLoadingAdapter")

        adapter.setViewHolderHookObserver(this)
        iRefreshHeader = adapter.getRefreshHeader()
        iLoadFooter = adapter.getLoadFooter()
        super.setAdapter(adapter)
    }

    //super view
    override fun setLayoutManager(manager: LayoutManager?) {
        super.setLayoutManager(manager)

        // Other layout managers leave orientation invalid. That turns off visibility checks and
        // sends touches straight to RecyclerView.
        if (manager is LinearLayoutManager) {
            orientation = manager.orientation
        }
    }

    /**
     * from
     * @see IViewHolderHookObserver
     */
    override fun onHooked(vh: RecyclerView.ViewHolder) {
        LogUtil.i(TAG, "onHooked() >>> bind itemView")
        hookedVH = vh
        checkInVision()
    }

    /**
     * from
     * @see IViewHolderHookObserver
     */
    override fun onUnHooked() {
        LogUtil.i(TAG, "onUnHooked() >>> ")
        onOutScreen()
    }

    /**
     * Dropping the holder does not clear isHookedVisible. Only onOutScreen does that, through
     * onUnHooked or a detached view.
     */
    override fun resetVH() {
        LogUtil.i(TAG, "resetVH() >>> ")
        hookedVH = null
    }

    private fun Int.isValid(): Boolean {
        return this == HORIZONTAL || this == VERTICAL
    }

    /**
     * @return if the refresh header is refreshing
     */
    private fun isRefreshing(): Boolean {
        val iRefreshHeader = iRefreshHeader
        return if (iRefreshHeader != null) {
            iRefreshHeader.isDoing

        } else false
    }

    /**
     * when do refresh networkdata doResponse ,you should make this next
     */
    fun refreshComplete() {
        // Only a refresh that began from a header release is completed. A call with no refresh
        // running leaves the header alone.
        if (mRefreshing) {
            mRefreshing = false
            val iRefreshHeader = iRefreshHeader
            if (iRefreshHeader != null) {
                iRefreshHeader.doComplete()
            }
        }
    }

    /**
     * only lock refresh, lock refresh but not loadmore
     * @param isLock lock the refresh or not
     */
    fun lockRefresh(isLock: Boolean) {
        mLockRefresh = isLock
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        // Refresh is blocked when it is off by attribute or constructor, or locked at run time.
        // Load-more is unaffected either way.
        val lockRefresh = !mEnableRefresh || mLockRefresh
        when(orientation) {
            LinearLayoutManager.HORIZONTAL -> {
                return onTouchHorizontal(e, lockRefresh)
            }
            LinearLayoutManager.VERTICAL -> {
                return onTouchVertical(e, lockRefresh)
            }
            else -> {
                return super.onTouchEvent(e)
            }
        }
    }

    /**
     * Callers pass positions that do not count header rows. The header count is added before the
     * lookup, so with one header, position 0 maps to adapter position 1.
     */
    override fun findViewHolderForAdapterPosition(position: Int): ViewHolder? {
        val adapter = getAdapter()
        if (adapter is AutoLoadingAdapter) {
            return super.findViewHolderForAdapterPosition(position + adapter.getHeaderCount())
        } else {
            return super.findViewHolderForAdapterPosition(position)
        }
    }

    /**
     * Same rules as onTouchVertical, on rawX with widths in place of heights.
     */
    private fun onTouchHorizontal(event: MotionEvent, lockRefresh: Boolean): Boolean {
        if (mLastPosition == -1f) {
            mLastPosition = event.rawX
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mLastPosition = event.rawX
                mSumOffSet = 0f
            }
            MotionEvent.ACTION_MOVE -> {
                if (event.rawX > mLastPosition) {
                    if (lockRefresh) {
                        return super.onTouchEvent(event)
                    }
                    var xOff = (event.rawX - mLastPosition)/2
                    mLastPosition = event.rawX
                    mSumOffSet += xOff
                    if (isOnTop() && !mRefreshing) {
                        val iRefreshHeader = iRefreshHeader
                        if (iRefreshHeader != null) {
                            iRefreshHeader.onMove(xOff, mSumOffSet)
                            if (iRefreshHeader.getVisibleWidth() > 0) {
                                //只要下拉大小超过0 ，禁止RecyclerView的滑动
                                return false
                            }
                        }
                    }
                } else if (event.rawX < mLastPosition) {
                    var xOff = (mLastPosition - event.rawX)/2
                    mLastPosition = event.rawX
                    mSumOffSet += xOff
                    if (isOnBottom() && !mRefreshing) {
                        val iLoadFooter = iLoadFooter
                        if (iLoadFooter != null) {
                            iLoadFooter.onMove(xOff, mSumOffSet)
                            if (iLoadFooter.getVisibleWidth() > iLoadFooter.getCommonWidth()) {
                                // footer pulled beyond its normal width: let RecyclerView handle the event
                                return super.onTouchEvent(event)
                            }
                        }
                    }
                }
            }
            else -> {
                mLastPosition = -1f
                val iRefreshHeader = iRefreshHeader
                if (iRefreshHeader != null && isOnTop() && !mRefreshing) {
                    if (iRefreshHeader.onRelease()) {
                        mRefreshing = true
                        observer?.onRefresh()
                    }
                }
                val iLoadFooter = iLoadFooter
                if (iLoadFooter != null && isOnBottom() && !mRefreshing) {
                    if (iLoadFooter.onRelease()) {
                        observer?.onRetry()
                        iLoadFooter.doComplete()
                    }
                }
            }
        }

        return super.onTouchEvent(event)
    }

    /**
     * Drag handling on the vertical axis, with finger travel halved before it reaches the header
     * or footer. Example: a move from rawY 100 to 140 gives yOff 20, so mSumOffSet grows by 20.
     * Returning false while the header shows keeps the list from scrolling as it is pulled.
     */
    private fun onTouchVertical(event: MotionEvent, lockRefresh: Boolean): Boolean {
        // -1f marks "no gesture yet". Any event after a release or cancel seeds the last position,
        // so the first move yields no jump even when ACTION_DOWN was not seen.
        if (mLastPosition == -1f) {
            mLastPosition = event.rawY
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mLastPosition = event.rawY
                mSumOffSet = 0f
            }
            MotionEvent.ACTION_MOVE -> {
                if (event.rawY > mLastPosition) {
                    // With refresh off or locked, a drag toward the start goes straight to the
                    // list and never moves the header. Drags the other way still feed the footer.
                    if (lockRefresh) {
                        return super.onTouchEvent(event)
                    }
                    var yOff = (event.rawY - mLastPosition)/2
                    mLastPosition = event.rawY
                    mSumOffSet += yOff
                    if (isOnTop() && !mRefreshing) {
                        val iRefreshHeader = iRefreshHeader
                        if (iRefreshHeader != null) {
                            iRefreshHeader.onMove(yOff, mSumOffSet)
                            if (iRefreshHeader.getVisibleHeight() > 0) {
                                //只要下拉大小超过0 ，禁止RecyclerView的滑动
                                return false
                            }
                        }
                    }
                } else if (event.rawY < mLastPosition) {
                    // Movement toward the end also counts as positive. mSumOffSet adds up travel
                    // in both directions since ACTION_DOWN, not a net offset.
                    var yOff = (mLastPosition - event.rawY)/2
                    mLastPosition = event.rawY
                    mSumOffSet += yOff
                    if (isOnBottom() && !mRefreshing) {
                        val iLoadFooter = iLoadFooter
                        if (iLoadFooter != null) {
                            iLoadFooter.onMove(yOff, mSumOffSet)
                            if (iLoadFooter.getVisibleHeight() > iLoadFooter.getCommonHeight()) {
                                // footer pulled beyond its normal height: let RecyclerView handle the event
                                return super.onTouchEvent(event)
                            }
                        }
                    }
                }
            }
            else -> {
                mLastPosition = -1f
                val iRefreshHeader = iRefreshHeader
                // The header is checked before the footer. Once onRelease starts a refresh,
                // mRefreshing is true, so the footer branch below is skipped on that same release.
                if (iRefreshHeader != null && isOnTop() && !mRefreshing) {
                    if (iRefreshHeader.onRelease()) {
                        mRefreshing = true
                        observer?.onRefresh()
                    }
                }
                val iLoadFooter = iLoadFooter
                if (iLoadFooter != null && isOnBottom() && !mRefreshing) {
                    if (iLoadFooter.onRelease()) {
                        // A footer release counts as a retry: the observer is told, and then the
                        // footer is returned to its resting state at once.
                        observer?.onRetry()
                        iLoadFooter.doComplete()
                    }
                }
            }
        }

        return super.onTouchEvent(event)
    }

    //if on top: the refresh header view is attached
    private fun isOnTop(): Boolean {
        // "Top" means the refresh header view has a parent, which is true while it is laid out in
        // the list.
        return iRefreshHeader?.getView()?.parent != null
    }

    //if on bottom: the load footer view is attached
    private fun isOnBottom(): Boolean {
        return iLoadFooter?.getView()?.parent != null
    }

    companion object {

        private const val TAG = "AutoLoadingRecyclerView"
    }

    /**
     * Every scroll step checks the hooked item again, so load-more fires as soon as it comes into
     * view.
     */
    inner class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            checkInVision()
        }
    }
}
