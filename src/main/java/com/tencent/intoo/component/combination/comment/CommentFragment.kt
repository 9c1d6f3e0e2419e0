package com.tencent.intoo.component.combination.comment

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.intoo.combination.R
import com.tencent.intoo.component.combination.comment.business.CommentPresenter
import com.tencent.intoo.component.combination.comment.ui.CommentBottomSheetDialog
import com.tencent.intoo.component.combination.comment.ui.CommentFragmentManager
import com.tencent.intoo.component.combination.comment.ui.CommentListUI
import com.tencent.intoo.component.combination.comment.ui.CommentViewPage

/**
 * The comment panel: a bottom sheet holding the comment list of the video set in
 * CommentFragmentManager, and the hint that opens the input box.
 */
class CommentFragment : DialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): CommentFragment = CommentFragment()
    }

    private var commentUI: CommentListUI? = null
    private var presenter: CommentPresenter? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return CommentBottomSheetDialog(context!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_comment_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ui = CommentListUI(context!!, CommentFragmentManager.commentParam?.ugcItem, view)
        val commentPresenter = CommentPresenter(this, ui)
        ui.setPresenter(commentPresenter)
        commentUI = ui
        presenter = commentPresenter
        commentPresenter.start()
        // The list page CommentListUI put in the container loads its first page now.
        val page = view.findViewById<FrameLayout>(R.id.comment_fragment).getChildAt(0) as? CommentViewPage<*>
        page?.isShow = true
        page?.updateData(true)
    }

    override fun onDestroyView() {
        presenter?.dismissComment()
        commentUI?.onDestroy()
        commentUI = null
        super.onDestroyView()
    }
}
