/*
 * Sets a header's text from its group number.
 */
package com.tencent.intoo.module.message.ui

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.message.MessageTimeGroupEntity

/**
 * Header over a time group: new messages or earlier ones.
 */
class MessageTimeGroupViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
    private val timeText = rootView.findViewById<TextView>(R.id.timeTv)

    fun update(entity: MessageTimeGroupEntity) {
        // Group 1 shows the new text, and any other number shows the old one.
        timeText.setText(if (entity.groupType == 1) R.string.message_comment_new else R.string.message_comment_old)
    }
}
