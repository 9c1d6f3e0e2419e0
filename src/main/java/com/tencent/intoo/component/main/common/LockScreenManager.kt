package com.tencent.intoo.component.main.common

import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.wrap.sdk.AppContextHolder

/**
 * Tracks screen lock through the screen and user-present broadcasts and reports changes to a
 * single listener.
 */
class LockScreenManager {

    companion object {
        const val TAG = "LockScreenManager"
    }

    interface OnLockScreenListener {
        fun onScreenLock(locked: Boolean)
    }

    private var mScreenLockReceiver: BroadcastReceiver? = null

    private var mOnLockScreenListener: LockScreenManager.OnLockScreenListener? = null

    private var mKeyguardManager: KeyguardManager? = null

    /**
     * Stays false until the first broadcast arrives, since the keyguard is not checked at
     * registration.
     */
    private var mScreenLockState: Boolean = false

    fun registerScreenListener() {
        LogUtil.i(TAG, "registerScreenListener.")
        val screenLockFilter = IntentFilter()
        screenLockFilter.addAction(Intent.ACTION_SCREEN_OFF)
        screenLockFilter.addAction(Intent.ACTION_SCREEN_ON)
        screenLockFilter.addAction(Intent.ACTION_USER_PRESENT)
        mScreenLockReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    // Screen off counts as locked at once, even before the keyguard engages.
                    Intent.ACTION_SCREEN_OFF -> {
                        mScreenLockState = true
                        notifyScreenLock(mScreenLockState)
                    }
                    // Screen on does not mean unlocked: if the keyguard is still up, nothing is
                    // reported and the unlock comes later with ACTION_USER_PRESENT.
                    Intent.ACTION_SCREEN_ON -> {
                        if (mKeyguardManager == null) {
                            mKeyguardManager = AppContextHolder.context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                        }
                        mScreenLockState = mKeyguardManager?.inKeyguardRestrictedInputMode() ?: false
                        if (!mScreenLockState) {
                            notifyScreenLock(mScreenLockState)
                        }
                    }
                    Intent.ACTION_USER_PRESENT -> {
                        mScreenLockState = false
                        notifyScreenLock(mScreenLockState)
                    }
                }

            }
        }
        // A failed registration is only logged, so no lock changes will be reported.
        try {
            AppContextHolder.context.registerReceiver(mScreenLockReceiver, screenLockFilter)
        } catch (e: Exception) {
            LogUtil.e(TAG, "registerScreenListener exception. ", e)
        }
    }

    fun unregisterScreenListener() {
        LogUtil.i(TAG, "unregisterScreenListener.")
        // Calling this without a successful registration throws, which is logged and ignored.
        try {
            AppContextHolder.context.unregisterReceiver(mScreenLockReceiver)
        } catch (e: Exception) {
            LogUtil.e(TAG, "unregisterScreenListener exception. ", e)
        }
    }

    /**
     * 是否锁屏中
     */
    fun isScreenLocked(): Boolean {
        LogUtil.i(TAG, "isScreenLocked: " + mScreenLockState)
        return mScreenLockState
    }

    /**
     * 通知屏幕锁状态的变化
     * @param lockState 锁屏状态
     */
    fun notifyScreenLock(lockState: Boolean) {
        LogUtil.i(TAG, "notifyScreenLock: " + lockState)
        mOnLockScreenListener?.onScreenLock(mScreenLockState)
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnLockScreenListener(listener: LockScreenManager.OnLockScreenListener) {
        mOnLockScreenListener = listener
    }

}
