package com.tencent.intoo.module.feed.view

import android.content.Context
import android.support.annotation.LayoutRes
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import com.app.resources.R
import com.qq.taf.jce.JceStruct
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.BusinessResponse
import com.tencent.intoo.common.business.ICallBack
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.recyclerview.PagingRecyclerView
import com.tencent.intoo.component.recyclerview.PullMultiLayerScrollView
import com.tencent.intoo.component.report.RecyclerViewReportListener
import com.tencent.intoo.component.report.ReportConfig
import com.tencent.intoo.component.scrollview.MultiLayerScrollView
import com.tencent.intoo.component.widget.pullrefresh.PullToRefreshBase
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.feed.adapter.FeedFollowItemAdapter
import com.tencent.intoo.module.feed.adapter.FeedRcmdUserAdapter
import com.tencent.intoo.module.feed.adapter.OnUserCloseCallback
import com.tencent.intoo.module.feed.request.BatchLikeBusiness
import com.tencent.intoo.module.feed.widget.showBatchLikeSuccess
import com.tencent.karaoke.ui.toast.ToastUtil
import com.tencent.karaoke.ui.widget.CommonEmptyView
import ralvolia.RecUser

class FeedFollowPageView(context: Context, lineView: View?, showBatchLikeLayout: Boolean = false, newRegisterFollowUidList: LongArray?) : FeedPageView<FeedFollowItemAdapter>(context, lineView) {
    private val newRegisterFollowUidList: LongArray? = newRegisterFollowUidList
    private var rcmdListReportListener: RecyclerViewReportListener? = null
    var isRcmdListResized: Boolean = false
    private fun showRcmdUserList() {
        resizeUserList()

        val adapter = FeedRcmdUserAdapter(context,
                null,
                mLayoutInflater,
                R.layout.layout_homepage_rcmd_user_item_ver)
        adapter.userCloseCallback = (object : OnUserCloseCallback {
            override fun onCloseAll() {
                // This clears the header's own user list, which finishRefresh checks. The refresh
                // that follows therefore takes the path that hides the recommendation views.
                val vctUsers = getAdapter()?.rcmdFeedItem?.recmUserInfo?.vctUsers
                vctUsers?.clear()
                finishRefresh()
            }

            override fun onClose() {
                mFeedItemEventListener?.onUserRcmdClose(getShareFromPage())
            }

        })
        this.findViewById<PullMultiLayerScrollView>(R.id.discovery_scroll_view).visibility = View.VISIBLE
        this.findViewById<RecyclerView>(R.id.feed_rmcd_user_listview).visibility = View.VISIBLE
        this.findViewById<RecyclerView>(R.id.feed_rmcd_user_listview).layoutManager = LinearLayoutManager(context)
        this.findViewById<RecyclerView>(R.id.feed_rmcd_user_listview).adapter = adapter

        // The report listener is created and attached to the list only once per page view. Later
        // calls only re-enable it.
        if (rcmdListReportListener == null) {
            rcmdListReportListener = RecyclerViewReportListener(ReportConfig())
            rcmdListReportListener?.bindRecyclerView(this.findViewById(R.id.feed_rmcd_user_listview))
        }
        rcmdListReportListener?.onPageEnable()

        val itemAnimator = this.findViewById<RecyclerView>(R.id.feed_rmcd_user_listview).itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            // Turning off change animations keeps item updates from cross-fading the rows.
            itemAnimator.supportsChangeAnimations = false
        }

