package com.tencent.intoo.component.combination.comment.ui

import android.content.Context
import android.content.Intent
import android.support.annotation.LayoutRes
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.widget.SimpleItemAnimator
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.tencent.base.os.network.NetworkUtil
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.combination.comment.ICommentListContract
import com.tencent.intoo.component.combination.comment.business.item.CommentItemData
import com.tencent.intoo.component.combination.comment.ui.adapter.CommentAdapter
import com.tencent.intoo.component.recyclerview.KRecyclerView
import com.tencent.intoo.component.recyclerview.OnLoadDataListener
import com.tencent.intoo.component.recyclerview.PagingRecyclerView
import com.tencent.intoo.component.viewpage.CommonPageView
import com.tencent.intoo.module.feed.view.EmptyInfoConfig
import com.tencent.karaoke.ui.widget.CommonEmptyView
import com.tencent.karaoke.ui.widget.CommonLoadPageView
import com.intoo.combination.R

import soldafen.Comment

open class CommentViewPage<T : CommentAdapter>(context: Context) : CommonPageView(context), ICommentListContract.ICommentListUI {

    var isRefreshing = false
    private var mPresenter: ICommentListContract.ICommentListPresenter? = null
    private var adapter: T? = null
    var isShow = false
    var emptyInfoConfig: EmptyInfoConfig? = null
    private var commentParam: CommentParam? = null

    private var footView: View? = null
    /**
     * Rows shown ahead of the first adapter comment. Adapter indexes are shifted by this count, so
     * adapter position 3 is list position 5.
     */
    private var recyclerViewHeadSize = 2
    private val onLoadDataListener = object : OnLoadDataListener {
        override fun onSuccess() {
            finishRefresh()
        }

        override fun onError(element: String?) {
            val mainMsg: String
            val subMsg: String
            // Only this exact element string selects the configured empty-state text. Any other
            // error shows the generic message.
            if ("返回数据空" == element && emptyInfoConfig != null) {
                mainMsg = emptyInfoConfig!!.getMainMsg() ?: ""
                subMsg = emptyInfoConfig!!.getSubMsg() ?: ""
            } else {
                mainMsg = com.tencent.intoo.component.wrap.sdk.AppContextHolder.getString(R.string.i_common_empty_msg)
                // With no network, the sub message is the no-network text, whatever the element
                // says.
                val error = if (!NetworkUtil.isAvailable()) {
                    com.tencent.intoo.component.wrap.sdk.AppContextHolder.getString(R.string.i_network_no_available)
                } else {
                    element ?: ""
                }
                subMsg = error
            }
            // Runs on the main thread after the same 10 ms delay that finishRefresh uses.
            ThreadUtil.postToMainDelayed(Runnable { onFinisError(mainMsg, subMsg) }, 10)
        }
    }

    //负责定位某一条评论
    private var itemLocate: ListItemLocate

    /**
     * The layout must be inflated before any findViewById below. itemLocate is non-null, so it has
     * to be assigned here.
     */
    init {
        mLayoutInflater.inflate(getPageLayout(), this)
        setupRcyclerView()

        findViewById<CommonEmptyView>(R.id.comment_empty_view).isClickable = true
        // Tapping the empty view forces a full reload.
        findViewById<CommonEmptyView>(R.id.comment_empty_view).setOnClickListener { updateData(true) }
        setLoadingColorId(R.color.i_c_black)

        itemLocate = ListItemLocate(findViewById<KRecyclerView>(R.id.comment_recycler_view),
                recyclerViewHeadSize)

        // The page starts in the loading state with the list and empty view hidden until the first
        // result arrives.
        showLoading()
    }

    fun loadingFinish() {
        hideLoading(findViewById(R.id.comment_load_page))
        setRefreshComplete(true)
        if (isRefreshing) {
            isRefreshing = false
        }
    }

    fun cleanLoading() {
        hideLoading(findViewById(R.id.comment_load_page))
    }

