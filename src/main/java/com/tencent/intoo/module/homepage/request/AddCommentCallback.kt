/*
 * A single callback that reports whether adding a comment worked.
 */
package com.tencent.intoo.module.homepage.request

import soldafen.Comment

/**
 * Result of sending a comment: the comment as shown locally on success, or the error text.
 */
interface AddCommentCallback {
    fun onAddResult(isSuccessful: Boolean, errorMsg: String, comment: Comment?)
}
