package com.tencent.intoo.module.main.boot.action

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.OnLifecycleEvent
import android.graphics.Color
import android.support.v7.app.AppCompatActivity
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.main.OnEventListener
import com.tencent.intoo.component.wrap.sdk.StatusBarHelper
import com.tencent.intoo.intooauth.loginmanager.LoginManager2
import com.tencent.intoo.intooauth.loginmanager.StartAppReporter
import com.tencent.intoo.module.feed.util.OperationUrlParser
import com.tencent.intoo.module.feed.util.SplashShowState
import com.tencent.intoo.module.main.boot.BootActionCallback
import com.tencent.intoo.module.main.boot.BootSequenceInfo
import com.tencent.intoo.module.main.boot.SequencePageAction
import com.tencent.intoo.module.main.boot.adJumpUrl
import com.tencent.karaoke.module.splash.business.IGlobalAdListener
import com.tencent.karaoke.module.splash.business.SplashAdGlobalManager
import java.lang.ref.WeakReference

class SplashAdAction(
    activity: AppCompatActivity,
    private val isNewRegisterUser: Boolean,
    private val homePageListener: () -> OnEventListener?,
    private val updateStatusBarAction: () -> Unit
) : SequencePageAction(activity), IGlobalAdListener {

    private var splashAdGlobalManager: SplashAdGlobalManager? =
        SplashAdGlobalManager(this, WeakReference(activity), true)

    private var currentState: String? = null // 记录当前广告状态
    private var sequenceInfo: BootSequenceInfo? = null

    override val tag: String
        get() = TAG

    override fun process(sequenceInfo: BootSequenceInfo, callback: BootActionCallback) {
        super.process(sequenceInfo, callback)
        this.sequenceInfo = sequenceInfo
        LogUtil.i(
            TAG,
            "启动 App 时显示广告，isNewRegisterUser: $isNewRegisterUser, schema: ${LoginManager2.isActionFromScheme(false)}"
        )
        // First launch check resets the scheme flag and skips the ad for newly registered users;
        // otherwise the boot sequence moves straight on.
        if (checkCanShowSplashAd(true, true)) {
            StartAppReporter.reportEvent("flow_ads", StartAppReporter.EventState.START)
            currentState = "launch_app_show_ad"
            splashAdGlobalManager?.startRequestAd(true)
        } else {
            toNextAction()
        }
    }

    override fun onSplashShow() {
        LogUtil.i(TAG, "onSplashShow -> currentState: $currentState")
        SplashShowState.setShowing(true)
        homePageListener.invoke()?.onSplashViewChange(true)
        if (activity.window != null && StatusBarHelper.canChangeStatusBarColor(activity)) {
            activity.window?.statusBarColor = Color.BLACK
        }
    }

    override fun onSplashClose() {
        LogUtil.i(TAG, "onSplashClose -> currentState: $currentState")
        SplashShowState.setShowing(false)
        // Skips the status bar update when the activity is already going away.
        if (!activity.isFinishing && !activity.isDestroyed) {
            updateStatusBarAction.invoke()
        }
    }

    override fun onSplashFinish(dumpUrl: String?) {
        StartAppReporter.reportEvent("flow_ads", StartAppReporter.EventState.END)
        // Captured before the state is cleared below, so the home page is told the splash is gone
        // only if it was not still marked as showing.
        val lastShowState = SplashShowState.isShowing()
        LogUtil.i(
            TAG,
            "onSplashFinish -> currentState: $currentState, lastShowState : $lastShowState, dumpUrl: $dumpUrl"
        )
        splashAdGlobalManager?.onSplashDismissed()
        if (dumpUrl.isNullOrEmpty()) {
            homePageListener.invoke()?.let {
                if (!lastShowState) {
                    it.onSplashViewChange(false)
                }
            }
            toNextAction()
        } else {
            SplashShowState.setShowing(false)
            var nextUrl = dumpUrl
            // When the jump URL carries a "url=" marker, only the text after its first occurrence
            // is kept, e.g. "a?url=b" becomes "b"; without the marker the whole URL is used.
            if (nextUrl.contains("url=")) {
                nextUrl = nextUrl.substring(nextUrl.indexOf("url=") + "url=".length)
            }
            LogUtil.i(TAG, "onSplashFinish -> dumpUrl substring $nextUrl")
            if (!OperationUrlParser("", nextUrl).dumpToTarget() && !lastShowState) {
                homePageListener.invoke()?.onSplashViewChange(false)
            }
            // Nulling sequenceInfo after use makes this branch advance the sequence at most once,
            // even if onSplashFinish fires again.
            sequenceInfo?.let {
                it.adJumpUrl = nextUrl
                tryToNextAction()
                sequenceInfo = null
            }
        }
    }

    /**
     * Only a return from background retries the ad; the launch path is handled by process.
     */
    override fun onPageShow(isBackToFront: Boolean) {
        super.onPageShow(isBackToFront)
        if (isBackToFront) {
            tryShowAd() // 后转前台再尝试展示广告
        }
    }

    /**
     * Dropping the manager makes later checks fail, so no ad is requested after destroy.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        splashAdGlobalManager = null
    }

    private fun tryShowAd() {
        if (checkCanShowSplashAd(true, false)) {
            currentState = "other_show_ad"
            splashAdGlobalManager?.startRequestAd(false)
        }
    }

    /**
     * Returns false once onDestroy has cleared the manager, when first is set for a new user, or
     * when the app was started through a scheme.
     */
    private fun checkCanShowSplashAd(
        resetSchemeFlag: Boolean,
        first: Boolean
    ): Boolean {
        if (splashAdGlobalManager == null) {
            return false
        }
        if (isNewRegisterUser && first) {
            return false
        }
        return !LoginManager2.isActionFromScheme(resetSchemeFlag)
    }

    companion object {
        private const val TAG = "SplashAdAction"
    }
}
