package com.tencent.intoo.component.combination.comment.ui.holder

import android.support.annotation.LayoutRes
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.intoo.component.combination.R
import com.tencent.intoo.component.combination.comment.business.item.CommentItemData
import com.tencent.intoo.component.combination.comment.widget.ExpandView
import com.tencent.intoo.component.widget.comment.CommentTextListener

open class CommentChildHolder(inflater: LayoutInflater, parent: ViewGroup, @LayoutRes layoutResId:Int) : CommentHolder(inflater, parent, layoutResId) {

    /**
     * Both views must exist in every layout passed in, or construction fails.
     */
    var expandView: ExpandView = findViewById(R.id.expand_view)
    var emptyView: View = findViewById(R.id.empty_view)

    override fun bindData(data: CommentItemData, relationShipMap: Map<Long, Long>, position: Int) {
        super.bindData(data, relationShipMap, position)
            expandView.isClickable = true
            expandView.updateExpandInfo(data.loadMoreSize, data.expandState, data.isLoading)
            expandView.setOnClickListener(this)
        // The empty view fills the space when there is no expand control, so exactly one of the
        // two is shown.
        if (expandView.visibility == View.GONE) {
            emptyView.visibility = View.VISIBLE;
        } else {
            emptyView.visibility = View.GONE;
        }
            // An expand-only row hides every comment part and shows only the expand control,
            // overriding the visibility set above.
            if (data.isFake) {
                getAvatarView().visibility = View.GONE
                getNickView().visibility = View.GONE
                getContentView().visibility = View.GONE
                getInfoView().visibility = View.GONE
                getDeletedTextView().visibility = View.GONE
                expandView.visibility = View.VISIBLE
            }
        }

        override fun setCommentContext() {
            // A mask value of 1 marks a deleted comment, which shows the deleted text in place of
            // the content.
            if (getItemData()?.commentItem?.stBasic?.uMask == 1L) {
                getContentView().visibility = View.GONE
                getDeletedTextView().visibility = View.VISIBLE
                getDeletedTextView().text = getDeletedText()
            } else {
                getContentView().visibility = View.VISIBLE
                getDeletedTextView().visibility = View.GONE
                setReplyContent()
            }
        }


        private fun setReplyContent() {
            // Second-level answers put the parent user's nickname in front of the text.
            if (getItemData()?.commentItem?.stBasic?.bIsAnswerL2 == true) {
                getContentView().setReplyContent(getItemData()?.commentItem?.stPUser?.strNick, getContentText())
            } else {
                getContentView().text = getContentText()
            }
            getContentView().commentTextListener = replayListener
            getContentView().setOnClickListener(this)

        }

        override fun onClick(v: View) {
            when (v.id) {
                R.id.comment_info_layout, R.id.text_comment_username, R.id.image_comment_user -> onUserClick(getItemData()?.commentItem?.stBasic?.uUid
                        ?: 0)
                R.id.expand_view -> getItemOperator()?.onExpandViewClick(getItemData(), expandView)
                R.id.text_comment_content -> getItemOperator()?.onItemReply(getItemData())
                else -> {
                    getItemOperator()?.onItemReply(getItemData())
                }
            }
        }



    private val replayListener = object : CommentTextListener {
        override fun onReplyClick(i: Int) {
            // Argument 2 is a tap on the replied-to user's name and opens that user; any other
            // value starts a reply.
            if ( 2  == i ){
                onUserClick(getItemData()?.commentItem?.stBasic?.uPUid?:0)
            }else {
                getItemOperator()?.onItemReply(getItemData())
            }
        }

    }


}
