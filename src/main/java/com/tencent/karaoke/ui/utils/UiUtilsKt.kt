@file:JvmName("UiUtilsKt")

package com.tencent.karaoke.ui.utils

import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import kotlin.math.max

/**
 * Shared main-looper handler; every delayed or off-thread action from runOnUiThread is posted
 * here.
 */
val sUiThreadHandler = Handler(Looper.getMainLooper())

/**
 * Runs [action] right away when already on the ui thread and no delay is requested,
 * otherwise posts it to the main looper after [delayMillis].
 */
fun runOnUiThread(delayMillis: Long = 0, action: () -> Unit) {
    if (delayMillis <= 0 && Looper.myLooper() == Looper.getMainLooper()) {
        action()
        return
    }

    // Clamped so a negative delay posts immediately instead of passing a negative value to the
    // handler.
    sUiThreadHandler.postDelayed(ActionRunnable(action), max(0L, delayMillis))
}

fun dp2px(resources: Resources, dp: Float): Float {
    // The 0.5 offset rounds to nearest once truncated to int, e.g. 10dp at density 1.5 gives 15.5,
    // which truncates to 15.
    return dp * resources.displayMetrics.density + 0.5f
}

fun sp2px(resources: Resources, sp: Float): Float {
    return sp * resources.displayMetrics.scaledDensity
}

/** Posts [action] to the main looper, to run after what is queued there now. */
fun runDelayed(delayMillis: Long = 0, action: () -> Unit) {
    sUiThreadHandler.postDelayed(ActionRunnable(action), max(0L, delayMillis))
}
