package com.tencent.intoo.module.editor.trim_time

/**
 * Adapts a no-argument lambda to Runnable for APIs that take a Runnable, such as handler posts.
 */
internal class Function0Runnable(private val function: () -> Unit) : Runnable {

    override fun run() {
        function()
    }
}
