package com.tencent.intoo.component.main.permission

/**
 * Lets a Kotlin lambda be passed where a Runnable is required.
 */
internal class InvokeRunnable(private val block: () -> Unit) : Runnable {
    override fun run() {
        block()
    }

}
