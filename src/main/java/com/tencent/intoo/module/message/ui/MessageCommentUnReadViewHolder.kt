/*
 * Shows the unread-comment row's newest avatar and count, and sends a tap with the bound entity to
 * the observer.
 */
package com.tencent.intoo.module.message.ui

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.tencent.intoo.component.asyncimageview.RoundAsyncImageView
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.message.MsgCommentUnReadEntity

/**
 * The row on top that counts the new comments, with the newest writer's avatar; a tap opens the
 * comment messages.
 */
class MessageCommentUnReadViewHolder(rootView: View, private val iUiObserver: IMessageVHObserver) : RecyclerView.ViewHolder(rootView) {
    private val avatar = rootView.findViewById<RoundAsyncImageView>(R.id.round_async_iv)
    private val countText = rootView.findViewById<TextView>(R.id.tv_un_read_count)
    private var entity: MsgCommentUnReadEntity? = null

    init {
        avatar.setAsyncDefaultImage(R.drawable.default_header)
        // A tap before the first bind is ignored.
        rootView.setOnClickListener { entity?.let { iUiObserver.onCommentUnReadClick(it) } }
    }

    fun update(entity: MsgCommentUnReadEntity) {
        this.entity = entity
        avatar.setAsyncImage(entity.info.strNewestURL)
        // Uses the entity's count, which MessageList decrements as comments are read, rather than
        // the info's original count.
        countText.text = countText.context.getString(R.string.message_comment_un_read, entity.count)
    }
}
