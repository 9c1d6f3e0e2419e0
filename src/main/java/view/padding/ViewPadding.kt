/*
 * Each argument defaults to the view's current padding, so updatePadding(top = 8) changes only the
 * top.
 */
package view.padding

import android.view.View

/**
 * Sets some of the view's paddings, keeping the others as they are.
 */
fun View.updatePadding(left: Int = paddingLeft, top: Int = paddingTop, right: Int = paddingRight, bottom: Int = paddingBottom) {
    setPadding(left, top, right, bottom)
}
