package com.tencent.intoo.privacy

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.intooauth.R

/**
 * Helper Class for Link text
 */
class LinkSpanHelper(private val span: SpannableString) {
    private val TAG = "LinkSpanHelper"

    companion object {
        /**
         * Both URLs are read once, when the companion is first used, so the app context must
         * already be set by then.
         */
        private val eulaUrl = AppContextHolder.getContext().getString(R.string.https_intoo_qq_com_html_416_eula_html)
        private val privacyUrl = AppContextHolder.getContext().getString(R.string.https_intoo_qq_com_html_416_privacy_html)

        fun getEulaUrl(): String {
            return eulaUrl
        }

        fun getPrivacyUrl(): String {
            return privacyUrl
        }
    }

    // Colors the matched text with a ForegroundColorSpan
    fun addBgColor(linkContent: String, textColor: Int) {
        // Only the first occurrence of linkContent is colored.
        val start = span.indexOf(linkContent)
        val colorSpan = ForegroundColorSpan(textColor)
        span.setSpan(colorSpan, start, start + linkContent.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }

    fun addLink(linkContent: String, linkUrl: String, linkColor: Int, fakeBold: Boolean = false) {
        val start = span.indexOf(linkContent)
        //去掉书名号,linkContent: 《消息协议》，校准：消息协议
        val title = linkContent.replace("》", "").replace("《", "")
        val privacySpan = PrivacyClickSpan(title, linkUrl, linkColor, fakeBold)
        LogUtil.i(TAG, "addLink start $start")
        // The span range covers the whole linkContent, marks included.
        span.setSpan(privacySpan, start, start + linkContent.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }
}
