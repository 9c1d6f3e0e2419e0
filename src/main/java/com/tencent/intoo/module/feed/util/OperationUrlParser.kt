package com.tencent.intoo.module.feed.util

import android.content.Intent
import android.net.Uri
import com.tencent.component.utils.LogUtil
import com.tencent.component.network.utils.NetworkUtils
import com.tencent.intoo.common.url.UrlHandlerChecker
import com.tencent.intoo.component.router.LinkRouter
import com.tencent.intoo.component.wrap.sdk.AppContextHolder

/**
 * 解析运营url的参数
 * */
class OperationUrlParser( private val title: String, private var url: String) {
    private val TAG: String = "OperationUrlParser"
    /**
     * An empty url returns false without doing anything.
     */
    fun dumpToTarget(): Boolean {
        if (url.isEmpty()) {
            return false
        }
        val utils = UrlHandlerChecker()
        // Network URLs open through LinkRouter; other schemes need a handler, otherwise false is
        // returned.
        if (NetworkUtils.isNetworkUrl(url)) {
            LinkRouter.openWebPage(title, url, false)
            return true
        } else if (utils.canHandle(url)) {
            // A failed activity start is logged and reported as false instead of crashing the
            // caller.
            try {
                launchTarget()
                return true
            } catch (e: Throwable) {
                LogUtil.e(TAG, "dumpToTarget error:" + e.message)
                return false
            }
        } else {
            LogUtil.e(TAG, " parse url failed " + url)
            return false
        }
    }

    private fun launchTarget() {
        val intent = Intent("android.intent.action.VIEW")
        // NEW_TASK is required because the start comes from an application context, not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.data = Uri.parse(url)
        AppContextHolder.context.startActivity(intent)
    }
}
