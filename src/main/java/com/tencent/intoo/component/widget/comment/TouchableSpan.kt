/*
 * ClickableSpan carrying a reply type code: a tap passes that code to the listener, a null
 * listener makes taps do nothing, and updateDrawState replaces the link colour with the given one.
 */
package com.tencent.intoo.component.widget.comment

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A tappable part of a comment line: drawn in its colour without underline, and a tap tells the
 * listener which part it was (1 the reply hint, 2 the nickname).
 */
class TouchableSpan(private val replyType: Int, private val color: Int, private val listener: CommentTextListener?) : ClickableSpan() {

    override fun onClick(widget: View) {
        listener?.onReplyClick(replyType)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
