package com.tencent.intoo.module.feed.view

import android.content.Context
import android.support.annotation.LayoutRes
import android.view.LayoutInflater
import android.view.View
import com.intoo.combination.R
import com.tencent.base.os.network.NetworkUtil
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.recyclerview.OnLoadDataListener
import com.tencent.intoo.component.recyclerview.OnPagingListener
import com.tencent.intoo.component.recyclerview.PagingRecyclerView
import com.tencent.intoo.component.report.ReportConfig
import com.tencent.intoo.component.report.RecyclerViewReportListener
import com.tencent.intoo.component.viewpage.CommonPageView
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.feed.FeedItemEventListener
import com.tencent.intoo.module.feed.MainTabStatusListener
import com.tencent.intoo.module.feed.adapter.FeedBaseItemAdapter
import com.tencent.intoo.module.feed.adapter.ViewHolderListener
import com.tencent.intoo.module.feed.data.FeedDataUtil
import com.tencent.intoo.module.feed.data.FeedItemData
import com.tencent.intoo.module.feed.holder.AdapterItemOperator
import com.tencent.intoo.module.feed.holder.FeedItemHolder
import com.tencent.intoo.module.feed.port.IUIPageObserver
import com.tencent.intoo.module.feed.util.FeedShareInf
import android.view.ViewGroup
import com.tencent.karaoke.ui.widget.CommonEmptyView
import soldafen.CommentBasic

open class FeedPageView<T : FeedBaseItemAdapter>(context: Context, var lineView: View?) : CommonPageView(context), IUIPageObserver {

    companion object {
        private const val TAG = "FeedPageView"
    }

    var isRefreshing : Boolean = false
    var shareHelper : FeedShareInf? = null
    var scrollListener : AutoPlayScrollListener? = null
    var recyclerViewReportListener : RecyclerViewReportListener? = null

    var isShow = false

    var emptyInfoConfig : EmptyInfoConfig? = null

    var mLastIsShowRefreshBtn = false

    var mFeedItemEventListener: FeedItemEventListener? = null
    private var mMainTabStatusListener: MainTabStatusListener? = null

    fun setFeedItemEventListener(listener: FeedItemEventListener) {
        mFeedItemEventListener = listener
    }

    fun setMainTabStatusListener(listener: MainTabStatusListener) {
        mMainTabStatusListener = listener
    }

    @LayoutRes
    open fun getFeedPageLayout(): Int {
        return R.layout.layout_homepage_feed_rcmd_main
    }

    private val feed_recycler_view: PagingRecyclerView get() = findViewById(R.id.feed_recycler_view)
    private val feed_empty_view: CommonEmptyView get() = findViewById(R.id.feed_empty_view)
    private val feed_load_page: ViewGroup get() = findViewById(R.id.feed_load_page)

    private lateinit var mViewHolderListener : ViewHolderListener<FeedItemHolder>
    private lateinit var onLoadDataListener: OnLoadDataListener

    private val mScrollYDistanceListener = object: PagingRecyclerView.OnScrollYDistanceListener {
        override fun onScrollVerticalDistance(distance: Int) {
            val shouldShow = ScrollBtnHelper.shouldShowRefreshBtn(distance)
            // Only a change in state is forwarded, so the home button is not notified on every
            // scroll frame.
            if (shouldShow == mLastIsShowRefreshBtn) {
                return
            }
            mMainTabStatusListener?.notifyUpdateHomeBtn(shouldShow, true)
            // This is stored after notifying, so reNotifyUpdateHomeBtn and isRefreshState report
            // the last state that was sent.
            mLastIsShowRefreshBtn = shouldShow
            LogUtil.i(TAG, "mScrollYDistanceListener shouldShow: $shouldShow")
        }

    }

