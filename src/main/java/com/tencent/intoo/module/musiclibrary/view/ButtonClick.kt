/*
 * Two callbacks with no arguments: one for closing and one for opening search.
 */
package com.tencent.intoo.module.musiclibrary.view

/**
 * The library home's title buttons, handled by the screen that shows it.
 */
interface ButtonClick {
    fun onCloseClick()

    fun onSearchClick()
}