        // With no header data, an empty list is loaded, so the adapter never receives null.
        val rcmdUserList: ArrayList<RecUser> = getAdapter()?.rcmdFeedItem?.recmUserInfo?.vctUsers ?: ArrayList()
        adapter.loadUserList(rcmdUserList)
    }

    private fun showRmcdEmptyInfo() {
        val followEmptyMsg: String
        val followEmptySubMsg: String
        val data = getAdapter()?.rcmdFeedItem?.recmUserInfo
        if (data != null) {
            // With header data, the message depends on whether the user follows anyone. Without
            // it, the configured messages are used, or empty strings if there is no config.
            followEmptyMsg = if (data.uiFollowingCount > 0) "你或你关注的人还没有作品" else "你还没有关注任何人"
            followEmptySubMsg = "不妨多关注一些朋友再试试"
        } else {
            val emptyInfoConfig = emptyInfoConfig
            followEmptyMsg = emptyInfoConfig?.getMainMsg() ?: ""
            followEmptySubMsg = emptyInfoConfig?.getSubMsg() ?: ""
        }

        // onFinisError hides discovery_scroll_view. In finishRefresh, showRcmdUserList runs right
        // after this and makes it visible again.
        onFinisError(followEmptyMsg, followEmptySubMsg)
        // The feed's own empty view and list are hidden, so only the follow empty view and the
        // user list remain on screen.
        this.findViewById<CommonEmptyView>(R.id.feed_empty_view).visibility = View.GONE
        this.findViewById<PagingRecyclerView>(R.id.feed_recycler_view).visibility = View.GONE

        this.findViewById<CommonEmptyView>(R.id.follow_user_empty_view).visibility = View.VISIBLE
        this.findViewById<CommonEmptyView>(R.id.follow_user_empty_view).setMsg(followEmptyMsg)
        this.findViewById<CommonEmptyView>(R.id.follow_user_empty_view).setSubMsg(followEmptySubMsg)
    }

    @LayoutRes
    override fun getFeedPageLayout(): Int = R.layout.layout_homepage_feed_follow_main

    override fun getStayPageType(): String = "stay_time_follow_page"

    override fun getShareFromPage(): String = "follow_page"

    // Stretches the recommended user list over the space left below the empty view, once laid out
    private fun resizeUserList() {
        if (!isRcmdListResized) {
            this.findViewById<RecyclerView>(R.id.feed_rmcd_user_listview).viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{

                override fun onGlobalLayout() {
                    LogUtil.i(TAG, "onGlobalLayout Success : \nmRoot.getMeasuredHeight():" + rootView.measuredHeight + "\nmMainMsg.getMeasuredHeight(): " + this@FeedFollowPageView.findViewById<CommonEmptyView>(R.id.follow_user_empty_view)?.measuredHeight)

                    // Layout passes that happen before both views are measured fall through. The
                    // listener stays registered until a pass sees both heights above zero.
                    if (rootView.measuredHeight > 0 && (this@FeedFollowPageView.findViewById<CommonEmptyView>(R.id.follow_user_empty_view)?.measuredHeight ?: 0) > 0) {
                        // Setting this flag stops later calls from adding a second listener once a
                        // resize has been applied.
                        isRcmdListResized = true

                        (this@FeedFollowPageView.findViewById<RecyclerView>(R.id.feed_rmcd_user_listview)?.
                                layoutParams as LinearLayout.LayoutParams).apply {
                            // The list gets the root height minus the empty view height, plus
                            // twice the margin. For example, a 1920 px root, a 600 px empty view
                            // and a 30 px margin give 1920 - 600 + 60 = 1380 px.
                            height = rootView.measuredHeight - (findViewById<CommonEmptyView>(R.id.follow_user_empty_view)?.measuredHeight
                                    ?: 0) +  2 * AppContextHolder.getDimensionPixelSize(R.dimen.homepage_empty_view_margin)
                        }.let {
                            this@FeedFollowPageView.findViewById<RecyclerView>(R.id.feed_rmcd_user_listview)?.layoutParams = it
                        }

                        // Removed only after a successful resize, so the height is set a single
                        // time.
                        this@FeedFollowPageView.findViewById<RecyclerView>(R.id.feed_rmcd_user_listview)?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    }
                }
            })
        }
    }

    /**
     * Returns true only when the header carries at least one recommended user. A missing header,
     * missing info or missing list each count as zero.
     */
    private fun checkShowUserList(): Boolean {
        val size = getAdapter()?.rcmdFeedItem?.recmUserInfo?.vctUsers?.size ?: 0
        return size > 0
    }

    override fun finishRefresh() {
        if (checkShowUserList()) {
            // Runs the empty-info and user-list setup as one posted task, about 10 ms later,
            // instead of inline. The order inside matters. showRmcdEmptyInfo makes the follow
            // empty view visible, and resizeUserList measures that view. The list is then shown
            // over the hidden feed, and the placeholder is removed last.
            ThreadUtil.postToMainDelayed(Runnable {
                showRmcdEmptyInfo()
                showRcmdUserList()
                removePlayHolder()
            }, 10)
        } else {
            // The recommendation views are reset on the main thread. super.finishRefresh is called
            // right away on the current thread and does not wait for this task.
            ThreadUtil.runOnMainThread(Runnable {
                this@FeedFollowPageView.findViewById<PullMultiLayerScrollView>(
                        R.id.discovery_scroll_view).setRefreshComplete(true)
                this@FeedFollowPageView.findViewById<PullMultiLayerScrollView>(
                        R.id.discovery_scroll_view).visibility = View.GONE
                this@FeedFollowPageView.findViewById<RecyclerView>(
                        R.id.feed_rmcd_user_listview).visibility = View.GONE
            })
            super.finishRefresh()
        }
    }

    override fun onFinisError(mainErrorMsg: String, subErrorMsg: String) {
        // The pull-refresh state is ended before the base class shows the error, and the scroll
        // view is hidden after it.
        this.findViewById<PullMultiLayerScrollView>(R.id.discovery_scroll_view).setRefreshComplete(true)
        super.onFinisError(mainErrorMsg, subErrorMsg)
        this.findViewById<PullMultiLayerScrollView>(R.id.discovery_scroll_view).visibility = View.GONE
    }

    override fun showLoading() {
        this.findViewById<PullMultiLayerScrollView>(R.id.discovery_scroll_view).visibility = View.GONE
        super.showLoading()
    }

    /**
     * Page show and hide are forwarded to the report listener. Nothing happens if no user list has
     * been shown yet.
     */
    override fun setShowStatus(show: Boolean) {
        super.setShowStatus(show)
        if (show) {
            rcmdListReportListener?.onReShowPage()
        } else {
            rcmdListReportListener?.onLeavePage()
        }
    }

    fun refresh() {
        finishRefresh()
    }

    private fun batchLike() {
        ReportManager.BeaconReport.newEvent("click_like_all_button").report()
        // The uid list passed to the constructor is sent as is and may be null.
        BatchLikeBusiness().batchAddUserLike(newRegisterFollowUidList, object : ICallBack<JceStruct> {
            override fun onSuccess(response: BusinessResponse<JceStruct>?) {
                LogUtil.i(TAG, "一键点赞成功")
                // Both callbacks post their UI work to the main thread, because the response may
                // arrive on another thread.
                ThreadUtil.runOnMainThread(Runnable {
                    batchLikeSuccess()
                })
            }

            override fun onError(response: BusinessResponse<JceStruct>?) {
                val errorMsg = response?.message
                LogUtil.e(TAG, "一键点赞失败，$errorMsg")
                ThreadUtil.runOnMainThread(Runnable {
                    // The toast shows the response message, which may be null.
                    ToastUtil.showCommonToast(errorMsg)
                })
            }
        })
    }

    private fun batchLikeSuccess() {
        // The tip is shown and the layout hidden only when the batch layout is found.
        findViewById<LinearLayout>(R.id.batchFollowLayout)?.run {
            this@FeedFollowPageView.context.showBatchLikeSuccess()
            this@FeedFollowPageView.findViewById<LinearLayout>(R.id.batchFollowLayout)?.visibility = View.GONE
        }
    }


    companion object {
        private const val TAG = "FeedFollowPageView"
    }

    init {
        // Pull-down is the only refresh gesture on this scroll view. It reloads data through
        // updateData(true, false).
        findViewById<PullMultiLayerScrollView>(R.id.discovery_scroll_view).mode = PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH
        this.findViewById<PullMultiLayerScrollView>(R.id.discovery_scroll_view).isVerticalScrollBarEnabled = false
        this.findViewById<PullMultiLayerScrollView>(R.id.discovery_scroll_view).setOnRefreshListener(object : PullToRefreshBase.OnRefreshListener<MultiLayerScrollView>{
            override fun onRefresh(refreshView: PullToRefreshBase<MultiLayerScrollView>) {
                LogUtil.i(TAG, " discovery_scroll_view onRefresh  ")
                updateData(true, false)
            }

            override fun onRefreshComplete(refreshView: PullToRefreshBase<MultiLayerScrollView>) {
                LogUtil.i(TAG, " discovery_scroll_view onRefreshComplete  ")
            }

        })

        // Whether the batch-like button appears is decided once, at construction.
        if (showBatchLikeLayout) {
            ReportManager.BeaconReport.newEvent("show_click_like_button").report()
            findViewById<LinearLayout>(R.id.batchFollowLayout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.batchFollowBtn).setOnClickListener { batchLike() }
        } else {
            findViewById<LinearLayout>(R.id.batchFollowLayout).visibility = View.GONE
        }
    }
}
