package com.tencent.intoo.module.video_play.common

import android.os.Handler
import android.os.Looper
import com.tencent.component.utils.LogUtil
import java.lang.ref.WeakReference

class PollingMachine {
    companion object {
        private const val DEFAULT_POLLING_INTERVAL: Int = 5000 // 默认的轮询时间
        private const val TAG = "PollingMachine"
    }

    interface OnSendListener {
        fun onSend()
    }

    /**
     * <p>轮询期间在主线程上按固定间隔重复执行自身，每次执行时通知监听者发送请求
     */
    class AutoPollingRunnable : Runnable {

        private val uiHandler = Handler(Looper.getMainLooper())
        private var listenerRef: WeakReference<OnSendListener>? = null
        private var isPolling: Boolean = false

        fun setOnSendListener(listener: OnSendListener?) {
            listenerRef = WeakReference(listener)
        }

        fun start() {
            stop()
            if (isPolling) return
            isPolling = true
            uiHandler.removeCallbacks(this)
            uiHandler.postDelayed(this, DEFAULT_POLLING_INTERVAL.toLong())
        }

        fun stop() {
            isPolling = false
            uiHandler.removeCallbacks(this)
        }

        override fun run() {
            if (isPolling) {
                LogUtil.d(TAG, "onSend and polling again.")
                listenerRef?.get()?.apply {
                    onSend()
                } ?: LogUtil.i(TAG, "mListener is null or has By GC.")
                uiHandler.postDelayed(this, DEFAULT_POLLING_INTERVAL.toLong())
            }
        }

    }

    private var autoPollingRunnable: AutoPollingRunnable? = AutoPollingRunnable()

    fun setOnSendListener(listener: OnSendListener) {
        autoPollingRunnable?.setOnSendListener(listener)
    }

    fun start() {
        autoPollingRunnable?.apply {
            LogUtil.i(TAG, "start polling.")
            start()
            return
        }

        LogUtil.i(TAG, "start polling failed")
    }

    fun stop() {
        autoPollingRunnable?.apply {
            LogUtil.i(TAG, "stop polling.")
            stop()
            return
        }

        LogUtil.i(TAG, "stop polling failed")
    }

    fun release() {
        autoPollingRunnable?.apply {
            LogUtil.i(TAG, "release polling")
            stop()
            setOnSendListener(null)
            autoPollingRunnable = null
            return
        }

        LogUtil.i(TAG, "release polling failed")
    }

}
