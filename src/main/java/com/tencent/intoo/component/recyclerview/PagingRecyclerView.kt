package com.tencent.intoo.component.recyclerview

import android.content.Context
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.recyclerview.page.PassbackPaging
import com.tencent.karaoke.ui.toast.ToastUtil
import com.tencent.karaoke.ui.utils.runOnUiThread
import java.lang.ref.WeakReference

open class PagingRecyclerView : KRecyclerView {
    companion object {
        const val ACTION_REFRESH = 0
        const val ACTION_LOAD_MORE = 1
        const val LAST_APPROACH_COUNT = 5
        private const val TAG = "PagingRecyclerView"
    }

    private var isLoading = false

    @Volatile
    private var loadGeneration = 0
    var onLoadDataListener: OnLoadDataListener? = null

    private var mOnScrollYDistanceListener: OnScrollYDistanceListener? = null // 滑动监听

    private var mOnPagingListener: OnPagingListener? = null

    private var mShouldToastLoadMoreErrorEnable: Boolean? = true

    interface OnScrollYDistanceListener {
        /**
         * 垂直滚动
         * @param distance 滚动距离
         */
        fun onScrollVerticalDistance(distance: Int)
    }

    private lateinit var reloadAction: () -> Unit

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    fun <PassbackType, DataType, ViewHolder : RecyclerView.ViewHolder> setPagingAdapter(adapter: PagingAdapter<PassbackType, DataType, ViewHolder>) {
        super.setAdapter(adapter)

        setUp(adapter)

        // Each refresh runs setUp again with the same adapter, which makes a new PassbackPaging
        // and starts again from an ACTION_REFRESH load.
        reloadAction = { setUp(adapter) }
        super.setOnRefreshListener {
            refresh()
        }
    }

    /** The list pages: load more is on from the start (set before the paging adapter). */
    fun initPaging() {
        setLoadMoreEnabled(true)
    }

    fun refresh() {
        // Clearing the flag lets a refresh start even while a load more request is still pending.
        isLoading = false
        loadGeneration++
        runOnUiThread { reloadAction.invoke() }
    }

    private fun <PassbackType, DataType, ViewHolder : RecyclerView.ViewHolder> setUp(adapter: PagingAdapter<PassbackType, DataType, ViewHolder>) {
        // The cast has no generic check, so the adapter itself must implement
        // PassbackPaging.RequestDelegate or the loader fails when it calls back.
        val pagingLoader = PassbackPaging(adapter as PassbackPaging.RequestDelegate<PassbackType, DataType>)
        adapter.setPagingLoader(pagingLoader)
        super.setOnLoadMoreListener {
            loadPage(adapter, pagingLoader, ACTION_LOAD_MORE)
        }
        loadPage(adapter, pagingLoader, ACTION_REFRESH)
    }

    private fun <PassbackType, DataType, ViewHolder : RecyclerView.ViewHolder> loadPage(adapter: PagingAdapter<PassbackType, DataType, ViewHolder>, pagingLoader: PassbackPaging<PassbackType, DataType>, action: Int?) {
        isLoading = true
        when (action) {
            ACTION_REFRESH -> {
                mOnPagingListener?.onRefresh()
            }
            ACTION_LOAD_MORE -> {
                mOnPagingListener?.onLoadMore()
            }
        }
        // The load result overwrites the flag set above, so a loader that starts no request leaves
        // isLoading false and auto load more can retry.
        isLoading = pagingLoader.load(MemoryLeakSafeCallback(this, adapter, action))
    }

