package com.tencent.intoo.module.feed.widget

import android.content.Context

/**
 * 点赞（喜欢）成功弹出框
 */
fun Context.showBatchLikeSuccess() {
    val dialog = BatchLikeSuccessDialog(this)
    // Back press or tapping outside dismisses it.
    dialog.setCancelable(true)
    dialog.setCanceledOnTouchOutside(true)
    dialog.show()
}
