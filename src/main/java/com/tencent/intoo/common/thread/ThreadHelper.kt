/*
 * Gives Java callers a Runnable form of runOnUiThread, with the delay in milliseconds.
 */
package com.tencent.intoo.common.thread

import com.tencent.karaoke.ui.utils.runOnUiThread

/** Runs work on the main thread after a delay. */
object ThreadHelper {
    @JvmStatic
    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        runOnUiThread(delayMillis) { runnable.run() }
    }
}
