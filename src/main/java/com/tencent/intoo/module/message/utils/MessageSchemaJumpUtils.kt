package com.tencent.intoo.module.message.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.router.LinkRouter
import com.tencent.intoo.intoopush.intent.IntentHandleActivity
import com.tencent.intoo.module.main.R
import com.tencent.intoo.schema.SchemaDispatcher
import com.tencent.karaoke.ui.toast.ToastUtil

object MessageSchemaJumpUtils {

    @JvmStatic
    fun jump(activity: Activity, link: String?) {
        // Null or empty links are ignored silently, with no log or toast.
        if(link == null || link.isEmpty()) return
        // Web links go to the in-app router rather than the system browser.
        if(link.startsWith("http://") || link.startsWith("https://")) {
            LinkRouter.openWebPage(null, link, false)
            LogUtil.i("MessageSchemaJumpUtils", "使用WebView打开：$link")
        } else if(link.startsWith("intoo://")) {
            val uri = Uri.parse(link)
            val queryString = uri.encodedQuery
            // Without a query there are no extras, so no action can be read and nothing opens.
            if(queryString == null || queryString.isEmpty()) {
                LogUtil.e("MessageSchemaJumpUtils", "intoo协议打开链接失败[queryString is null]：$link")
            } else {
                val intent = Intent()
                // Copies the query parameters of the link into the intent's extras
                IntentHandleActivity.parseIntentFromSchema(queryString, intent)
                val action = intent.getStringExtra("action")
                if(action == null) {
                    LogUtil.e("MessageSchemaJumpUtils", "intoo协议打开链接失败[action is null]：$link")
                } else if (action.equals("notifyCenter", true)) {
                    LogUtil.i("MessageSchemaJumpUtils", "intoo协议打开链接无需处理：$link")
                } else {
                    val dispatcher = SchemaDispatcher()
                    if (dispatcher.performPortal(activity, action, intent, null, null)) {
                        LogUtil.i("MessageSchemaJumpUtils", "intoo协议打开链接成功：$link")
                    } else {
                        LogUtil.i("MessageSchemaJumpUtils", "intoo协议打开链接失败[不支持的action]：$link")
                        // Only unsupported actions show a toast; the other failures are just
                        // logged.
                        ToastUtil.show(R.string.message_link_un_support_msg)
                    }
                }
            }
        } else {
            // Any other scheme is handed to the system; the exception covers links no installed
            // app can handle.
            val intent = Intent()
            intent.data = Uri.parse(link)
            try{
                activity.startActivity(intent)
                LogUtil.i("MessageSchemaJumpUtils", "系统方式打开链接成功：$link")
            } catch (e: Exception) {
                LogUtil.e("MessageSchemaJumpUtils", "系统方式打开链接失败：$link")
            }
        }
    }

}
