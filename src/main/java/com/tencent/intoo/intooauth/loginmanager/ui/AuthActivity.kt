/*
 * Runs the sign-in screen: a looping splash video behind QQ and WeChat buttons, or a splash layout
 * while a login is checked or under way. onCreate may leave at once, to the privacy page when the
 * stored privacy version is not the expected one, or to the existing task when a session exists
 * and login has succeeded. Each onResume re-registers local broadcast receivers and posts a
 * delayed message that runs checkLoginStatus, which picks the layout. OAuth results arrive as
 * broadcasts, become LoginBasic.AuthArgs and go to the login manager on a worker thread.
 * LoginFinishCallback then opens the next screen or restores the buttons.
 */
package com.tencent.intoo.intooauth.loginmanager.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.tencent.base.AppContext
import com.tencent.component.account.login.LoginBasic
import com.tencent.component.thread.ThreadPool
import com.tencent.component.thread.ThreadExecutor
import com.tencent.component.utils.LogUtil
import com.tencent.base.os.network.NetworkUtil
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.component.main.R.color.i_c_white
import com.tencent.intoo.component.logout.LogoutService
import com.tencent.intoo.component.wrap.init.ProgramInitProxy
import com.tencent.intoo.component.wrap.logupload.PrivacyHelper
import com.tencent.intoo.component.wrap.report.BeaconReport
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.component.wrap.sdk.AppStateHelper
import com.tencent.intoo.component.wrap.sdk.CrashReportInitializer
import com.tencent.intoo.intooauth.R
import com.tencent.intoo.intooauth.R.color.transparent
import com.tencent.intoo.intooauth.R.id
import com.tencent.intoo.intooauth.R.layout
import com.tencent.intoo.intooauth.R.raw
import com.tencent.intoo.intooauth.R.string
import com.tencent.intoo.intooauth.loginmanager.LoginManager2
import com.tencent.intoo.intooauth.loginmanager.LoginInitializer
import com.tencent.intoo.intooauth.loginmanager.StartAppReporter
import com.tencent.intoo.intooauth.loginmanager.account.IntooAccount
import com.tencent.intoo.intooauth.loginmanager.logic.LoginManager
import com.tencent.intoo.intooauth.loginmanager.thirdparty.QQAuthApi
import com.tencent.intoo.intooauth.loginmanager.thirdparty.WXAuthApi
import com.tencent.intoo.privacy.LinkSpanHelper
import com.tencent.karaoke.ui.dialog.ICommonDialog
import com.tencent.karaoke.ui.toast.ToastUtil
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.portal.PortalRouter
import com.tencent.portal.annotations.Destination
import java.lang.ref.WeakReference

/**
 * Routing destination launched as an activity, with the interceptor named logout listed for it; it
 * also handles its own view clicks.
 */
@Destination(url = "portal://intoo.com/auth", launcher = "activity", description = "auth", interceptors = ["logout"])
class AuthActivity : BaseActivity(), View.OnClickListener {
    private lateinit var mBtnQq: Button
    private lateinit var mBtnWx: Button
    private lateinit var mBtnLogout: Button
    private lateinit var mTxtUid: TextView
    private lateinit var mVideoView: SplashVideoView
    private lateinit var mAuthLayout: ViewGroup
    private lateinit var mTvWxRecently: TextView
    private lateinit var mTvQqRecently: TextView

    private lateinit var mSplashLayout: ViewGroup
    /**
     * Set to "qq" or "wechat" when an OAuth result succeeds; onLoginSuccess maps it to the stored
     * login type, and while it is null, as on the auto-login path, the type is left unchanged.
     */
    private var mPlatType: String? = null
    /**
     * Makes initData run at most once per instance, although swapLayout(0) calls it every time the
     * auth layout is shown.
     */
    private var isInited: Boolean = false
    /**
     * Read from the launch intent; when true, toMain still records the user and reports success
     * but neither starts the next screen nor finishes.
     */
    private var mDoNothingAfterLogin: Boolean = false
    private var mAuthRetryCount: Int = 0
    /**
     * Becomes true only when onPause actually paused a playing video, so
     * controlVideo(VIDEO_TYPE_PLAY) restarts playback only after such a pause; the first start
     * comes from onPrepared.
     */
    private var canResumePlay: Boolean = false
    /**
     * Lets toMain report and navigate at most once, because the auto-login broadcast, the delayed
     * callback and checkLoginStatus can each reach it.
     */
    private var alreadyToMain: Boolean = false
    private var mAvoidShowSplash: Boolean = false
    /**
     * Created lazily by getHandler on first resume and reused afterwards.
     */
    private var mHandler: Handler? = null
    /**
     * Holds the activity through a WeakReference, so keeping this callback after auth does not
     * keep a destroyed activity strongly reachable; a cleared reference makes every result a
     * no-op.
     */
    private val mLoginFinishCallback = LoginFinishCallback(WeakReference<AuthActivity>(this))
    private var mLoginFinishReceiver: BroadcastReceiver? = null
    private var mAutoLoginReceiver: BroadcastReceiver? = null
    private var mPrevAuthArgs: LoginBasic.AuthArgs? = null

