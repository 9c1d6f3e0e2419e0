package com.tencent.intoo.analyse.service.turbo

import android.annotation.TargetApi
import android.os.Handler
import android.os.HandlerThread
import android.os.Message

import com.tencent.component.utils.LogUtil

/**
 * Passes its own handler to the looper during construction, hence the leak warning is suppressed.
 */
@Suppress("LeakingThis")
class WatchDogTimer(private val timeOutMs : Long,
                    private val mHandlerThread : HandlerThread,
                    private var alertObserver : WDTObserver?)
    : Handler(mHandlerThread.looper)
{
    init
    {
        // Zero or negative timeouts are rejected so beep() can never fire immediately.
        if (timeOutMs <= 0)
            throw IllegalArgumentException("invalid time out argument[$timeOutMs]")
    }

    override fun handleMessage(msg : Message?)
    {
        super.handleMessage(msg)

        when (msg?.what)
        {
            1 ->
            {
                LogUtil.w("WatchDogTimer", "handleMessage() >>> omg, timeout[$timeOutMs]ms")

                // The observer is cleared after one alert, so a timeout is reported at most once
                // until a new observer is set.
                alertObserver?.let {
                    LogUtil.w("WatchDogTimer", "handleMessage() >>> notify observer")
                    it.alert()
                    alertObserver = null
                }
            }
        }
    }

    /**
     * Resets the countdown: any pending timeout is dropped before a new one is scheduled, so only
     * the latest beep counts.
     */
    fun beep()
    {
        removeMessages(1)
        sendMessageDelayed(obtainMessage(1), timeOutMs)
    }

    /**
     * quitSafely needs API 18, which is what 8 + 10 declares.
     */
    @TargetApi(8 + 10)
    fun quit()
    {
        LogUtil.i("WatchDogTimer", "quit() >>> remove pending msgs and quit thread")

        removeMessages(1)

        if (mHandlerThread.isAlive)
        {
            // quitSafely lets already-due messages run, so an alert that is already due may still
            // be delivered.
            mHandlerThread.quitSafely()
        }
    }
}
