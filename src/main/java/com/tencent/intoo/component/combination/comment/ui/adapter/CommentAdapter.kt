package com.tencent.intoo.component.combination.comment.ui.adapter

import android.content.Context
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import com.component.resources.R
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.combination.comment.ICommentListContract
import com.tencent.intoo.component.combination.comment.business.item.CommentDataManager
import com.tencent.intoo.component.combination.comment.business.item.CommentItemData
import com.tencent.intoo.component.combination.comment.business.item.CommentUpdateInfo
import com.tencent.intoo.component.combination.comment.ui.holder.AdapterItemOperator
import com.tencent.intoo.component.combination.comment.ui.holder.BaseItemHolder
import com.tencent.intoo.component.combination.comment.ui.holder.CommentChildHolder
import com.tencent.intoo.component.combination.comment.ui.holder.CommentItemHolder
import com.tencent.intoo.component.combination.comment.widget.ExpandView
import com.tencent.intoo.component.recyclerview.PagingAdapter
import com.tencent.intoo.component.recyclerview.page.PassbackPaging
import com.tencent.karaoke.ui.toast.ToastUtil

import java.util.concurrent.ConcurrentHashMap

import garvator.GetCommentListCliRsp

import soldafen.Comment
import soldafen.CommentBasic

import welrelor.ListPassback