    /**
     * Registered in onResume for the WeChat-finished action; on success the auth id extra is
     * passed on as the WeChat code, and on failure a missing message becomes "err" and a missing
     * error code becomes 0.
     */
    private val mWechatAuthReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val isSucceed = intent.getBooleanExtra("OAuth_auth_succeed", false)
            LogUtil.d(TAG, "onReceive wechat")
            if (isSucceed) {
                LogUtil.d(TAG, "onReceive wechat success")
                this@AuthActivity.onOAuthWeChatSucceed(intent.getStringExtra("OAuth_auth_id"))
            } else {
                LogUtil.d(TAG, "onReceive wechat failed")
                this@AuthActivity.onOAuthFailed(intent.getIntExtra("OAuth_auth_error_code", 0), intent.getStringExtra("OAuth_auth_error_msg")
                        ?: "err")
            }
        }
    }
    /**
     * Counterpart for QQ: on success it forwards openid, token and expiry, with expiry 0 when the
     * extra is absent; on failure the message is passed as read.
     */
    private val mQQAuthReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val isSucceed = intent.getBooleanExtra("OAuth_auth_succeed", false)
            LogUtil.d(TAG, "onReceive qq")
            if (isSucceed) {
                LogUtil.d(TAG, "onReceive qq success")
                this@AuthActivity.onOAuthQQSucceed(intent.getStringExtra("OAuth_auth_id"), intent.getStringExtra("OAuth_auth_token"), intent.getLongExtra("OAuth_auth_expire_time", 0L))
            } else {
                LogUtil.d(TAG, "onReceive qq failed")
                this@AuthActivity.onOAuthFailed(intent.getIntExtra("OAuth_auth_error_code", 0), intent.getStringExtra("OAuth_auth_error_msg"))
            }
        }
    }

    /**
     * Gates the show_login_page report to the first initData run of this instance.
     */
    private var mIsFirstEnterLogin = true

    override fun pageStyle(): Int {
        return STYLE_FULLSCREEN
    }

    /**
     * Must run after setContentView; it runs before the privacy and session early exits in
     * onCreate, so the lateinit views are set when onDestroy uses them. It ends with
     * refreshLoginType so the recently-used tag shows at once.
     */
    private fun assignViews() {
        mBtnQq = findViewById(id.btn_qq) as Button
        mBtnWx = findViewById(id.btn_wx) as Button
        mBtnLogout = findViewById(id.btn_logout) as Button
        mTxtUid = findViewById(id.txt_uid) as TextView
        mVideoView = findViewById(id.vv_splash) as SplashVideoView
        mAuthLayout = findViewById(id.auth_layout)
        mTvWxRecently = findViewById(id.tv_wx_recently)
        mTvQqRecently = findViewById(id.tv_qq_recently)
        mSplashLayout = findViewById(id.splash_layout)
        refreshLoginType()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StartAppReporter.instance.report("flow_auth", StartAppReporter.EventState.START)
        AppStateHelper.setEnabled(true)
        // Registered before anything else so auto-login results broadcast during startup reach
        // this screen.
        this.registerAutoLoginReceiver(true)
        LogUtil.d(TAG, "AuthActivity onCreate")
        this.setContentView(layout.auth_activity)
        mDoNothingAfterLogin = intent.getBooleanExtra("doNothingAfterLogin", false)
        mAvoidShowSplash = intent.getBooleanExtra(TAG_AVOID_SHOW_SPLASH, false)
        this.assignViews()

        // finish() inside onCreate skips onStart and onResume, so the receivers, handler and video
        // are never set up on this path.
        if (needShowPrivacyDialog()) {
            finish()

            PortalRouter.from(this)
                    .url("intoo://intoo.com/privacy_home")
                    .launch()

            return
        }

        // With a live session and a succeeded login, the screen leaves at once and click listeners
        // are never attached.
        if (LogoutService().hasSession() && LoginManager2.getLoginManager().loginStatus === LoginManager.LoginStatus.LOGIN_SUCCEED) {
            moveTaskToFront()
        } else {
            bindPrivacy()
            initEvent()
        }
    }

    /**
     * True for any stored privacy version other than exactly "1.0", including null.
     */
    private fun needShowPrivacyDialog() = "1.0" != PrivacyHelper.instance.privacyVersion()

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Closes the flow_auth span opened in onCreate; it reports again on every focus change,
        // gain or loss.
        StartAppReporter.instance.report("flow_auth", StartAppReporter.EventState.END)
    }

    @SuppressLint("MissingPermission")
    private fun moveTaskToFront() {
        LogUtil.i(TAG, "MainActivity is Launched , finish auth activity")
        LogoutService().clearSession()
        finish()

        try {
            val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            am.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_WITH_HOME)
        } catch (e: Throwable) {
            LogUtil.e(TAG, "MainActivity is Launched , moveTaskToFront error: " + e.message)
        }
    }

    /**
     * QQ is checked first, so only its tag shows if both types report true; tags are only ever
     * made visible here, never hidden.
     */
    private fun refreshLoginType() {
        LogUtil.i(TAG, "refreshLoginType")
        if (LoginManager2.getLoginManager().isQQLoginType) {
            mTvQqRecently.visibility = View.VISIBLE
        } else if (LoginManager2.getLoginManager().isWXLoginType) {
            mTvWxRecently.visibility = View.VISIBLE
        }
    }

    @Synchronized
    private fun initData() {
        if (isInited) {
            return
        }

        LogUtil.i(TAG, " start initData  ")
        isInited = true

        if (mIsFirstEnterLogin) {
            BeaconReport.event("show_login_page").send()
        }

        mIsFirstEnterLogin = false
        initVideoPlayer()
    }

    private fun initVideoPlayer() {
        // Builds an android.resource URI from the raw resource id of the splash clip in this
        // package.
        val uri = Uri.parse("android.resource://" + packageName + "/" + raw.splash)

        // Returning true marks every playback error as handled, so VideoView shows no error dialog
        // and the auth layout stays usable without video.
        mVideoView.setOnErrorListener(MediaPlayer.OnErrorListener { _, _, _ -> true })
        mVideoView.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
            override fun onPrepared(mp: MediaPlayer) {
                LogUtil.i(TAG, "onPrepared.")
                // Once the video size is known, SplashVideoView reports an offset that is applied
                // as the top and left margins of the view.
                mVideoView.setVideoParams(mp.videoWidth, mp.videoHeight, object : SplashVideoView.MoveViewListener {
                    override fun doMove(x: Int, y: Int) {
                        val params = mVideoView.layoutParams as ViewGroup.MarginLayoutParams
                        params.setMargins(x, y, 0, 0)
                        mVideoView.layoutParams = params
                    }
                })
                // Starts playback on prepare only if nothing has started it yet; looping is set
                // afterwards so the clip repeats.
                if (!mVideoView.isPlaying) {
                    LogUtil.i(TAG, "try play again.")
                    try {
                        mVideoView.start()
                    } catch (t: Exception) {
                        LogUtil.e(TAG, "play err again.", t)
                    }

                }
                mp.isLooping = true
            }
        })
        mVideoView.setOnCompletionListener(MediaPlayer.OnCompletionListener { })

        try {
            // setVideoURI starts preparing, which later fires onPrepared; an exception here is
            // only logged and leaves the view without video.
            mVideoView.setVideoURI(uri)
        } catch (e: Throwable) {
            LogUtil.i(TAG, "setVideoURI error: " + e.message)
        }

    }

    override fun onDestroy() {
        // Releases the three receiver groups and the video, then removes every child of the
        // video's parent.
        super.onDestroy()
        this.unregisterReceiver()
        this.unregisterAutoLoginReceiver()
        unregisterLoginFinishReceiver()
        controlVideo(VIDEO_TYPE_STOP)
        val parent = mVideoView.parent
        if (parent is ViewGroup) {
            parent.removeAllViews()
        }
    }

    private fun registerReceiver() {
        // Both receivers go through the login manager's local broadcast manager, one action each;
        // onResume calls unregisterReceiver first so repeated resumes do not stack registrations.
        LogUtil.d(TAG, "registerReceiver")
        var filterWechat = IntentFilter("OAuth_auth_wechat_finished")
        LoginManager2.getLocalBroadcastManager().registerReceiver(mWechatAuthReceiver, filterWechat)
        filterWechat = IntentFilter("OAuth_auth_qq_finished")
        LoginManager2.getLocalBroadcastManager().registerReceiver(mQQAuthReceiver, filterWechat)
    }

    private fun unregisterReceiver() {
        LogUtil.d(TAG, "unregisterReceiver")

        // Failures while unregistering are logged and ignored, so calling this before any
        // registration does no harm.
        try {
            LoginManager2.getLocalBroadcastManager().unregisterReceiver(mWechatAuthReceiver)
            LoginManager2.getLocalBroadcastManager().unregisterReceiver(mQQAuthReceiver)
        } catch (e: Exception) {
            LogUtil.e(TAG, "unregisterReceiver", e)
        }

    }

    /**
     * Attached only when onCreate did not exit early; the privacy checkbox toggles its selected
     * state and stores it as privacyAgreed, and tapping the statement text acts as a tap on the
     * checkbox.
     */
    private fun initEvent() {
        mBtnQq.setOnClickListener(this)
        mBtnWx.setOnClickListener(this)
        mBtnLogout.setOnClickListener(this)
        findViewById<View>(id.agreeIv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                findViewById<View>(id.agreeIv).isSelected = !findViewById<View>(id.agreeIv).isSelected
                PrivacyHelper.instance.privacyAgreed = findViewById<View>(id.agreeIv).isSelected
            }
        })
        findViewById<View>(id.txt_pronounce).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                findViewById<View>(id.agreeIv).performClick()
            }
        })
    }

    override fun onClick(v: View?) {
        // The application context is required non-null; the two labels fill the switch-login
        // dialog.
        val app = AppContext.getApplicationContext()
        val qqNotification = app!!.getString(string.qq)
        val wxNotification = app.getString(string.wx)

        // Order matters: privacy agreement is checked first, then network, so no OAuth flow starts
        // without both.
        if (!PrivacyHelper.instance.privacyAgreed) {
            ToastUtil.show(string.disagree_toast)
            return
        }

        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showCommonToast("网络异常，请稍后重试")
            return
        }

        // The local id hides the imported R.id, so the branches below use R.id explicitly.
        val id = v?.id
        if (id != null && id == R.id.btn_qq) {
            BeaconReport.event("click_login_button").addParam("login_channel", "QQ").send()
            // Switching channel asks first: last login WeChat plus a tap on QQ shows a dialog
            // built from the wx label, and authQQ runs only on "continue".
            if (LoginManager2.getLoginManager().isWXLoginType) {
                popupExchangeLoginTypeTip(app, wxNotification, DialogInterface.OnClickListener { dialog, which -> authQQ() })
            } else {
                authQQ()
            }
        } else if (id != null && id == R.id.btn_wx) {
            BeaconReport.event("click_login_button").addParam("login_channel", "wechat").send()
            if (LoginManager2.getLoginManager().isQQLoginType) {
                popupExchangeLoginTypeTip(app, qqNotification, DialogInterface.OnClickListener { dialog, which -> authWX() })
            } else {
                authWX()
            }
        } else if (id != null && id == R.id.btn_logout) {
            performLogout()
        }
    }

    private fun popupExchangeLoginTypeTip(ctx: Context, logType: String, confirmListener: DialogInterface.OnClickListener) {
        // The message resource is a format string whose argument is the previous channel's label;
        // cancel only dismisses, and the positive button runs confirmListener.
        val builder = ICommonDialog.CommonDialogBuilder(this)
        val title = ctx.getString(string.exchange_login_tip_title)
        val msg = ctx.getString(string.exchange_login_tip_msg)
        builder.setTitle(title)
        builder.setMessage(String.format(msg, logType))
        builder.setNegativeButton(ctx.getString(string.cancel), DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
        builder.setPositiveButton(ctx.getString(string.continue_login), confirmListener)
        val dialog = builder.createDialog()
        dialog.show()
    }

    private fun performLogout() {
        // Logs out the active account as a fast logout with no automatic re-login and without
        // keeping the token; no callback is passed, so this screen gets no result from it.
        val args = LoginBasic.LogoutArgs()
        args.id = LoginManager2.getAccountManager().activeAccountId
        args.extras.putBoolean("fast_logout", true)
        args.extras.putBoolean("auto_re_login", false)
        args.extras.putBoolean("remember_token", false)

        LoginManager2.getLoginManager().logout(args, null, null)
    }

    private fun authQQ() {
        // A false return from login means the QQ flow did not start; its result comes back through
        // onActivityResult and then the QQ broadcast.
        if (!QQAuthApi.getInstance(AppContextHolder.getApplication()).login(this)) {
            ToastUtil.show(string.login_exception)
            LogUtil.d(TAG, "登录异常")
        }
    }

    private fun authWX() {
        // The WeChat API object must exist; with WeChat not installed only a toast is shown, and a
        // false sendReq shows nothing.
        val oAuthApi = WXAuthApi.getInstance(AppContext.getApplicationContext())
        val api = oAuthApi.wxApi

        if (!api!!.isWXAppInstalled) {
            ToastUtil.show(string.install_wechat)
            return
        }

        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo,snsapi_friend,snsapi_contact,snsapi_snsevent"
        req.state = "none"
        if (api.sendReq(req)) {
            LogUtil.d(TAG, "Auth with Wechat")
        }
    }

    /**
     * Shows the splash layout before auth starts; auth runs on the business thread pool only while
     * the activity is not finishing, and the result reaches LoginFinishCallback.
     */
    private fun onOAuthQQSucceed(openId: String, token: String, expireTime: Long) {
        LogUtil.d(TAG, "onOAuthQQSucceed")
        LogUtil.d(TAG, "AuthFragment HashCode:" + this.hashCode())
        swapLayout(1)
        this.mPlatType = "qq"
        val args = LoginBasic.AuthArgs()
        args.id = openId
        args.token = token
        args.type = "qq"
        args.expireTime = expireTime
        if (!this.isFinishing) {
            LogUtil.d(TAG, "AuthFragment onOAuthQQSucceed loginmanager auth before submit")
            LoginManager2.getBusinessDefaultThreadPool().submit(object : ThreadPool.Job<Any> {
                override fun run(jc: ThreadPool.JobContext): Any? {
                    LogUtil.d(TAG, "AuthFragment onOAuthQQSucceed loginmanager auth start in subThread")
                    LoginManager2.getLoginManager().auth(args, mLoginFinishCallback, null)
                    return null
                }
            })
        } else {
            LogUtil.d(TAG, "login cancel for not alive ! ")
        }

        mAuthRetryCount = 0
        mPrevAuthArgs = args
    }

    /**
     * Error code -10101 returns silently, with no toast; every other code is shown through
     * notifyLoginFailed.
     */
    private fun onOAuthFailed(errorCode: Int, errorMsg: String) {
        LogUtil.e(TAG, "onOAuthFailed errorCode:" + errorCode)

        if (errorCode == -10101) {
            return
        }

        notifyLoginFailed(errorCode, errorMsg)
    }

    /**
     * The WeChat code goes in as the account id with no token; auth is submitted to ThreadExecutor
     * with no finishing check, and the splash layout is shown after submission.
     */
    private fun onOAuthWeChatSucceed(code: String) {
        this.mPlatType = "wechat"
        val args = LoginBasic.AuthArgs()
        args.id = code
        args.type = "wechat"
        ThreadExecutor.getInstance().submit(object : ThreadPool.Job<Any> {
            override fun run(jc: ThreadPool.JobContext): Any? {
                LoginManager2.getLoginManager().auth(args, mLoginFinishCallback, null)
                return null
            }
        })
        this.mAuthRetryCount = 0
        this.mPrevAuthArgs = args

        swapLayout(1)
    }

    private fun toMain(userType: Long?) {
        LogUtil.i(TAG, "toMain, alreadyToMain: " + this.alreadyToMain + ", mDoNothingAfterLogin:" + this.mDoNothingAfterLogin + " ")
        // The user id is given to reporting and crash reporting on every call, even when
        // navigation already happened.
        if (LoginManager2.getLoginManager().uid != null) {
            BeaconReport.setUserID(LoginManager2.getLoginManager().uid)
            CrashReportInitializer.setUserId(AppContextHolder.getContext(), LoginManager2.getLoginManager().uid)
        }

        if (this.alreadyToMain) {
            return
        }

        this.alreadyToMain = true

        // The channel label follows isQQLoginType, so any login not marked as QQ is reported as
        // wechat.
        BeaconReport.event("status_login_success").addParam("login_channel", if (LoginManager2.getLoginManager().isQQLoginType) "QQ" else "wechat").send()
        if (!this.mDoNothingAfterLogin) {
            try {
                val intent = Intent()
                // User type 2 opens LoginRecPeopleActivity; null, -1 or any other value opens
                // MainTabActivity, both by explicit class name as a new task.
                if (userType != null && userType == 2L) {
                    intent.setClassName("com.tencent.intoo", "com.tencent.intoo.module.rec_people.LoginRecPeopleActivity")
                } else {
                    intent.setClassName("com.tencent.intoo", "com.tencent.intoo.module.main.MainTabActivity")
                }
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                this.startActivity(intent)
                this.mDoNothingAfterLogin = false
                finish()
            } catch (e: Throwable) {
                LogUtil.e(TAG, "toMain error " + e.message)
            }

        }
    }

    private fun notifyLoginFailed(errorCode: Int, errorMsg: String) {
        // The error message is given first and the whitelist_error string second, for
        // showFirstNonEmptyToast to choose between.
        ToastUtil.showFirstNonEmptyToast(errorMsg, AppContextHolder.getApplication().resources.getString(string.whitelist_error))

        LogUtil.e(TAG, "Login Failed,error code is " + errorCode + ";error msg is " + errorMsg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.d(TAG, "onActivityResult requestCode:$requestCode,resultCode:$resultCode")
        // A cancelled result restores the auth layout and returns before the QQ forwarding below,
        // so QQAuthApi never sees cancelled results.
        if (resultCode == Activity.RESULT_CANCELED) {
            swapLayout(0)
            return
        }
        // A successful result for request code 0 counts as a login with no user type, which leads
        // to MainTabActivity.
        if (requestCode == REGISTER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            onLoginSuccess(false)
        }
        LogUtil.d(TAG, "onActivityResult requestCode:$requestCode,resultCode:$resultCode")
        // results of the QQ login flow
        if (requestCode == 10100 || requestCode == 11101) {
            QQAuthApi.getInstance(AppContextHolder.getApplication()).onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * After a WeChat OAuth mPlatType is "wechat", so LOGIN_TYPE_WECHAT is stored before toMain;
     * needRecommend only appears in the log, and uUserType decides the target screen.
     */
    private fun onLoginSuccess(needRecommend: Boolean, uUserType: Long? = null) {
        LogUtil.i(TAG, "onLoginSuccess, needRecommend: " + needRecommend + ", mPlatType:" + this.mPlatType + ", uUserType: " + uUserType)
        if (this.mPlatType == "qq") {
            LoginManager2.getLoginManager().loginType = LoginManager.LOGIN_TYPE_QQ
        } else if (this.mPlatType == "wechat") {
            LoginManager2.getLoginManager().loginType = LoginManager.LOGIN_TYPE_WECHAT
        }

        toMain(uUserType)
    }

    private fun onLoginFailed(code: Int, msg: String) {
        LogUtil.i(TAG, "onLoginFailed")
        // Callers include LoginFinishCallback, which runs from the auth job, so the toast is
        // posted to the UI thread.
        runOnUiThread {
            ToastUtil.showCommonToast(msg)
            LogUtil.e(TAG, "onLoginFailed code: $code, msg: $msg")
        }
    }

    override fun onResume() {
        super.onResume()
        // Restores the checkbox from the stored agreement, since it may have changed while away.
        findViewById<View>(id.agreeIv).isSelected = PrivacyHelper.instance.privacyAgreed
        ProgramInitProxy.startInitMain()
        this.unregisterReceiver()
        this.registerReceiver()
        this.unregisterLoginFinishReceiver()
        this.registerLoginFinishReceiver()
        // The 500 ms delayed message makes MyHandler run checkLoginStatus once the screen is
        // showing.
        val handler = getHandler()
        handler?.sendEmptyMessageDelayed(0, 500)
        controlVideo(VIDEO_TYPE_PLAY)
    }

    override fun onPause() {
        super.onPause()
        controlVideo(VIDEO_TYPE_PAUSE)
    }

    /**
     * LOGIN_SUCCEED shows the splash layout and starts the delayed success path; LOGIN_PENDING
     * shows it and waits for the auto-login broadcast.
     */
    private fun checkLoginStatus() {
        val status = LoginManager2.getLoginManager().loginStatus
        LogUtil.i(TAG, "checkLoginStatus, status: $status")
        if (status === LoginManager.LoginStatus.LOGIN_SUCCEED) {
            swapLayout(1)
            this.onAutoLoginSucceed()
        } else if (status === LoginManager.LoginStatus.LOGIN_PENDING) {
            swapLayout(1)
            this.registerAutoLoginReceiver(true)
        } else {
            val account = LoginManager2.getAccountManager().activeAccount
            // Otherwise a forced auto-login is tried only for an active account whose auto-login
            // preference is false and when performAutoLogin(true) returns true; anything else
            // shows the manual login layout.
            if (account != null && !account.preferences.value(IntooAccount.autoLoginKey(), false) && LoginInitializer.performAutoLogin(true)) {
                LogUtil.i(TAG, "checkLoginStatus, perform auto login force")
                this.registerAutoLoginReceiver(true)
                swapLayout(1)
            } else {
                LogUtil.i(TAG, "checkLoginStatus, manual login")
                swapLayout(0)
            }
        }

        refreshLoginType()
    }

    /**
     * 1 shows the splash layout and hides video and buttons; any other value shows the auth layout
     * and calls initData, so the first swapLayout(0) also prepares the video.
     */
    private fun swapLayout(i: Int) {
        LogUtil.d(TAG, "swapLayout() login?:$i")
        if (i == 1) {
            mVideoView.visibility = View.GONE
            mSplashLayout.visibility = View.VISIBLE
            mAuthLayout.visibility = View.GONE
        } else {
            mVideoView.visibility = View.VISIBLE
            mAuthLayout.visibility = View.VISIBLE
            mSplashLayout.visibility = View.GONE
            initData()
        }
    }

    private fun registerAutoLoginReceiver(createIfNone: Boolean) {
        // The receiver object is created once and reused; it is registered on every call,
        // including the one from checkLoginStatus.
        if (this.mAutoLoginReceiver == null && createIfNone) {
            this.mAutoLoginReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // On success onAutoLoginSucceed runs, then checkLoginStatus re-evaluates the
                    // state; alreadyToMain keeps toMain from navigating twice.
                    if ("Login_action_auto_login_succeed" == intent.action) {
                        this@AuthActivity.onAutoLoginSucceed()
                        this@AuthActivity.checkLoginStatus()
                    } else if ("Login_action_auto_login_failed" == intent.action) {
                        this@AuthActivity.onAutoLoginFailed()
                    }

                }
            }
        }

        if (this.mAutoLoginReceiver != null) {
            val filter = IntentFilter()
            filter.addAction("Login_action_auto_login_succeed")
            filter.addAction("Login_action_auto_login_failed")
            LoginManager2.getLocalBroadcastManager().registerReceiver(this.mAutoLoginReceiver!!, filter)
        }
    }

    private fun unregisterAutoLoginReceiver() {
        // The receiver object is kept after unregistering, and any exception is swallowed.
        try {
            val receiver = this.mAutoLoginReceiver
            if (receiver != null) {
                LoginManager2.getLocalBroadcastManager().unregisterReceiver(receiver)
            }
        } catch (e: Exception) {
        }

    }

    private fun registerLoginFinishReceiver() {
        LogUtil.i(TAG, "registerLoginFinishReceiver")
        // Refreshes the recently-used tags when login init finishes; unregisterLoginFinishReceiver
        // nulls the field, so each onResume builds a new receiver.
        if (mLoginFinishReceiver == null) {
            mLoginFinishReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    LogUtil.i(TAG, "receive login init finish.")
                    this@AuthActivity.refreshLoginType()
                }
            }
        }

        if (mLoginFinishReceiver != null) {
            val intentFilter = IntentFilter()
            intentFilter.addAction("Login_action_login_init_finished")
            LoginManager2.getLocalBroadcastManager().registerReceiver(mLoginFinishReceiver!!, intentFilter)
        }
    }

    private fun unregisterLoginFinishReceiver() {
        try {
            if (mLoginFinishReceiver != null) {
                LoginManager2.getLocalBroadcastManager().unregisterReceiver(mLoginFinishReceiver!!)
                mLoginFinishReceiver = null
            }
        } catch (ex: Exception) {
            LogUtil.e(TAG, "unregisterAutoLoginReceiver", ex)
        }
    }

    /**
     * Hides both login buttons, then after 2000 ms calls the finish callback with result 0 and
     * null data; that gives no login args and a null user type, so onLoginSuccess runs with no
     * recommendation and toMain opens MainTabActivity.
     */
    private fun onAutoLoginSucceed() {
        LogUtil.i(TAG, "onAutoLoginSucceed")
        this.disableButtons()
        val handler = Handler()
        handler.postDelayed(object : Runnable {
            override fun run() {
                this@AuthActivity.mLoginFinishCallback.onAuthFinished(0, null)
            }
        }, 2000L)
    }

    private fun disableButtons() {
        mBtnWx.visibility = View.GONE
        mBtnQq.visibility = View.GONE
    }

    private fun onAutoLoginFailed() {
        LogUtil.i(TAG, "onAutoLoginFailed")
        swapLayout(0)
    }

    /**
     * Any exception from the video view is ignored, so calls in any player state leave the screen
     * running.
     */
    private fun controlVideo(type: Int) {
        LogUtil.i(TAG, "will control video type: " + type + ", canResumePlay:" + canResumePlay)
        try {
            when (type) {
                VIDEO_TYPE_PLAY -> {
                    if (canResumePlay) {
                        mVideoView.start()
                    }
                }
                // Marks playback resumable only when the video was really playing at pause.
                VIDEO_TYPE_PAUSE -> if (mVideoView.isPlaying) {
                    mVideoView.pause()
                    canResumePlay = true
                }
                // suspend releases the player resources; it is used only from onDestroy.
                VIDEO_TYPE_STOP -> mVideoView.suspend()
                else -> LogUtil.i(TAG, "control type is invalid $type")
            }
        } catch (ex: Exception) {
            /* do nothing */
        }

    }


    override fun isLight(): Boolean {
        return false
    }

    /**
     * Turns the bottom statement into spannable text with white links for the two bracketed
     * titles, pointing to the privacy and EULA URLs from LinkSpanHelper; LinkMovementMethod makes
     * the spans clickable and the transparent highlight hides the press color.
     */
    private fun bindPrivacy() {
        val linkText = SpannableString(AppContextHolder.getString(string.bottom_privacy_desc))
        val privacyLink = LinkSpanHelper(linkText)
        privacyLink.addLink("《隐私保护指引》", LinkSpanHelper.getPrivacyUrl(), AppContextHolder.getColor(i_c_white), false)
        privacyLink.addLink("《用户许可协议》", LinkSpanHelper.getEulaUrl(), AppContextHolder.getColor(i_c_white), false)
        findViewById<TextView>(id.txt_pronounce).text = linkText
        findViewById<TextView>(id.txt_pronounce).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(id.txt_pronounce).highlightColor = AppContextHolder.getColor(transparent)
    }

    private fun getHandler(): Handler? {
        if (this.mHandler == null) {
            this.mHandler = MyHandler(this)
        }

        return this.mHandler
    }

    /**
     * Built with the no-argument Handler constructor from onResume, so it uses the main looper; it
     * keeps the activity weakly and runs checkLoginStatus for any message.
     */
    private class MyHandler internal constructor(activity: AuthActivity) : Handler() {
        private var authActivity: WeakReference<AuthActivity>?

        init {
            this.authActivity = WeakReference<AuthActivity>(activity)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (this.authActivity?.get() == null) {
                return
            }
            val activity = this.authActivity?.get() ?: return
            activity.checkLoginStatus()
        }
    }

    /**
     * Success sets the uid text, reads the show_recommend extra from parcelable login args and
     * reads uUserType with -1 as default, which is null when data is null; so -1 or null both lead
     * to MainTabActivity.
     */
    class LoginFinishCallback(reference: WeakReference<AuthActivity>) : LoginBasic.AuthCallback {
        private var reference: WeakReference<AuthActivity>

        init {
            this.reference = reference
        }

        override fun onAuthFinished(result: Int, data: Bundle?) {
            LogUtil.d(TAG, "onAuthFinished result:" + result + ", data:" + data)
            val activity = this.reference.get()

            if (activity != null) {
                if (result == 0) {
                    activity.mTxtUid.text = LoginManager2.getLoginManager().uid
                    try {
                        val loginArgs = data?.getParcelable<LoginBasic.LoginArgs>("login_args")

                        var showRecPeople = false
                        if (loginArgs != null) {
                            showRecPeople = loginArgs.extras.getBoolean("show_recommend", false)
                        }
                        val uUserType = data?.getLong("uUserType", -1L)
                        activity.onLoginSuccess(showRecPeople, uUserType)
                    } catch (t: Throwable) {
                        LogUtil.e(TAG, "onAuthFinished " + t.message)
                    }

                } else {
                    // Failure restores the auth layout first; with null data no message is shown.
                    activity.swapLayout(0)
                    if (data == null) {
                        return
                    }
                    val reasonCode = data.getInt("fail_code", -1)
                    val reasonMsg = data.getString("fail_msg", "")
                    // For code -10030 the fail_msg extra is logged as a verify URL, and "登录失败"
                    // replaces a null message when that URL is empty; other codes pass fail_code
                    // and fail_msg straight to onLoginFailed.
                    if (reasonCode == -10030) {
                        val verifyUrl = data.getString("fail_msg")
                        LogUtil.i(TAG, "onAuthFinishedImpl -> need verify, verifyUrl: $verifyUrl")
                        if (TextUtils.isEmpty(verifyUrl)) {
                            LogUtil.i(TAG, "mPrevAuthArgs or verifyUrl is null, verifyUrl: $verifyUrl")
                            activity.onLoginFailed(reasonCode, reasonMsg ?: "登录失败")
                        } else {
                            activity.onLoginFailed(reasonCode, reasonMsg)
                        }
                    } else {
                        activity.onLoginFailed(reasonCode, reasonMsg)
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "AuthActivity"
        /**
         * Distinct arbitrary codes used only to pick a branch in controlVideo.
         */
        private const val VIDEO_TYPE_PLAY = 100001
        private const val VIDEO_TYPE_PAUSE = 100002
        private const val VIDEO_TYPE_STOP = 100003
        /**
         * Request code for the register result handled in onActivityResult.
         */
        private const val REGISTER_REQUEST_CODE = 0
        /**
         * Intent extra key read in onCreate.
         */
        const val TAG_AVOID_SHOW_SPLASH = "AVOID_SHOW_SPLASH"
    }
}
