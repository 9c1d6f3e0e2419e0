package com.tencent.intoo.component.combination.comment.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.component.combination.R
import com.tencent.intoo.component.combination.comment.ICommentContract
import com.tencent.intoo.component.combination.comment.ICommentListContract
import com.tencent.intoo.component.combination.comment.business.CommentListPresenter
import com.tencent.intoo.component.combination.comment.business.item.CommentItemData
import com.tencent.intoo.component.combination.comment.ui.adapter.CommentAdapter
import com.tencent.intoo.component.widget.comment.UICommentTextView
import soldafen.Comment
import norlarex.UgcItem

class CommentListUI(context: Context, private var ugcItemInfo: UgcItem?, private val rootView: View)
    : ICommentContract.ICommentUI {

    private var inputTextView: TextView? = null
    private var inputHintLayout: View? = null
    private var presenter: ICommentContract.ICommentPresenter? = null
    private var commentViewPage: CommentViewPage<CommentAdapter>? = null
    private var mContext: Context
    private var commentListUI: ICommentListContract.ICommentListUI? = null

    /**
     * This passes the current hint text to the presenter so the input box opens with the draft.
     */
    private val mOnClickListener = View.OnClickListener {
        val stayContent = inputTextView?.text.toString()
        presenter?.openInputBox(stayContent, null)
    }

    init {
        mContext = context
        initView()
    }

    override fun getPresenter(): ICommentContract.ICommentPresenter {
        // This throws if setPresenter has not been called yet.
        return presenter!!
    }

    override fun setPresenter(presenter: ICommentContract.ICommentPresenter) {
        this.presenter = presenter
    }

    private fun initView() {
        // Any page left from an earlier instance is removed before the new page is added.
        val container: FrameLayout = rootView.findViewById(R.id.comment_fragment)
        container.removeAllViews()
        container.addView(createCommentListView())
        inputHintLayout = rootView.findViewById(R.id.comment_input_hint)
        inputHintLayout?.setOnClickListener(mOnClickListener)
        inputTextView = rootView.findViewById(R.id.input_box_fake)
        // This runs after createCommentListView, which clears the saved draft through
        // getCacheCommentView, so the hint starts from that cleared value.
        inputTextView?.setText(CommentFragmentManager.getStayContent())
    }

    /**
     * 创建评论列表 View
     */
    private fun createCommentListView(): View {
        this.commentViewPage = CommentFragmentManager.getCacheCommentView()
        // A view can have only one parent. Adding it while it is still attached makes addView
        // throw.
        if (commentViewPage?.parent != null) {
            (commentViewPage?.parent as ViewGroup).removeView(commentViewPage)
        }
        (commentViewPage?.presenter as CommentListPresenter).parentUi = this
        // The same page object serves as the list UI for addComment, locateItem and dismiss calls.
        commentListUI = commentViewPage
        return commentViewPage!!
    }

    override fun getActivityContext(): Context {
        return mContext
    }

    override fun getUgcItem(): UgcItem? {
        return ugcItemInfo
    }

    override fun setInputText(inputContent: String) {
        inputTextView?.setText(inputContent)
        // Unlike closeInputBox, this also stores the draft in the manager.
        CommentFragmentManager.saveStayContent(inputContent)
    }

    override fun openInputBox(commentItemData: CommentItemData?) {
        presenter?.openInputBox(inputTextView?.text.toString(), commentItemData)
    }

    override fun closeInputBox(stayContent: String) {
        inputTextView?.setText(stayContent)
    }

    override fun addComment(replayComment: Comment) {
        commentListUI?.addComment(replayComment)
    }

    override fun locateItem(inputBox: View, commentItemData: CommentItemData?) {
        commentListUI?.locateItem(inputBox, commentItemData)
    }

    override fun onInputBoxDismiss(inputBox: View) {
        commentListUI?.onInputBoxDismiss(inputBox)
    }

    /**
     * This drops the listener and the presenter's link back to this UI, so neither keeps this
     * object alive after teardown.
     */
    override fun onDestroy() {
        UICommentTextView.LinkTouchMovementMethod.release()
        inputHintLayout?.setOnClickListener(null)
        this.commentViewPage?.cleanLoading()
        (this.commentViewPage?.presenter as CommentListPresenter).parentUi = null
        val container: FrameLayout = rootView.findViewById(R.id.comment_fragment)
        container.removeAllViews()
    }
}
