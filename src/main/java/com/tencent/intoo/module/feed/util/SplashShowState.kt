/*
 * Process-wide flag, @JvmStatic for Java callers and volatile so every thread sees the latest
 * value.
 */
package com.tencent.intoo.module.feed.util

/**
 * Whether the splash ad is on screen over the home page, for the pages under it.
 */
object SplashShowState {
    @Volatile
    private var showing = false

    @JvmStatic
    fun isShowing(): Boolean = showing

    @JvmStatic
    fun setShowing(showing: Boolean) {
        this.showing = showing
    }
}
