/*
 * Shows a bottom sheet with reply, delete and cancel rows for one comment. Whether delete is shown
 * is decided once, in onCreate, from the current uid. Each tap dismisses the dialog first and then
 * calls the optional callback with the same itemData. If no callback has been set, every row only
 * closes the dialog.
 */
package com.tencent.intoo.component.combination.comment.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.intoo.combination.R
import com.tencent.intoo.component.combination.comment.business.item.CommentItemData
import com.tencent.intoo.component.wrap.sdk.AppContextHolder

/**
 * Actions on a tapped comment: reply, and delete for the comment's writer or the video's author.
 * subCount is the number of replies a deleted first-level comment takes with it.
 */
class ReplyDialog(context: Context, private val itemData: CommentItemData, private val ugcAuthorUid: Long,
                  private val subCount: Int) : Dialog(context) {

    private var replyActionCallback: ReplyActionCallback? = null

    fun setReplyActionCallback(callback: ReplyActionCallback) {
        replyActionCallback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_comment_reply_dialog)
        // Bottom gravity together with full width and wrapped height makes the dialog sit across
        // the screen's lower edge.
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        val uid = AppContextHolder.getLongUid()
        // A uid of 0 never allows delete, even if the comment's uid or ugcAuthorUid is also 0; a
        // missing commentItem or stBasic gives null, which equals no uid.
        val canDelete = uid != 0L && (uid == itemData.commentItem?.stBasic?.uUid || uid == ugcAuthorUid)
        findViewById<View>(R.id.comment_action_reply).setOnClickListener {
            // The dialog is dismissed before the callback runs, so a callback that opens an input
            // box or another dialog does not appear under this one.
            dismiss()
            replyActionCallback?.onReplay(itemData)
        }
        val delete = findViewById<View>(R.id.comment_action_delete)
        delete.visibility = if (canDelete) View.VISIBLE else View.GONE
        delete.setOnClickListener {
            dismiss()
            replyActionCallback?.onDelete(itemData)
        }
        findViewById<View>(R.id.comment_action_cancel).setOnClickListener { dismiss() }
    }
}
