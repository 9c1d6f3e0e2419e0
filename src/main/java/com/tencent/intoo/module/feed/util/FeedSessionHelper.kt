/*
 * Process-wide flag holder; @JvmField lets Java read sessionState as a field.
 */
package com.tencent.intoo.module.feed.util

/**
 * Whether a session overlay (a guide or prompt over the feed) is on screen; while it is, the feed
 * pages under it do not play.
 */
object FeedSessionHelper {
    @JvmField
    val sessionState = SessionState()

    class SessionState {
        // Volatile so a write on one thread is seen by readers on others.
        @Volatile
        private var showing = false

        fun isShowing(): Boolean = showing

        fun setShowing(showing: Boolean) {
            this.showing = showing
        }
    }
}
