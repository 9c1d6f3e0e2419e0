/*
 * Both entries forward the action to the two-argument runOnUiThread with 0, so they behave alike.
 */
package com.tencent.karaoke.ui.utils

/** Runs work on the main thread (at once when already there). */
object ThreadUtils {
    @JvmStatic
    fun runOnUiThread(action: () -> Unit) {
        runOnUiThread(0, action)
    }

    /** [runOnUiThread] under the name the production editor's adapters call. */
    @JvmStatic
    fun runOnMainThread(action: () -> Unit) {
        runOnUiThread(0, action)
    }
}