    class MemoryLeakSafeCallback<PassbackType, DataType, ViewHolder : RecyclerView.ViewHolder>(
            view: PagingRecyclerView,
            adapter: PagingAdapter<PassbackType, DataType, ViewHolder>,
            private val action: Int?
    ) : PassbackPaging.OnPagingCallback<DataType> {
        /**
         * Weak references let a request that outlives the view or adapter skip its callbacks
         * instead of holding them in memory.
         */
        private val viewRef: WeakReference<PagingRecyclerView> = WeakReference(view)
        private val adapterRef: WeakReference<PagingAdapter<PassbackType, DataType, ViewHolder>> = WeakReference(adapter)
        private val generation: Int = view.loadGeneration

        private fun isStale(): Boolean = viewRef.get()?.let { it.loadGeneration != generation } ?: false

        override fun onSuccess(newDataList: List<DataType>?, hasMore: Boolean) {
            if (isStale()) {
                return
            }
            val view = viewRef.get()
            // The flag is cleared on the calling thread so that onApproachingLastItem can trigger
            // the next page at once.
            view?.apply {
                isLoading = false
            }
            runOnUiThread {
                adapterRef.get()?.onLoadDataSuccess(newDataList, action)

                updateState()
            }
            LogUtil.i(TAG, "onLoadDataListener onSuccess newDataList: ${newDataList?.size}")
            // The listener is called on the callback thread, possibly before the adapter has
            // applied the new data on the UI thread.
            view?.onLoadDataListener?.onSuccess()
        }

        override fun onError(errorMessage: String?) {
            if (isStale()) {
                return
            }
            val view = viewRef.get()
            view?.apply {
                isLoading = false
            }
            runOnUiThread {
                view?.onLoadError(errorMessage)
                updateState()
            }
            view?.apply {
                toastWhenError(errorMessage)
            }

            view?.onLoadDataListener?.onError(errorMessage)
        }

        /**
         * The view stays locked while the adapter reports no more data, and load more is enabled
         * only when hasMore() is true.
         */
        private fun updateState() {
            adapterRef.get()?.apply {
                viewRef.get()?.apply {
                    setLoadingLock(!hasMore())
                    setLoadingMore(false)
                    setRefreshing(false)
                    setLoadMoreEnabled(hasMore())
                }
            }
        }
    }


    /**
     * Adds the platform's list divider between the rows (android:listDivider of the theme).
     */
    fun useDefaultDecoration() {
        addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
    }

    fun setLoadMoreErrorToastEnable(enable: Boolean) {
        mShouldToastLoadMoreErrorEnable = enable
    }

    /**
     * Paging needs the adapter, refresh and load more listeners to be wired together, so only
     * setPagingAdapter may install them.
     */
    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        throw IllegalArgumentException("please use setPagingAdapter instead")
    }

    override fun setOnLoadMoreListener(listener: OnLoadMoreListener?) {
        throw IllegalArgumentException("you can not set custom load more listener for PagingRecyclerView")
    }

    override fun setOnRefreshListener(listener: OnRefreshListener?) {
        throw IllegalArgumentException("you can not set custom refresh listener for PagingRecyclerView")
    }

    /**
     * 滑动监听
     */
    fun setOnScrollYDistanceListener(listener: OnScrollYDistanceListener) {
        mOnScrollYDistanceListener = listener
    }

    /**
     * 自动上拉加载监听器
     */
    private val mOnLoadMoreScrollListener = object : PagingScrollListener() {
        override fun onItemOut(offset: Int) {

        }

        override fun onItemVisible(offset: Int) {
        }

        override fun onApproachingChanged(isCanPlay: Boolean) {}

        override fun onItemIn(position: Int) {
            LogUtil.d(TAG, "onScrollIn: $position")
        }

        // Skipped while a request is pending, so scrolling near the end sends at most one load
        // more at a time.
        override fun onApproachingLastItem() {
            LogUtil.d(TAG, "onApproachingLastItem $isLoading")
            if (isLoading) {
                return
            }
            loadMore()
        }

        override fun onScrollY2(distance: Int) {
            mOnScrollYDistanceListener?.onScrollVerticalDistance(distance)
        }
    }

    /**
     * 上拉加载更多
     */
    fun loadMore() {
        tryAutoLoadMore()
    }

    /**
     * 设置是否自动上拉加载更多
     *
     * @param autoLoadMore true 自动
     */
    fun setAutoLoadMore(autoLoadMore: Boolean) {
        // Passing false does not remove a listener added earlier.
        if (autoLoadMore) {
            addOnScrollListener(mOnLoadMoreScrollListener)
            mOnLoadMoreScrollListener.setApproachCount(LAST_APPROACH_COUNT)
        }
    }

    val firstVisibleItem: Int
        get() = if (mOnLoadMoreScrollListener != null) {
            mOnLoadMoreScrollListener.findFirstVisibleItem()
        } else {
            -1
        }

    fun setOnPagingListener(listener: OnPagingListener?) {
        mOnPagingListener = listener
    }

    private fun toastWhenError(errorMessage: String?) {
        ThreadUtil.runOnMainThread {
            LogUtil.i(TAG, "onLoadDataListener error, " +
                    "mShouldToastLoadMoreErrorEnable: " +
                    "$mShouldToastLoadMoreErrorEnable")
            // The flag is a nullable Boolean, so null counts as enabled and only an explicit false
            // turns the toast off.
            if (mShouldToastLoadMoreErrorEnable != false) {
                if (errorMessage != null) {
                    ToastUtil.showCommonToast(errorMessage)
                }
            }
        }
    }
}
