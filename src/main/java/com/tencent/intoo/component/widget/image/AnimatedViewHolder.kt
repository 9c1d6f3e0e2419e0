/*
 * Implemented by holders so a list helper can pass them the caller, their visibility and
 * attachment state, and start or stop their cover.
 */
package com.tencent.intoo.component.widget.image

/**
 * A list item with an animated cover, started and stopped by [AnimatedStateHelper] as it shows.
 */
interface AnimatedViewHolder {
    fun setCaller(caller: Any?)

    fun setUserVisibleHint(visible: Boolean)

    fun setAttached(attached: Boolean)

    fun startAnimation()

    fun stopAnimation()
}
