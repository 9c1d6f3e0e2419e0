/*
 * Threshold check deciding the home button's refresh mode.
 */
package com.tencent.intoo.module.feed.view

import com.tencent.intoo.component.wrap.sdk.ScreenInfo

/**
 * The home button turns into a refresh button once a feed list is scrolled further than one
 * screen.
 */
object ScrollBtnHelper {
    @JvmStatic
    fun shouldShowRefreshBtn(distance: Int): Boolean {
        // Strictly greater: on a 2340 px screen, 2340 is false and 2341 true.
        return distance > ScreenInfo.getScreenHeight()
    }
}