    init {
        mViewHolderListener = object : ViewHolderListener<FeedItemHolder> {
            // Returns null when the position has no bound holder, when the holder is not a
            // FeedItemHolder, or when the lookup throws.
            override fun findViewByPosition(position: Int): FeedItemHolder? {
                var holder: FeedItemHolder? = null
                try {
                    val viewHolder = feed_recycler_view.findViewHolderForAdapterPosition(position)
                    holder = viewHolder as? FeedItemHolder
                } catch (e: Exception) {
                    LogUtil.e(TAG, e.message)
                }
                return holder
            }

        }
        onLoadDataListener = object : OnLoadDataListener {
            override fun onSuccess() {
                finishRefresh()
            }

            override fun onError(s: String?) {
                var mainMsg : String
                var subMsg : String
                // Only this exact error text counts as an empty result, and only when an
                // emptyInfoConfig is set. Any other text, or a null config, falls through to the
                // generic empty message.
                if("返回数据空" == s && emptyInfoConfig != null) {
                    mainMsg = emptyInfoConfig?.getMainMsg()?: ""
                    subMsg = emptyInfoConfig?.getSubMsg() ?: ""
                } else {
                    mainMsg = AppContextHolder.getString(R.string.i_common_empty_msg)
                    // When the network is down, the no-network text replaces the error text, so
                    // the server message is not shown offline.
                    subMsg = if (!NetworkUtil.isAvailable()) {
                        AppContextHolder.getString(R.string.i_network_no_available)
                    } else {
                        s?: ""
                    }
                }

                // Posted after a 10 ms delay, the same gap finishRefresh uses, so the error view
                // and the success view are settled through the same path.
                ThreadUtil.postToMainDelayed(Runnable {
                    onFinisError(mainMsg, subMsg)
                }, 10)

            }
        }

        // Inflation must come before any feed_* view access below, since the synthetic properties
        // resolve against the inflated children.
        mLayoutInflater.inflate(getFeedPageLayout(), this)

        feed_recycler_view.setRefreshEnabled(true)
        feed_recycler_view.onLoadDataListener = onLoadDataListener
        feed_recycler_view.setAutoLoadMore(true)
        feed_recycler_view.setNoMoreDataLayout(getNoMoreDataLayout())
        feed_recycler_view.setLoadMoreStyle(0)
        feed_recycler_view.setLoadMoreErrorToastEnable(false)

        feed_recycler_view.setOnScrollYDistanceListener(mScrollYDistanceListener)

        // Tapping the empty view retries with a full refresh.
        feed_empty_view.isClickable = true
        feed_empty_view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                updateData(true)

            }
        })

        addRecyclerViewListener()
        setLoadingColorId(R.color.i_c_black)
        showLoading()
    }

    fun setAdapter(adp: T) {
        adapter = adp
        adapter?.let {
            it.viewHolderListener = mViewHolderListener
            it.adapterItemOperator = mAdapterItemListener

            feed_recycler_view.setPagingAdapter(it)
        }
        // The new adapter is matched to the current visibility, so an adapter set while the page
        // is hidden starts paused.
        if (isShow) {
            adapter?.resume()
        } else {
            adapter?.pause()
        }

    }

    private var adapter: T? = null

    fun getAdapter(): T? {
        return adapter
    }

    fun loadingFinish() {
        hideLoading(feed_load_page)
        setRefreshComplete(true)
        isRefreshing = false
    }

    open fun onFinisError(mainErrorMsg: String, subErrorMsg: String) {
        hideLoading(feed_load_page)
        setRefreshComplete(true)
        // isRefreshing is captured before it is cleared, so the play-resume check below still sees
        // that this error ended a pull-to-refresh.
        val isRefresh = isRefreshing
        isRefreshing = false
        // If items are already listed, the list stays on screen and the error is not shown. The
        // empty view only appears when there is nothing to display.
        if ((adapter?.itemCount ?: 0) > 0) {
            feed_recycler_view.visibility = View.VISIBLE
            feed_empty_view.visibility = View.GONE
            if (isShow && isRefresh) {
                removePlayHolder()
                scrollListener?.resumePlay(false)
            }
            return
        }
        removePlayHolder()
        feed_recycler_view.visibility = View.GONE
        feed_empty_view.visibility = View.VISIBLE
        feed_empty_view.setMsg(mainErrorMsg)
        feed_empty_view.setSubMsg(subErrorMsg)
    }

    override fun fastToTop(withRefresh: Boolean) {
        feed_recycler_view.fastToTop(withRefresh)
        // 在onScrollYDistanceListener监听回调前，恢复按钮
        mLastIsShowRefreshBtn = false
    }

    /**
     * On show, paging and reporting resume before the player. On hide, the player pauses before
     * the adapter and the stay-time report.
     */
    override fun setShowStatus(show: Boolean) {
        this.isShow = show
        scrollListener?.autoCheckPlay = this.isShow
        if (this.isShow) {
            adapter?.resume()
            recyclerViewReportListener?.onPageEnable()
            // The stay-time timer begins here and is reported when the page is hidden.
            ReportManager.BeaconReport.withPage(getStayPageType()).begin()
            recyclerViewReportListener?.onReShowPage()
            resumePlayer()
        } else {
            pausePlayer()
            adapter?.pause()

            ReportManager.BeaconReport.withPage(getStayPageType()).report()
            recyclerViewReportListener?.onLeavePage()
        }

        // This re-sends the cached button state when the page becomes visible, so the home button
        // matches this page's scroll position.
        if (this.isShow) {
            reNotifyUpdateHomeBtn()
        }
    }

    override fun pausePlayer() {
        scrollListener?.pause()
    }

    override fun resumePlayer(checkLastHolder: Boolean) {
        scrollListener?.resume(checkLastHolder)
    }

    override fun removePlayHolder() {
        scrollListener?.removePlayHolder()
    }

    override fun reNotifyUpdateHomeBtn() {
        LogUtil.i(TAG, "reNotifyUpdateHomeBtn, mLastIsShowRefreshBtn: $mLastIsShowRefreshBtn")
        // The false flag distinguishes this re-send from a scroll-driven change.
        mMainTabStatusListener?.notifyUpdateHomeBtn(mLastIsShowRefreshBtn, false)
    }

    override fun isRefreshState(): Boolean
        = mLastIsShowRefreshBtn

    open fun addRecyclerViewListener() {
        // The auto-play listener must exist before items are shown, because finishRefresh and
        // onFinisError call resumePlay on it.
        scrollListener = AutoPlayScrollListener(feed_recycler_view)
        feed_recycler_view.addOnScrollListener(scrollListener!!)
        feed_recycler_view.setOnPagingListener(object: OnPagingListener {
            override fun onRefresh() {
                LogUtil.i(TAG, "addRecyclerViewListener onRefresh ")
                isRefreshing = true
            }

            override fun onLoadMore() {
                LogUtil.i(TAG, "addRecyclerViewListener onLoadMore ")
            }

        })

        val listenerConfig = ReportConfig()
        listenerConfig.setTargetViewId(R.id.feed_item_player)

        recyclerViewReportListener = RecyclerViewReportListener(listenerConfig)
        recyclerViewReportListener?.bindRecyclerView(feed_recycler_view)
    }

    open fun showLoading() {
        feed_recycler_view.visibility = View.GONE
        feed_empty_view.visibility = View.GONE
        showLoading(feed_load_page)
    }

    private fun getNoMoreDataLayout(): View {
        return LayoutInflater.from(context).inflate(R.layout.home_page_no_more_layout, null)
    }

    open fun getShareFromPage(): String {
        return "hot_page"
    }

    open fun getStayPageType(): String {
        return "stay_time_hot_page"
    }

    open fun finishRefresh() {
        ThreadUtil.postToMainDelayed(Runnable {
            // isRefreshing is captured before loadingFinish() clears it. Without this copy, the
            // resume-play branch below could never run.
            val isRefresh = isRefreshing
            LogUtil.i(TAG, " finishRefresh  ${isRefreshing} ,count ${adapter?.itemCount},isShow: ${isShow}  from ${getShareFromPage()}")
            loadingFinish()
            // A null adapter falls to the else branch and shows the list, not the empty view.
            if (adapter != null && adapter!!.itemCount == 0) {
                feed_recycler_view.visibility = View.GONE
                feed_empty_view.visibility = View.VISIBLE
                emptyInfoConfig?.let {
                    feed_empty_view.setMsg(it.getMainMsg() ?: "")
                    feed_empty_view.setSubMsg(it.getSubMsg() ?: "")
                }
            } else {
                feed_recycler_view.visibility = View.VISIBLE
                feed_empty_view.visibility = View.GONE
            }

            // Playback only restarts after a refresh on a visible page. Load-more completions
            // leave the current player alone.
            if(isShow && isRefresh) {
                removePlayHolder()
                scrollListener?.resumePlay(false)
            }
        }, 10)
    }

    fun updateData(isRefresh: Boolean, showLoading: Boolean = true) {
        // A fetch is only started when there is an adapter and either a refresh is requested or
        // the list is empty. A non-refresh call on a filled list only resumes the player.
        if (adapter != null && (isRefresh || adapter!!.itemCount == 0)) {
            isRefreshing = true
            LogUtil.i(TAG, "updateData isRefresh${isRefresh}  ,count:${adapter!!.itemCount}")
            // An empty list triggers a direct refresh behind the full-page loading view. A filled
            // list scrolls to the top and refreshes there, so the items stay visible.
            if(adapter!!.itemCount == 0) {
                feed_recycler_view.refresh()
                if (showLoading) {
                    showLoading()
                }
            } else {
                LogUtil.i(TAG, "updateData fastToTop")
                feed_recycler_view.fastToTop(true)
            }
        }

        // Refresh calls skip resuming here because playback restarts once finishRefresh or
        // onFinisError runs.
        if (!isRefresh) {
            resumePlayer()
        }
    }

    private val mAdapterItemListener = object : AdapterItemOperator {
        override fun isPageShow(): Boolean {
            return this@FeedPageView.isShow
        }

        override fun onItemMoreClick(data: FeedItemData?) {
            shareHelper?.showShareDialog(data, getShareFromPage())
        }

        override fun onCommentBtnClick(data: FeedItemData?, commentBasic: CommentBasic?) {
            mFeedItemEventListener?.onCommentBtnClick(data, getShareFromPage(), commentBasic)
        }

        override fun updateMuteState(isMute: Boolean) {
            mFeedItemEventListener?.updateMuteState(isMute)
        }

        override fun getMuteState(): Boolean {
            return mFeedItemEventListener?.getMuteState() ?: false
        }

        override fun onItemRemove(position: Int) {
            // The removal is reported through the same callback as onUserRcmdClose.
            adapter?.removeItem(position)
            mFeedItemEventListener?.onUserRcmdClose(getShareFromPage())
        }

        override fun onUserRcmdClose() {
            mFeedItemEventListener?.onUserRcmdClose(getShareFromPage())
        }

        override fun getNextPreloadShareIdList(strShareId: String): List<String>? {

            val formerShareId = strShareId
            var nowPosition = -1
            // Linear search for the item whose share id matches. The first match wins.
            getAdapter()?.mData?.let {
                for ((index, item) in it.withIndex()) {
                    val shareId = item.cellUgcInfo?.stUgcInfo?.strShareId
                    if(shareId == formerShareId) {
                        nowPosition = index
                        break
                    }
                }
            }
            // An unknown share id yields null, not an empty list.
            if(nowPosition < 0) {
                return null
            }
            return getAdapter()?.mData?.let {
                // The current position is passed with a count of 3 to choose the items to preload.
                FeedDataUtil.filterPreloadMVList(it, nowPosition, 3)
            }
        }
    }
}
