/*
 * Routes incoming intents, either the custom push action or a browsable VIEW on the "intoo"
 * scheme, to in-app destinations. handle() unwraps a nullable intent for handleIntent.
 * handleIntent tags the login source, reports push clicks, and passes any "action" extra to
 * performAction. performAction either forwards a wrapped push payload to PushSender, or checks the
 * required version, dispatches through the shared SchemaDispatcher and clears matching pushes. All
 * state lives in the companion object, so every instance shares the filter and dispatcher.
 */
package com.tencent.intoo.intoopush.intent

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.tencent.base.AppContext
import com.tencent.base.os.info.DeviceDash
import com.tencent.component.thirdpartypush.PushSender
import com.tencent.component.utils.LogUtil
import com.tencent.component.utils.ToastUtils
import com.tencent.intoo.component.tab.EmojiTextUtil
import com.tencent.intoo.component.wrap.report.ExceptionReporter
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.component.wrap.sdk.AppStateHelper
import com.tencent.intoo.R
import com.tencent.intoo.intooauth.loginmanager.LoginManager2
import com.tencent.intoo.intoopush.IntooPushBusiness
import com.tencent.intoo.intoopush.intent.utils.IntentHandler
import com.tencent.intoo.schema.SchemaDispatcher
import java.net.URLEncoder

