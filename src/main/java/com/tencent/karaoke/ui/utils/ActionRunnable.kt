package com.tencent.karaoke.ui.utils

/**
 * Wraps a Kotlin lambda so it can be posted to a Handler.
 */
internal class ActionRunnable(private val action: () -> Unit) : Runnable {

    override fun run() {
        action()
    }
}