class CommentAdapter(private val context: Context) : PagingAdapter<ListPassback, CommentItemData, BaseItemHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(this.context)
    val TAG = "CommentAdapter"
    var dataProxy = CommentDataManager()

    private var totalSize = 0 //现在积累的总评论数
    private var firstShowInputBox = true
    private val updateHelper = UpdateHelper(this)
    init {
        setHasStableIds(true)
    }

    private val relationMap = ConcurrentHashMap<Long, Long>()

    lateinit var presenter: ICommentListContract.ICommentListPresenter
    lateinit var commentListUI: ICommentListContract.ICommentListUI

    private val adapterItemOperator = object : AdapterItemOperator {
        override fun onExpandViewClick(item: CommentItemData?, view: ExpandView) {
            var commentId = item?.commentItem?.stBasic?.strL1CommentId
            if (TextUtils.isEmpty(commentId)) {
                return
            }
            view.isClickable = false
            // Expand type 1 either starts a network load of more children or, when the children
            // are already in mData, just toggles them; 2 toggles; 3 collapses back to the root
            // comment identified by strL1CommentId.
            when (view.getCurExpandType()) {
                1 -> {
                    // While the load is in flight the view stays unclickable and the item is
                    // marked loading; LoadMoreChildCallback clears the loading flag on success and
                    // on error.
                    if (dataProxy.shouldLoadFromNet(item, mData)) {
                        view.startLoading()
                        item?.isLoading = true
                        loadMoreChildComments(item!!)
                        return
                    }
                    val update: CommentUpdateInfo = dataProxy.expandChildCommentList(item!!, mData)
                    // Only the local toggle path re-enables clicks here; types 2 and 3 leave the
                    // view unclickable.
                    view.isClickable = true
                    dispatchUpdate(update)
                    rebuildCommentItem(item)
                }
                2 -> {
                    val update: CommentUpdateInfo = dataProxy.expandChildCommentList(item!!, mData)
                    dispatchUpdate(update)
                }
                3 -> {
                    val update: CommentUpdateInfo = dataProxy.collapseChildCommentList(commentId!!, mData)
                    dispatchUpdate(update)
                }
            }
        }

        override fun onItemReply(item: CommentItemData?) {
            item?.let { presenter.replyItem(it, dataProxy.getSubCount(it.commentItem?.stBasic?.strCommentId ?: "")) }
        }
    }

    public override fun onBindView(data: CommentItemData, holder: BaseItemHolder, position: Int) {
        holder.bindData(data, relationMap, position)
        holder.setItemOperator(adapterItemOperator)
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemHolder {
        // view type 1 is a top-level comment, 2 a child comment
        return when (viewType) {
            1 -> CommentItemHolder(inflater, parent, R.layout.layout_comment_holder_item)
            2 -> CommentChildHolder(inflater, parent, R.layout.layout_comment_sub_holder_item)
            else -> CommentItemHolder(inflater, parent, R.layout.layout_comment_holder_item)
        }
    }

    public override fun requestPaging(passback: ListPassback?, callback: PassbackPaging.RequestCallback<ListPassback, CommentItemData>) {
        // A null passback marks the first page, so the query and the total count are only captured
        // once per refresh.
        val isFirstPage = passback == null
        if (isFirstPage) {
            dataProxy.setUp(commentListUI?.getCommentParam()?.query)
        }
        val shareId = commentListUI?.getCommentParam()?.ugcItem?.strShareId ?: ""
        presenter.requestCommentList(shareId, commentListUI?.getCommentParam()?.query?.commentExtra, 1, passback,
                object : IBusinessCallback<GetCommentListCliRsp> {
                    override fun onSuccess(data: GetCommentListCliRsp, vararg extra: Any?) {
                        if (isFirstPage) {
                            totalSize = dataProxy.getTotalCount(data)
                            commentListUI.setNoMoreDataInfo(totalSize)
                            // The input box opens automatically only the first time an empty list
                            // is loaded, not on later refreshes.
                            if (firstShowInputBox && totalSize <= 0 ) {
                                presenter.openInputBox(null)
                            }
                            firstShowInputBox = false
                        }
                        val passback = ListPassback()
                        passback.vctData = data.vctPassback
                        callback.onSuccess(passback, hasMore(data.cHasMore), dataProxy.getCommentList(data, isFirstPage))
                    }

                    override fun onError(errMsg: String?, vararg extra: Any?) {
                        LogUtil.e(TAG, " onError: $errMsg")
                        callback.onError(errMsg)
                    }
                })
    }

    private fun rebuildCommentItem(item: CommentItemData) {
        if (item.isFake) {
            updateListAndScroll(dataProxy.deleteReplyComment(item, mData, true))
        }
    }

    /**
     * Paging and child-load callbacks may arrive off the main thread; RecyclerView updates must
     * run on the main looper, so the update is posted when needed.
     */
    private fun dispatchUpdate(update: CommentUpdateInfo, scroll: Boolean = false) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            updateListAndScroll(update, scroll)
        } else {
            ThreadUtil.runOnMainThread(Runnable { updateListAndScroll(update, scroll) })
        }
    }


    private fun updateListAndScroll(update: CommentUpdateInfo, scroll: Boolean = false) {
        updateHelper.updateAdapter(update)
        if (scroll) {
            commentListUI.scrollItemToTop()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Rows without data fall back to level 1, which onCreateViewHolder maps to the top-level
        // comment holder.
        return getItemData(position)?.level ?: 1
    }

    fun loadMoreChildComments(commentChild: CommentItemData) {
        val stBasic = commentChild.commentItem?.stBasic ?: return
        presenter.loadMoreChildCommentData(stBasic.strL1CommentId ?: "", stBasic.strCommentId ?: "", LoadMoreChildCallback(stBasic, this, commentChild))
    }

    fun addComment(comment: Comment) {
        val update: CommentUpdateInfo = dataProxy.addReplyComment(comment, mData)
        // totalSize is kept locally rather than refetched, so every add and delete must adjust it
        // to keep the no-more-data footer consistent.
        totalSize++
        val isReply = comment?.stBasic?.eType == 1
        dispatchUpdate(update, isReply)
        commentListUI.setNoMoreDataInfo(totalSize)
        if (isReply) {
            return
        }
        // Linear search by strCommentId finds where buildAddUpdate placed the new comment; the
        // scroll is delayed 100 ms so the insertion is laid out before scrolling.
        var index = -1
        var ind = 0
        for (item in mData) {
            if (comment?.stBasic?.strCommentId == (item as CommentItemData).commentItem?.stBasic?.strCommentId) {
                index = ind
                break
            }
            ind++
        }
        if (index >= 0) {
            ThreadUtil.postToMainDelayed(Runnable { commentListUI.scrollItemToPosition(index) }, 100)
        }

    }

    fun deleteComment(commentItemData: CommentItemData) {
        val update = dataProxy.deleteReplyComment(commentItemData, mData)
        // Deleting a comment of eType 1 also drops its sub-comments from the count, e.g. a comment
        // with 3 replies lowers totalSize by 4.
        totalSize--
        if (commentItemData.commentItem?.stBasic?.eType == 1) {
            totalSize -= commentItemData.commentItem?.iSubCommentCnt ?: 0
        }
        dispatchUpdate(update)
        // The item update is dispatched before the removal update, so both are built against the
        // same mData.
        val removeUpdate = dataProxy.updateLastChildState(commentItemData, mData)
        dispatchUpdate(removeUpdate)
        commentListUI.setNoMoreDataInfo(totalSize)
    }

    /**
     * Ids are the adapter position, so a row's id changes whenever rows are inserted or removed
     * above it; stable ids here only hold between structural changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun hasMore(hasmore: Byte): Boolean {
        // cHasMore is a byte flag; any positive value means another page exists.
        return hasmore > 0
    }

    class LoadMoreChildCallback(val basic: CommentBasic, val adapter: CommentAdapter,
                                val commentChild: CommentItemData) : IBusinessCallback<GetCommentListCliRsp> {

        override fun onSuccess(data: GetCommentListCliRsp, vararg extra: Any?) {
            LogUtil.e(adapter.TAG, " loadMoreChildComment 加载成功 ")
            commentChild.isLoading = false
            // The position is looked up at response time, since rows may have moved while the
            // request was pending.
            ThreadUtil.runOnMainThread(Runnable {
            val position = adapter.findItemPosition(commentChild)
            if (data.vctComment.isNullOrEmpty()) {
                val update = adapter.dataProxy.fixChildCount(commentChild, adapter.mData)
                update.setInsertPosition(position)
                adapter.dispatchUpdate(update)
                return@Runnable
            }
            val update = adapter.dataProxy.parseCommentChildList(basic.strL1CommentId ?: "", data, adapter.mData)
            update.setInsertPosition(position)
            adapter.dispatchUpdate(update)
            // The rebuild is posted so it runs after the children update has been applied on the
            // main thread.
            ThreadUtil.runOnMainThread(Runnable {
                adapter.rebuildCommentItem(commentChild)
            })
            // If the response produced no insertable children, the item is still marked as
            // finished so the expand view stops loading.
            if (update.updateCount == 0) {
                val update =  adapter.dataProxy.fixChildCount(commentChild, adapter.mData)
                adapter.dispatchUpdate(update)
            }
            })
        }

        override fun onError(errMsg: String?, vararg extra: Any?) {
            LogUtil.e(adapter.TAG, " onError: $errMsg")
            commentChild.isLoading = false
            // A change notification refreshes the row so its expand view leaves the loading state.
            ThreadUtil.runOnMainThread(Runnable {
                adapter.updateItemChange(commentChild)
            })
            ToastUtil.showCommonToast(errMsg)
        }


    }
}
