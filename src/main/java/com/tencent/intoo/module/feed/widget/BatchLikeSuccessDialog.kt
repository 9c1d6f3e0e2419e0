/*
 * Plain dialog whose whole content is one centred TextView with the success string; the class
 * itself never shows or dismisses it.
 */
package com.tencent.intoo.module.feed.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.tencent.intoo.component.main.R

/**
 * Tells the user the batch like went through.
 */
class BatchLikeSuccessDialog(context: Context) : Dialog(context) {
    init {
        val text = TextView(context)
        text.gravity = Gravity.CENTER
        text.setText(R.string.feedlist_batch_like_success)
        setContentView(text)
    }
}