class IntooIntentHandler : IntentHandler {
    companion object {
        /**
         * Accepts the same two cases handleIntent recognises when it sets the login source: the
         * push action, or a VIEW on the "intoo" scheme.
         */
        val FILTER: IntentFilter
        private val schemaDispatcher: SchemaDispatcher

        private const val TAG = "IntooIntentHandler"

        /** The key this handler is registered under with the login module. */
        val handlerKey: String = TAG

        init {
            FILTER = IntentFilter()
            FILTER.addAction("com.tencent.intoo.action.PUSH")
            FILTER.addAction(Intent.ACTION_VIEW)
            FILTER.addCategory(Intent.CATEGORY_BROWSABLE)
            FILTER.addCategory(Intent.CATEGORY_DEFAULT)
            FILTER.addDataScheme("intoo")

            schemaDispatcher = SchemaDispatcher()
        }

        /**
         * 处理[Intent]
         *
         * @see Intent
         */
        private fun handleIntent(context: Context?, intent: Intent): Boolean {
            // A null context returns false before any source tagging or reporting.
            context ?: return false

            // This is the "action" extra, not intent.action. It names the portal to open and also
            // carries the wrapped-push marker.
            val action = intent.getStringExtra("action")

            //如果是外部 scheme 跳转，记录来源
            if (intent.data != null && "intoo" == intent.data?.scheme && Intent.ACTION_VIEW == intent.action) {
                // An intooFrom extra equal to the compared string selects source "4". Any other
                // value, including none, selects "3".
                if (intent.extras?.get("intooFrom") == "ksong") {
                    LoginManager2.setSource("4", intent)
                    LogUtil.i(TAG, "from ksong.")
                } else {
                    LoginManager2.setSource("3", intent)
                    LogUtil.i(TAG, "from h5.")
                }
            }

            //如果是push
            if ("com.tencent.intoo.action.PUSH" == intent.action || "huawei_notification" == action) {
                // This check runs after the scheme branch, so for a push it overwrites any source
                // set above with "2". It also overwrites intooFrom, which performAction later
                // passes to the dispatcher.
                LoginManager2.setSource("2", intent)
                intent.putExtra("intooFrom", "2")
                LogUtil.i(TAG, "from push.")

                //上报push点击
                reportPushClick(intent)
            } else if ("internal_scheme_flag_value" == intent.getStringExtra("internal_scheme_flag")) {
                // 内部跳转 scheme 不记录来源
            }

            // True only means an action extra existed; failures inside performAction are caught
            // there.
            if (action != null) {
                performAction(context, action, intent)
                return true
            }

            return false
        }

        private fun reportPushClick(intent: Intent) {
            // A missing push.type gives -1, which matches no branch and leaves "other".
            val pushType = intent.getIntExtra("push.type", -1)

            var source = "other"
            when (pushType) {
                2 -> {
                    source = "huawei_offline"
                }
                1 -> {
                    source = "xiaomi_offline"
                }
                16 -> {
                    source = "meizu_offline"
                }
                8 -> {
                    source = "vivo_offline"
                }
                4 -> {
                    source = "oppo_offline"
                }
            }

            // key_online_type defaults to online, so the type label is kept only when the push is
            // explicitly marked offline. For example, type 4 with key_online_type=false keeps its
            // offline label, while the same type with no such extra and key_is_background=true
            // reports "android_bar".
            val isOnlinePush = intent.getBooleanExtra("key_online_type", true)
            source = if (isOnlinePush) {
                if (intent.getBooleanExtra("key_is_background", false)) {
                    "android_bar"
                } else {
                    "app_front"
                }
            } else source

            val action = intent.getStringExtra("action")
            LogUtil.w(TAG, "intent action:" + action + ".")

            // Wrapped pushes carrying the notification marker send no click event.
            if ("huawei_notification" != action) {
                ReportManager.BeaconReport.newEvent("click_push")
                    .addParam("push_key", intent.getStringExtra("ext"))
                    .addParam("source", source)
                    .addParam("push_text_id", intent.getStringExtra("text_id"))

                    .addParam("qua", AppStateHelper.getQUA())
                    .addParam("device_info", URLEncoder.encode(DeviceDash.getInstance().getDeviceInfo()))
                    .addParam("user_id", AppContextHolder.getUid())

                    .report()
            }
        }


        /**
         * 处理[Intent]
         *
         * @param action 传递上来的行为
         *
         * @see Intent
         */
        private fun performAction(context: Context?, action: String, intent: Intent) {
            LogUtil.i(TAG, "dispatch action:" + action)
            // The action is logged before the null check, so it appears even when dispatch is
            // skipped.
            context ?: return

            //华为透传处理
            if ("huawei_notification" == action) {
                // This branch returns before the version check and dispatch. Failures are logged
                // and reported, not rethrown.
                val payload = intent.getStringExtra("wns_payload")
                LogUtil.i(TAG, "onReceivedPush: huawei notification push, payload=" + payload)

                try {
                    PushSender.sendPushMessage(payload, 2, true)
                } catch (ex: Exception) {
                    LogUtil.i(TAG, "fail to deliver huawei push", ex)
                    ExceptionReporter.reportException(ex, "fail to deliver huawei push")
                }

                return
            }

            try {
                // 版本检测, 当前版本低于要求版本时提示升级
                val version = intent.getStringExtra("version")
                // A null or empty version skips the check. An exception from the package lookup or
                // comparison is only logged, so dispatch still proceeds.
                if (!version.isNullOrEmpty()) {
                    try {
                        val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                        val info = pInfo.versionName
                        if (EmojiTextUtil.compareVersions(info, version) < 0) {
                            ToastUtils.showResToast(AppContext.getContext(), R.string.update_check_feature)
                            return
                        }
                    } catch (e: Exception) {
                        LogUtil.e(TAG, "performAction() >>> $e")
                    }
                }

                // For push intents this is "2", set in handleIntent; otherwise it is whatever the
                // sender supplied.
                val intooFrom = intent.getStringExtra("intooFrom")
                schemaDispatcher.performPortal(context, action, intent, version, intooFrom)

                // Runs only after performPortal returns normally. The early version return and any
                // dispatcher exception both skip clearing.
                clearSameSchemaPush(intent)
            } catch (e: Exception) {
                LogUtil.e(TAG, "performAction:", e)
            }
        }

        private fun clearSameSchemaPush(intent: Intent) {
            IntooPushBusiness.getInstance().clearSameSchemaPush(intent)
        }
    }


    /**
     * A null intent returns false without calling handleIntent.
     */
    override fun handle(context: Context?, intent: Intent?): Boolean = intent?.let { handleIntent(context, it) } ?: false
}
