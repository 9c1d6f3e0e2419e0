/*
 * Lets the card's host react to a single or final close.
 */
package com.tencent.intoo.module.feed.adapter

/**
 * The recommended-users card: one user closed, or the last one, so the whole card goes.
 */
interface OnUserCloseCallback {
    fun onClose()

    fun onCloseAll()
}