    open fun finishRefresh() {
        LogUtil.i("FeedPageView", " finishRefresh " + isRefreshing + ",count " + adapter?.itemCount)
        ThreadUtil.postToMainDelayed(object : Runnable {
            override fun run() {
                loadingFinish()
                // A null adapter falls through to the else branch and shows the list. Only an
                // empty adapter shows the empty view.
                if (null != adapter && 0 == adapter!!.itemCount) {
                    findViewById<PagingRecyclerView>(R.id.comment_recycler_view).visibility = View.GONE
                    findViewById<CommonEmptyView>(R.id.comment_empty_view).visibility = View.VISIBLE
                    // Without a config, the empty view keeps whatever text it last had.
                    if (emptyInfoConfig != null) {
                        findViewById<CommonEmptyView>(R.id.comment_empty_view).setMsg(emptyInfoConfig!!.getMainMsg() ?: "")
                        findViewById<CommonEmptyView>(R.id.comment_empty_view).setSubMsg(emptyInfoConfig!!.getSubMsg() ?: "")
                    }
                } else {
                    findViewById<PagingRecyclerView>(R.id.comment_recycler_view).visibility = View.VISIBLE
                    findViewById<CommonEmptyView>(R.id.comment_empty_view).visibility = View.GONE
                }
                LogUtil.i("FeedPageView", "isDoing " + isRefreshing + ", isShow: " + isShow)
            }
        }, 10)
    }

    open fun onFinisError(mainErrorMsg: String, subErrorMsg: String) {
        hideLoading(findViewById<CommonLoadPageView>(R.id.comment_load_page))
        setRefreshComplete(true)
        if (isRefreshing) {
            isRefreshing = false
        }
        // When items are already shown, an error leaves them visible and its text is not
        // displayed.
        if (adapter != null && adapter!!.itemCount > 0) {
            findViewById<PagingRecyclerView>(R.id.comment_recycler_view).visibility = View.VISIBLE
            findViewById<CommonEmptyView>(R.id.comment_empty_view).visibility = View.GONE
            return
        }
        findViewById<PagingRecyclerView>(R.id.comment_recycler_view).visibility = View.GONE
        findViewById<CommonEmptyView>(R.id.comment_empty_view).visibility = View.VISIBLE
        findViewById<CommonEmptyView>(R.id.comment_empty_view).setMsg(mainErrorMsg)
        findViewById<CommonEmptyView>(R.id.comment_empty_view).setSubMsg(subErrorMsg)
    }

    @LayoutRes
    open fun getPageLayout(): Int {
        return R.layout.layout_comment_page_main
    }


    private fun setupRcyclerView() {
        findViewById<PagingRecyclerView>(R.id.comment_recycler_view)
                .onLoadDataListener = onLoadDataListener
        findViewById<PagingRecyclerView>(R.id.comment_recycler_view).enableLoadErrorTips()
        findViewById<PagingRecyclerView>(R.id.comment_recycler_view).setAutoLoadMore(true)
        val recyclerAnim = findViewById<PagingRecyclerView>(R.id.comment_recycler_view).getItemAnimator()

        if (recyclerAnim != null) {
            // Zero durations and no change animations make add and delete updates and rebinds
            // appear at once. Rebinding a changed row also skips the cross-fade.
            recyclerAnim.changeDuration = 0
            recyclerAnim.addDuration = 0
            recyclerAnim.removeDuration = 0
            recyclerAnim.moveDuration = 0
            if (recyclerAnim is SimpleItemAnimator) {
                recyclerAnim.supportsChangeAnimations = false
            }
        }
    }

    open fun showLoading() {
        findViewById<PagingRecyclerView>(R.id.comment_recycler_view).visibility = View.GONE
        findViewById<CommonEmptyView>(R.id.comment_empty_view).visibility = View.GONE
        showLoading(findViewById<CommonLoadPageView>(R.id.comment_load_page))
    }

    fun setAdapter(adp: T) {
        adapter = adp
        adapter?.let {
            findViewById<PagingRecyclerView>(R.id.comment_recycler_view).setPagingAdapter(it)
        }
    }

    /**
     * Does nothing without an adapter. A non-refresh call still reloads when the list is empty.
     * Paging beyond that is left to auto load-more.
     */
    fun updateData(isRefresh: Boolean, showLoading: Boolean = true) {
        if (null != adapter) {
            if (isRefresh || adapter!!.itemCount == 0) {
                isRefreshing = true
                findViewById<PagingRecyclerView>(R.id.comment_recycler_view).refresh()
                if (showLoading) {
                    this.showLoading()
                }

            }
        }
    }

    override fun addComment(comment: Comment) {
        adapter?.addComment(comment)
        resetViewState()
    }

    override fun deleteComment(commentItemData: CommentItemData) {
        adapter?.deleteComment(commentItemData)
        resetViewState()
    }

    override fun scrollItemToTop() {
        findViewById<PagingRecyclerView>(R.id.comment_recycler_view).fastToTop(false)
    }

