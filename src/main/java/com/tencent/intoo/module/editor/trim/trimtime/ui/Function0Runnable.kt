package com.tencent.intoo.module.editor.trim.trimtime.ui

/**
 * Wraps a Kotlin lambda so it can be passed where a java.lang.Runnable is expected; run() just
 * invokes it.
 */
internal class Function0Runnable(private val function: () -> Unit) : Runnable {
    override fun run() {
        function()
    }

}
