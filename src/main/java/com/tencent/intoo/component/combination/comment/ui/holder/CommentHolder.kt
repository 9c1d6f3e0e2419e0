/*
 * Binds one comment row. bindData fills the avatar, nickname and relative time, and routes every
 * tap through onClick. setCommentContext then chooses between the content and the deleted text.
 * Taps on the avatar or nickname open the writer's user page; every other tap asks the adapter's
 * operator to start a reply to this row. Subclasses can override setCommentContext to change how
 * the content is shown.
 */
package com.tencent.intoo.component.combination.comment.ui.holder

import android.support.annotation.LayoutRes
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.component.media.image.view.AsyncImageView
import com.tencent.intoo.component.combination.R
import com.tencent.intoo.component.combination.comment.business.item.CommentItemData
import com.tencent.intoo.component.user.UserNavigationHelper
import com.tencent.intoo.component.widget.comment.UICommentTextView
import com.tencent.intoo.component.wrap.sdk.AppContextHolder

/**
 * One comment: avatar, nickname, text and time; a comment whose mask is 1 shows the deleted
 * text instead of its content.
 */
open class CommentHolder(inflater: LayoutInflater, parent: ViewGroup, @LayoutRes layoutResId: Int)
    : BaseItemHolder(inflater, parent, layoutResId), View.OnClickListener {

    /**
     * These initializers run after BaseItemHolder's constructor has inflated itemView, so the
     * lookups find the views once, at construction.
     */
    private val avatarView: AsyncImageView = findViewById(R.id.image_comment_user)
    private val nickView: TextView = findViewById(R.id.text_comment_username)
    private val contentView: UICommentTextView = findViewById(R.id.text_comment_content)
    private val infoView: TextView = findViewById(R.id.text_comment_time)
    private val deletedTextView: TextView = findViewById(R.id.text_comment_deleted)

    override fun bindData(data: CommentItemData, relationShipMap: Map<Long, Long>, position: Int) {
        super.bindData(data, relationShipMap, position)
        val comment = data.commentItem
        // Rows are recycled, so each bind sets these views visible again instead of relying on
        // their state from the last bind.
        avatarView.visibility = View.VISIBLE
        nickView.visibility = View.VISIBLE
        infoView.visibility = View.VISIBLE
        avatarView.setAsyncImage(comment?.stUser?.strPortraitUrl)
        // Any missing link in comment, stUser or strNick gives an empty name.
        nickView.text = comment?.stUser?.strNick ?: ""
        // uTime is in seconds and the formatter takes milliseconds, so 1,000 s becomes 1,000,000
        // ms; a missing time becomes 0 ms.
        infoView.text = DateUtils.getRelativeTimeSpanString((comment?.stBasic?.uTime ?: 0) * 1000)
        avatarView.setOnClickListener(this)
        nickView.setOnClickListener(this)
        // The whole row shares one listener, so a tap anywhere outside the avatar and nickname
        // falls to onClick's reply branch.
        itemView.setOnClickListener(this)
        setCommentContext()
    }

    open fun setCommentContext() {
        // Only a mask of exactly 1 counts as deleted; every other value, or a missing stBasic,
        // shows the content.
        if (getItemData()?.commentItem?.stBasic?.uMask == 1L) {
            contentView.visibility = View.GONE
            deletedTextView.visibility = View.VISIBLE
            deletedTextView.text = getDeletedText()
        } else {
            contentView.visibility = View.VISIBLE
            deletedTextView.visibility = View.GONE
            contentView.text = getContentText()
            // The listener is set only when the content is shown; once set it stays on the view,
            // which is hidden whenever a later bind shows the deleted text.
            contentView.setOnClickListener(this)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // A missing uid goes to the user page as 0.
            R.id.text_comment_username, R.id.image_comment_user -> onUserClick(getItemData()?.commentItem?.stBasic?.uUid ?: 0)
            else -> getItemOperator()?.onItemReply(getItemData())
        }
    }

    fun onUserClick(uid: Long) {
        // "comment" is the source tag passed with the navigation.
        UserNavigationHelper.gotoUserActivity(uid, "comment")
    }

    fun getAvatarView(): View = avatarView

    fun getNickView(): View = nickView

    fun getContentView(): UICommentTextView = contentView

    fun getInfoView(): View = infoView

    fun getDeletedTextView(): TextView = deletedTextView

    /**
     * The string is read from resources on every call, so it follows the current resources rather
     * than a cached copy.
     */
    fun getDeletedText(): String = AppContextHolder.getString(R.string.comment_deleted_content)

    fun getContentText(): String = getItemData()?.commentItem?.stBasic?.strContent ?: ""
}
