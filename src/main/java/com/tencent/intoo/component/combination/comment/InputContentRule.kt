package com.tencent.intoo.component.combination.comment

import com.intoo.resources.R
import com.tencent.intoo.component.combination.comment.business.item.CommentItemData
import com.tencent.intoo.component.wrap.sdk.AppContextHolder

class InputContentRule {

    private val MAX_INPUT_SIZE = 100

    fun getHintContext(commentItem: CommentItemData?): String {
        return commentItem?.let {
            AppContextHolder.context.resources.getString(
                    R.string.input_hint_reply_to,
                    it.commentItem?.stUser?.strNick ?: "")
        } ?: AppContextHolder.context.resources.getString(R.string.hint_text)
    }

    fun isOverSizeContent(inputContent: String): Boolean {
        // Length is measured after trimming, so surrounding whitespace never counts; exactly 100
        // characters already counts as oversize.
        return inputContent.trim().length >= MAX_INPUT_SIZE
    }

    fun trimInputContent(inputContent: String): String {
        val content = inputContent.trim()
        if (content.length > MAX_INPUT_SIZE) {
            // Keeps MAX_INPUT_SIZE - 1 characters: a 150-character trimmed input returns its first
            // 99.
            return content.substring(0, MAX_INPUT_SIZE - 1)
        }
        return content
    }
}
