package com.tencent.intoo.module.main.boot

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.support.v7.app.AppCompatActivity
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.thread.ThreadUtil

/**
 * 辅助类：用来检测页面是否可交互。
 * > 页面是否可交互：
 * >> activity === State.RESUMED and AppCompatActivity.hasWindowFocus === true
 *
 * @param activity         被观察的Activity
 * @param startDelayTime   首次检测前的延迟时长，请根据页面渲染所需时长做出估计，如果当前就已可交互，可直接通过 [onIdle] 回调；
 * @param checkDelayTime   当前未达到可交互状态时，下次延迟重新检测时的时间；
 * @param tag              检测日志TAG，按需；
 * @param onIdle           回调当前状态可交互时的动作会在这里回调
 *
 */
class PageIdleHandler(
        private val activity: AppCompatActivity,
        private val startDelayTime: Int = 1000,
        private val checkDelayTime: Int = 500,
        private val tag: String = "PageIdleHandler",
        private val onIdle: (() -> Unit)? = null
): LifecycleObserver {

    init {
        // Registering in init means the pending check is removed on ON_DESTROY without the caller
        // doing anything.
        activity.lifecycle.addObserver(this)
    }

    /**
     * Runs again every checkDelayTime until the page is resumed and focused, and stops silently
     * once the activity is destroyed.
     */
    private val checkPageIdleRunnable = Runnable {
        when {
            activity.lifecycle.currentState == Lifecycle.State.DESTROYED -> {}
            activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && activity.hasWindowFocus() -> {
                // activity处于resumed，且获取到了焦点，此时可视为 checking 完成
                LogUtil.i(tag, "activity resumed，且获取到了焦点，toNext...")
                // Reached at most once per start, since no further check is posted after this
                // branch.
                onIdle?.invoke()
            }
            else -> {
                // 重新检测（待命）
                checkDelay(checkDelayTime)
            }
        }
    }

    // 开始检测
    fun start() {
        // Calling start again posts a second check; both may reach onIdle.
        checkDelay(startDelayTime)
    }

    private fun checkDelay(delay: Int) {
        ThreadUtil.postToMainDelayed(checkPageIdleRunnable, delay)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Removing the runnable here stops a queued check from holding the destroyed activity.
        ThreadUtil.removeFromMainThread(checkPageIdleRunnable)
    }

}
