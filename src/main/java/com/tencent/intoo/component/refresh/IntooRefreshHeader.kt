/*
 * A FrameLayout used as the refresh layout's header, holding only a default ProgressBar centred in
 * it; getView returns the frame itself.
 */
package com.tencent.intoo.component.refresh

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.scwang.smartrefresh.layout.api.RefreshHeader

/**
 * The app's pull-to-refresh header: a spinner centred above the list.
 */
class IntooRefreshHeader(context: Context) : FrameLayout(context), RefreshHeader {
    init {
        addView(ProgressBar(context), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    override fun getView(): View = this
}
