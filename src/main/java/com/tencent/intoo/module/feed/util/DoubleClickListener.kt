/*
 * Wraps a view's clicks for a ClickListener, timing them on the main thread's Handler.
 */
package com.tencent.intoo.module.feed.util

import android.os.Handler
import android.os.Looper
import android.view.View

/**
 * Tells a single tap from a double tap: a second tap within the interval is a double tap, and a
 * single tap is told only once the interval has passed without a second one.
 */
class DoubleClickListener(private val listener: ClickListener, private val interval: Long = 300L) {

    interface ClickListener {
        fun onDoubleClick()

        fun onClick()
    }

    private val handler = Handler(Looper.getMainLooper())
    private var lastClickTime = 0L
    private val singleClick = Runnable { listener.onClick() }

    fun onClick(view: View?) {
        val now = System.currentTimeMillis()
        // Tap at 1000 ms then 1200 ms: 200 < 300, so the pending single tap is cancelled and
        // onDoubleClick fires; zeroing lastClickTime makes a third tap start a new pair.
        if (now - lastClickTime < interval) {
            handler.removeCallbacks(singleClick)
            lastClickTime = 0L
            listener.onDoubleClick()
        } else {
            lastClickTime = now
            handler.postDelayed(singleClick, interval)
        }
    }
}
