package com.tencent.intoo.intooauth.loginmanager

import android.content.Intent
import com.tencent.component.account.login.LoginBasic
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.base.loaction.report.GpsInfoReporter
import com.tencent.intoo.component.main.notification.NotificationChecker
import com.tencent.intoo.component.wrap.report.BeaconReport
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.component.wrap.sdk.CrashReportInitializer
import com.tencent.intoo.intooauth.loginmanager.account.IntooAccount
import com.tencent.intoo.intooauth.loginmanager.logic.LoginManager
import com.tencent.intoo.intoopush.IntooPushBusiness
import com.tencent.karaoke.module.splash.SplashEnv
import java.util.concurrent.atomic.AtomicBoolean

@Suppress("SpellCheckingInspection")
class LoginInitializer {

    companion object {
        private const val TAG = "LoginInitializer"

        private val login: AtomicBoolean = AtomicBoolean(false)

        private val autoLoginPerformed: AtomicBoolean = AtomicBoolean(false)

        fun initialize(isMain: Boolean) {
            LogUtil.i(TAG, "initialize. isMain: $isMain")

            LoginManager2.getLoginManager().setLoginMonitor(object : LoginManager.LoginMonitor<IntooAccount> {
                override fun onLogin(args: LoginBasic.LoginArgs, account: IntooAccount) {
                    LogUtil.d(TAG, "initialize -> LoginManager.LoginMonitor -> doLogin")
                    doLogin(account)
                }

                override fun onLogout(args: LoginBasic.LogoutArgs) {
                    LogUtil.d(TAG, "initialize -> LoginManager.LoginMonitor -> doLoginOut")
                    doLoginOut(args)
                }
            })

            if (isMain) {
                val uid = LoginManager2.getLoginManager().uid
                if (uid != null) {
                    LoginConfig.setUid(uid.toLong().toInt())
                    BeaconReport.setUserID(uid)
                    CrashReportInitializer.setUserId(AppContextHolder.getContext(), uid)
                    SplashEnv.init(LoginManager2.getLoginManager().currentUid, AppContextHolder.getContext())
                } else {
                    LogUtil.e(TAG, "uid is null...")
                }

                val status = if (performAutoLogin(false)) 1 else 0
                val report = BeaconReport.newReport("app_launch")
                report.put("status_login", "$status")
                report.put("enter_from", getLaunchFrom())
                LoginManager2.getReportParamCache().addToReport(report)
                report.report()

                //统计通知是否开启
                val isNotificationOn = if (NotificationChecker.isEnabled(AppContextHolder.getContext()))
                    "1" else "0"
                val notificationState = BeaconReport.newReport("status_notification_is_on")
                notificationState.put("notification_is_on", isNotificationOn)
                notificationState.report()

                //开启一个上报
                ThreadUtil.runInBackground(Runnable { GpsInfoReporter.tryReportGpsInfo() })

                LogUtil.i(TAG, "send LOGIN_INIT_FINISHED")
                AppContextHolder.getContext().sendBroadcast(Intent("Login_action_login_init_finished"))
            }
        }

        private fun getLaunchFrom(): String {
            val from = LoginManager2.getReportParamCache().launchSource
            LogUtil.i(TAG, "beacon...from: $from")
            return when (from) {
                "2" -> "push"
                "3" -> "h5"
                "4" -> "ksong"
                else -> "byself"
            }
        }

        /**
         * 执行自动登录
         * @param force 为 true 时不检查账号的自动登入标记
         * @return 自动登入是否成功发起
         */
        fun performAutoLogin(force: Boolean): Boolean {
            LogUtil.d(TAG, "performAutoLogin begin. force:$force")
            var result = false
            val active = LoginManager2.getAccountManager().getActiveAccount()
            LogUtil.i(TAG, "activeAccount:$active")

            val uid = LoginManager2.getLoginManager().uid
            if (null == uid) {
                LogUtil.e(TAG, "performAutoLogin -> getLoginManager().getUid() is null")
            }

            // Auto login needs a uid and an active account, plus either force or the account's
            // stored auto login flag; otherwise nothing is attempted and false is returned.
            if (uid != null && active != null && (force || active.preferences.value(IntooAccount.autoLoginKey(), false))) {
                // The flag is set before login is called, so a login that fails or returns false
                // still blocks any later attempt.
                if (autoLoginPerformed.getAndSet(true)) {
                    return false
                }
                val loginArgs = LoginBasic.LoginArgs()
                loginArgs.id = active.id
                loginArgs.type = active.type
                // Codes other than 0 both clear the login flag and the account's auto login flag,
                // so the next launch will not retry automatically.
                val callback = LoginBasic.LoginCallback { code, _ ->
                    LogUtil.d(TAG, "performAutoLogin -> getLoginManager().login:$code")
                    when (code) {
                        0 -> notifyAutoLoginFinished(true)
                        -1 -> {
                            resetLogin()
                            notifyAutoLoginFinished(false)
                        }
                        else -> {
                            resetLogin()
                            notifyAutoLoginFinished(false)
                        }
                    }
                }
                // doLogin runs right after the request is accepted, not from the callback, so
                // login state is set before the server result arrives.
                result = LoginManager2.getLoginManager().login(loginArgs, callback, null)
                LogUtil.d(TAG, "performAutoLogin -> succeed:$result")
                if (result) {
                    // A forced login on an account without the auto login flag stores a copy with
                    // the flag set to true and a fresh login time.
                    val account =
                            if (active.preferences.value(IntooAccount.autoLoginKey(), false)) {
                                active
                            } else {
                                val ret = IntooAccount(active)
                                ret.preferences.update(IntooAccount.autoLoginKey(), true)
                                ret.preferences.value(IntooAccount.keyLoginTime, System.currentTimeMillis())
                                ret
                            }
                    doLogin(account)
                }
            }

            LogUtil.v(TAG, "succeed:$result")
            return result
        }

        /**
         * 登录成功时调用
         */
        private fun doLogin(account: IntooAccount) {
            LogUtil.d(TAG, "doLogin begin")
            var needUpdatePayToken = true
            // getAndSet makes the check and the claim one step: a second login during an active
            // one sees true and never re-runs the full setup for the same account.
            if (login.getAndSet(true)) { //已登录或正在登录过程中
                val current = LoginManager2.getAccountManager().getActiveAccountId()
                //读取 intooId，结果未使用
                LoginManager2.getLoginManager().intooId
                val coming = account.id

                // A null current id never matches, so it goes down the switch-account path.
                if (null != current && current == coming) {
                    LogUtil.i(TAG, "already login, account: $coming")
                    return
                }
                //防止同时登录不同账号
                LogUtil.i(TAG, "already login different account, current: $current, coming: $coming")
                // Both extras are false so doLoginOut removes the previous account instead of
                // keeping it for auto login.
                val logoutArgs = LoginBasic.LogoutArgs()
                logoutArgs.id = current
                logoutArgs.extras.putBoolean("auto_re_login", false)
                logoutArgs.extras.putBoolean("remember_token", false)
                // doLoginOut sets login back to false; it is set to true again since this login
                // continues.
                doLoginOut(logoutArgs)
                login.set(true)
                // The pay token is skipped on an account switch.
                needUpdatePayToken = false
            }

            //登录
            LogUtil.i(TAG, "on login, account: ${account.id}")
            LoginManager2.getAccountManager().addAndActivateAccount(account)
            //更新支付 token
            if (needUpdatePayToken) {
                LoginManager2.getLoginManager().updatePayToken()
            }
            //设置uid
            CrashReportInitializer.setUserId(AppContextHolder.getContext(), LoginManager2.getLoginManager().uid)
            SplashEnv.init(LoginManager2.getLoginManager().currentUid, AppContextHolder.getContext())
            AppContextHolder.getContext().sendBroadcast(Intent("Login_action_login_finished"))


            // toInt truncates a uid that does not fit in 32 bits.
            LoginConfig.setUid(LoginManager2.getLoginManager().currentUid.toInt())
        }

        /**
         * 上游登出成功时调用。
         * 静默登出时只关闭推送服务。
         * 非自动重新登录时：remember_token 为 true 则保存账号并取消自动登入，否则移除该账号。
         */
        private fun doLoginOut(logoutArgs: LoginBasic.LogoutArgs) {
            // A silent logout only closes push; the login flag stays set and no logout broadcast
            // is sent.
            val isSilentLogout = logoutArgs.extras.getBoolean("silent_logout")
            IntooPushBusiness.Companion.getInstance().closePushService()
            if (isSilentLogout) {
                return
            }
            // Only the first logout after a login goes on; repeated logouts return after closing
            // push.
            if (!login.getAndSet(false)) {
                LogUtil.i(TAG, "not login or already logout, coming account: ${logoutArgs.id}")
                return
            }
            LogUtil.i(TAG, "on logout, account: ${logoutArgs.id}")

            //登出
            val account = logoutArgs.id
            val autoReLogin = logoutArgs.extras.getBoolean("auto_re_login", false)
            val rememberToken = logoutArgs.extras.getBoolean("remember_token", false)

            // With auto_re_login the account is kept unchanged so it can log in again.
            if (!autoReLogin) {
                if (rememberToken) {
                    //保存账号
                    val ac = LoginManager2.getAccountManager().getAccount(account)
                    if (null != ac) {
                        val coming = IntooAccount(ac)
                        coming.preferences.update(IntooAccount.autoLoginKey(), false)
                        coming.preferences.value(IntooAccount.keyLoginTime, System.currentTimeMillis())
                        LoginManager2.getAccountManager().updateAccount(coming)
                    } else {
                        // With no stored account for the id, all accounts are cleared rather than
                        // one.
                        LoginManager2.getAccountManager().clearAccount(null as String?)
                    }
                } else {
                    LoginManager2.getAccountManager().removeAccount(account)
                }
            }

            AppContextHolder.getContext().sendBroadcast(Intent("Login_action_logout_finished"))
        }

        /**
         * Also clears the auto login flag on the active account, if any.
         */
        private fun resetLogin() {
            login.set(false)
            val active = LoginManager2.getAccountManager().getActiveAccount()
            active?.preferences?.update(IntooAccount.autoLoginKey(), false)
            LogUtil.i(TAG, "reset login")
        }

        private fun notifyAutoLoginFinished(succeed: Boolean) {
            AppContextHolder.getContext()
                    .sendBroadcast(Intent(if (succeed) "Login_action_auto_login_succeed" else "Login_action_auto_login_failed"))
            LogUtil.i(TAG, "notify auto login ${(if (succeed) "succeed" else "failed")}")
        }
    }
}
