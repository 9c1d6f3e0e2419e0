/*
 * One callback; withAnim says whether the button's change should be animated.
 */
package com.tencent.intoo.module.feed

/**
 * Told by a feed page whether the main tab's home button should show the refresh state.
 */
interface MainTabStatusListener {
    fun notifyUpdateHomeBtn(shouldShow: Boolean, withAnim: Boolean)
}
