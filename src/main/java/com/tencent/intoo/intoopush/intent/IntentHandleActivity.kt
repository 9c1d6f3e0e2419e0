package com.tencent.intoo.intoopush.intent

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.tencent.component.thirdpartypush.PushSender
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.logout.LogoutService
import com.tencent.intoo.intooauth.loginmanager.LoginManager2
import com.tencent.intoo.intooauth.loginmanager.logic.LoginManager
import com.tencent.intoo.intooauth.loginmanager.ui.AuthActivity

/**
 * 处理外部scheme和推送带来的intent,处理完后立即关闭;
 */
class IntentHandleActivity : android.app.Activity() {
    /**
     * A reused instance gets later scheme or push intents here rather than in onCreate, and they
     * go through the same handling.
     */
    override fun onNewIntent(intent: Intent?) {
        LogUtil.d(TAG, "onNewIntent")
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        LogUtil.i(TAG, "onCreate. " + intent?.toUri(0))

        // 勿删，oppo push的处理
        if ("com.tencent.intoo.action.PUSH.OPPO" == intent.action) {
            val payload = intent.getStringExtra("wns_payload")
            LogUtil.i(TAG, "onReceivedPush: oppo notification push, payload=$payload")
            // src_type=4 means OPPO
            PushSender.sendPushMessage(payload, 4, true)
            return
        }

        if (handleIntent(intent)) {
            // The data is cleared once handled so that a recreated activity reading getIntent()
            // does not dispatch the same scheme a second time.
            intent.data = null
            setIntent(intent)
            LogUtil.d(TAG, "clear launch intent with data")
            return
        }
    }

    override fun onResume() {
        LogUtil.i(TAG, "onResume")
        super.onResume()

        // This activity only dispatches. It always finishes on its first resume, after onCreate or
        // onNewIntent has already started the target.
        finish()
    }

    private fun handleIntent(intent: Intent?): Boolean {
        LogUtil.i(TAG, "handleIntent..." + intent)
        if (intent == null)
            return false
        // The clone is what gets dispatched when no scheme parameters are found. Extras parsed
        // from an "url" extra are added to it, so the original intent keeps its extras.
        var newIntent: Intent? = intent.clone() as? Intent
        val launchData = intent.data
        try {
            // Only data that carries a non-empty query is parsed as a scheme. Otherwise the
            // parameters are looked for in the "url" extra.
            if (launchData != null && !launchData.encodedQuery.isNullOrEmpty()) {
                LogUtil.i(TAG, "get scheme:" + launchData.scheme)
                newIntent = parseSchemeIntent(intent)
                if (newIntent == null) {
                    LogUtil.i(TAG, "intent is null")
                    return true
                }
            } else {
                // 从extras的url中解析schema参数
                val action_type = intent
                        .extras
                        ?.getString("url")
                if (action_type != null && !TextUtils.isEmpty(action_type) && action_type.contains("intoo")) {
                    // If the clone already has an action, the parameters are merged into it and
                    // that action is kept. Otherwise a fresh ACTION_VIEW intent is built.
                    if (newIntent != null && !TextUtils.isEmpty(newIntent.action)) {
                        val data =
                                action_type.substring(action_type.indexOf("?") + 1)
                                        .toString()
                        parseIntentFromSchema(data, newIntent)
                    } else {
                        val data =
                                action_type.substring(action_type.indexOf("?") + 1)
                                        .toString()
                        newIntent = parseIntentFromSchema(data)
                    }
                    if (newIntent == null) {
                        LogUtil.i(TAG, "intent is null")
                        return true
                    }
                }
            }
            // An IllegalStateException here is treated as NOT_LOGIN, so the intent is saved and
            // the login flow starts instead of failing.
            val loginStatus = try {
                LoginManager2.getLoginManager()
                        .getLoginStatus()
            } catch (e: IllegalStateException) {
                LogUtil.e(
                        TAG, "handleIntent() >>> IllegalStateException while getting login status:" + e
                )
                LoginManager.LoginStatus.NOT_LOGIN
            }

            if (loginStatus != LoginManager.LoginStatus.LOGIN_SUCCEED) {
                LogUtil.i(TAG, "start splash, loginStatus: $loginStatus")

                if (intent.data != null) {
                    val uri = intent.data

                    if ("intoo" == uri.scheme && Intent.ACTION_VIEW == intent.action) {

                        val intooFrom = intent.extras?.get("intooFrom")
                        if ("huawei_notification" == intent.getStringExtra("action")) {
                            LoginManager2.setSource("2", intent)
                            LogUtil.i(TAG, "from hw push.")
                        } else if (intooFrom == "ksong") {
                            LoginManager2.setSource("4", intent)
                            LogUtil.i(TAG, "from ksong.")
                        } else {
                            LoginManager2.setSource("3", intent)
                            LogUtil.i(TAG, "from h5.")
                        }
                    }
                }

                if ("com.tencent.intoo.action.PUSH" == intent.action) {
                    LoginManager2.setSource("2", intent)
                    LogUtil.i(TAG, "from push.")
                }
                // if has intent info, save it.
                LoginManager2.saveTempIntent(newIntent)
                LoginManager2.setActionFromScheme(true)
                //跳转到登录页面,登录成功后,继续处理该intent
                val loginSplash = Intent(this, AuthActivity::class.java)
                intent.putExtra("AVOID_SHOW_SPLASH", true)
                startActivity(loginSplash)
                return true
            } else {
                // While LogoutService is unavailable the intent is only saved and marked pending,
                // not dispatched.
                if (!LogoutService.instance.isAvailable) {
                    LoginManager2.saveTempIntent(newIntent)
                    LoginManager2.setActionFromScheme(true)
                    return true
                } else {
                    LoginManager2.setActionFromScheme(true)
                    return LoginManager2.getIntentDispatcher().launch(this, newIntent)
                }
            }
        } catch (e: Exception) {
            LogUtil.i(TAG, "exception", e)
            return false
        }
    }

