package com.tencent.intoo.privacy

import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.main.R
import com.tencent.intoo.component.router.LinkRouter
import com.tencent.intoo.component.wrap.sdk.AppContextHolder

class PrivacyClickSpan(private val title: String,
                       private val linkUrl: String,
                       private val linkColor: Int,
                       private val fakeBold: Boolean)
    : ClickableSpan() {
    private val TAG = "PrivacyClickSpan"

    override fun onClick(widget: View) {
        LogUtil.i(TAG, "onClick content: $title,  link :$linkUrl")
        // An empty URL makes the click do nothing beyond the log line.
        if (!TextUtils.isEmpty(linkUrl)) {
            LinkRouter.openWebPage(title, linkUrl, false)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // The super call applies the default link styling. The lines after it must follow it so
        // they override that styling.
        super.updateDrawState(ds)
        ds.linkColor = AppContextHolder.getColor(R.color.transparent)
        ds.bgColor = AppContextHolder.getColor(R.color.transparent)
        // The text uses the caller's linkColor rather than the theme link color, with no
        // underline.
        ds.color = linkColor
        ds.isFakeBoldText = fakeBold
        ds.isUnderlineText = false
    }
}