    override fun scrollItemToPosition(position: Int) {
        LogUtil.i("FeedPageView", "scrollItemToPosition  position:"
                + position + "  ")
        // Converts the adapter position to a list position by skipping the header rows.
        findViewById<PagingRecyclerView>(R.id.comment_recycler_view)
                .scrollToPosition(recyclerViewHeadSize + position)
    }

    override fun getPageContext(): Context {
        return context
    }


    /**
     * Throws if setPresenter has not been called yet.
     */
    override fun getPresenter(): ICommentListContract.ICommentListPresenter {
        return mPresenter!!
    }

    override fun setPresenter(presenter: ICommentListContract.ICommentListPresenter) {
        mPresenter = presenter
    }

    override fun setCommentParam(commentParam: CommentParam) {
        this.commentParam = commentParam
    }

    override fun getCommentParam(): CommentParam? {
        return commentParam
    }

    override fun updateUI() {
        //NO IMPLEMENT
    }

    fun resetViewState() {
        // Posted to the main thread, so this can be called from any thread after adding or
        // deleting.
        ThreadUtil.runOnMainThread {
            if (null != adapter && adapter!!.itemCount > 0) {
                findViewById<PagingRecyclerView>(R.id.comment_recycler_view).visibility = View.VISIBLE
                findViewById<CommonEmptyView>(R.id.comment_empty_view).visibility = View.GONE
            } else {
                findViewById<PagingRecyclerView>(R.id.comment_recycler_view).visibility = View.GONE
                findViewById<CommonEmptyView>(R.id.comment_empty_view).visibility = View.VISIBLE
            }
        }
    }

    override fun setNoMoreDataInfo(totalSize: Int) {
        ThreadUtil.runOnMainThread {
            // The footer is inflated once. Later calls only update its text and broadcast again.
            if (footView != null) {
                setFootViewInfo(totalSize)
            } else {
                findViewById<PagingRecyclerView>(R.id.comment_recycler_view)
                        .setNoMoreDataLayout(getNoMoreDataLayout(totalSize))
            }
        }
    }


    override fun locateItem(inputBox: View, commentItemData: CommentItemData?) {
        var locatedIndexInAdapter = -1
        if (null != commentItemData && null != adapter && null != adapter!!.mData) {
            val comments = adapter!!.mData!!
            // Searches from the end, so if an id appears twice the later item wins. Two items
            // whose ids are both null also count as a match.
            val listIterator = comments.listIterator(comments.size)
            while (listIterator.hasPrevious()) {
                val commentItem = listIterator.previous() as CommentItemData
                if (commentItem.commentItem?.stBasic?.strCommentId == commentItemData.commentItem?.stBasic?.strCommentId) {
                    // After previous(), nextIndex() is the index of the element just returned,
                    // which is the matched item's adapter index.
                    locatedIndexInAdapter = listIterator.nextIndex()
                    break
                }
            }
        }
        // Passes -1 when there is no target, no data or no match.
        itemLocate.locateItem(inputBox, locatedIndexInAdapter, adapter?.mData?.size ?: 0)
    }

    override fun onInputBoxDismiss(inputBox: View) {
        LogUtil.i("FeedPageView", " onInputBoxDismiss ")
        itemLocate.cancelLocate(inputBox)
    }

    private fun getNoMoreDataLayout(totalSize: Int): View {
        footView = LayoutInflater.from(context).inflate(R.layout.comment_no_more_layout, null)
        setFootViewInfo(totalSize)
        return footView!!
    }

    private fun setFootViewInfo(totalSize: Int) {
        val footerTips = com.tencent.intoo.component.wrap.sdk.AppContextHolder.getContext().resources
                .getString(R.string.comment_no_data_footer, (totalSize).toString())
        if (footView != null) {
            val tv_tips = footView!!.findViewById<View>(R.id.comment_end_text) as TextView?
            if (tv_tips != null) {
                tv_tips.text = footerTips
            }
        }
        // Broadcast every time the footer count is set. The share id may be null, and the size is
        // sent as a Long, so receivers must read a long extra.
        val local = Intent("intoo.ACTION_COMMENT_COUNT_CHANGE")
        val key = commentParam?.getUgcItem()?.strShareId
        local.putExtra("PARAM_COMMENT_SHAREID", key)
        local.putExtra("PARAM_COMMENT_SIZE", totalSize.toLong())
        val lm = LocalBroadcastManager.getInstance(com.tencent.intoo.component.wrap.sdk.AppContextHolder.getContext())
        lm.sendBroadcast(local)
    }
}
