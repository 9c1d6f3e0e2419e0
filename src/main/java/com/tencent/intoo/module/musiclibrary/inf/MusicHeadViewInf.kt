/*
 * The lifecycle of a list header: set up and reload its content, expose its view and count, and
 * follow the page's enable, show and leave events.
 */
package com.tencent.intoo.module.musiclibrary.inf

import android.view.View

/**
 * A header above a music library list.
 */
interface MusicHeadViewInf {
    fun setUp()

    fun reload()

    fun getView(): View

    fun getCount(): Int

    fun onPageEnable()

    fun onPageShow(isBackToFront: Boolean)

    fun onPageLeave()
}