    /**
     * 把intent的data中的query参数放入该intent的extras
     *
     * @param intent 原始intent
     */
    private fun parseSchemeIntent(intent: Intent): Intent? {
        try {
            val uri = intent.data
            val schema = uri!!.encodedQuery
            LogUtil.i(TAG, "parseIntentFromSchema 2 schema: " + schema)
            if (schema != null) {
                // Parameters are split on '&' and then on the first '=' only, so a value may
                // itself contain '='. Pairs with an empty or missing value end up with one element
                // and are skipped. For example, "a=1&b=&c=x=y" yields a="1" and c="x=y".
                val params = schema.split("&".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                for (param in params) {
                    val keyValue = param.split("=".toRegex(), 2)
                            .dropLastWhile { it.isEmpty() }
                            .toTypedArray()

                    if (keyValue.size == 2) {
                        // Values stay percent-encoded unless the key is listed in NEED_DECODE_KEY.
                        intent.putExtra(keyValue[0], decode(keyValue[0], keyValue[1]))
                    }
                }

                // This returns the same intent object that was passed in, with the query
                // parameters added as string extras.
                return intent
            }
        } catch (e: Exception) {
            LogUtil.e(TAG, "解析URL 出错，url 有问题，请仔细查看url , " + e.message)
        }

        return null
    }

    companion object {
        const val TAG = "IntentHandleActivity"

        /**
         * 用scheme启动本页面
         */
        fun handleScheme(context: Context?, scheme: String, customReferer: String) {
            LogUtil.i(TAG, "handleScheme >>> context=" + context + "scheme=" + scheme)

            if (TextUtils.isEmpty(scheme)) return
            if (context == null) return

            val intent = parseIntentFromSchema(scheme)
            intent?.setClass(context, IntentHandleActivity::class.java)

            if (context !is Activity && intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            if (!TextUtils.isEmpty(customReferer) && intent != null)
                intent.putExtra(Intent.EXTRA_REFERRER_NAME, customReferer)

            // Without the NEW_TASK flag, starting from a non-Activity context would throw.
            context.startActivity(intent)
        }

        /**
         * The key of the page a push's url opens: the query of an "intoo://" schema, null for any
         * other url. Pushes with one key are grouped.
         */
        fun getSchemaKey(url: String?): String? {
            if (url == null || !url.startsWith("intoo://")) return null
            return url.substring(url.indexOf("?") + 1)
        }

        /**
         * 从scheme链接中获取intent;
         */
        fun parseIntentFromSchema(schema: String): Intent? {
            val intent = Intent()

            parseIntentFromSchema(schema, intent)
            // The action is set after the parameters are added, so the result is always
            // ACTION_VIEW and never null.
            intent.action = Intent.ACTION_VIEW

            return intent
        }

        /**
         * 把schema中的参数转换成intent
         */
        fun parseIntentFromSchema(schema: String, data: Intent?) {
            if (data == null) return

            LogUtil.i(TAG, "parseIntentFromSchema 1 schema: $schema")

            // This has the same parsing rules as parseSchemeIntent. Parameters are added to the
            // given intent, and a null intent is ignored.
            val params = schema.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (param in params) {
                val keyValue = param.split("=".toRegex(), 2).dropLastWhile { it.isEmpty() }.toTypedArray()

                if (keyValue.size == 2) {
                    data.putExtra(keyValue[0], decode(keyValue[0], keyValue[1]))
                }
            }

            return
        }

        private val NEED_DECODE_KEY = arrayOf("title", "song_title")

        /**
         * Uri.decode is applied only for "title" and "song_title". For example, "a%20b" becomes "a
         * b" under "title" but stays "a%20b" under any other key.
         */
        fun decode(key: String, value: String): String {
            var result = value
            if (needDecode(key)) {
                result = Uri.decode(value)
            }
            return result
        }

        private fun needDecode(key: String): Boolean {
            for (needDecodeKey in NEED_DECODE_KEY) {
                if (needDecodeKey == key) {
                    return true
                }
            }
            return false
        }

        /**
         * The lookup is case-insensitive, but the value is cut from the original string, so its
         * case is kept. It starts at the first occurrence of "action" and takes the text after the
         * next '=', skipping leading spaces and stopping at '&' or a space. For example,
         * "x=1&Action=Play&y=2" gives "Play". It returns null when "action" is absent and "" when
         * no value follows.
         */
        fun getActionFromSchema(schema: String?): String? {
            if (schema == null) return null

            val queryLower = schema.toLowerCase()
            if (!queryLower.contains("action")) {
                return null
            }

            var start = queryLower.indexOf("action")
            if (start < 0 || start >= queryLower.length) {
                return ""
            }

            var actionStart = -1
            var end = -1
            val length = queryLower.length
            var valueTag = false

            while (start < length) {
                // The end is checked only once a value has begun, so spaces between '=' and the
                // value are skipped rather than ending the value.
                if (actionStart != -1
                        && (queryLower[start] == '&' || queryLower[start] == ' ')) {
                    end = start
                    break
                }

                if (valueTag && actionStart == -1
                        && queryLower[start] != ' ') {
                    actionStart = start
                }

                if (queryLower[start] == '=') {
                    valueTag = true
                }

                start++
            }

            if (actionStart != -1) {
                return schema.substring(actionStart, if (end == -1) queryLower.length else end)
            }

            return ""
        }

    }
}
