/*
 * Declares the bar's side of the selected-files contract; the screen forwards its
 * notifySelectedBar calls here with the same indices.
 */
package com.tencent.intoo.module.main.manufacture.ui.gallery.bar

import android.graphics.drawable.Drawable

/**
 * What the gallery's screen asks of its bar of picked files: show or hide it, follow the picks
 * (added, removed, moved, all changed), the next-step button's text and colours, and scrolling to
 * a picked file.
 */
interface ISelectedBarOperator {
    fun setVisible(isShow: Boolean)
    fun notifySelectedBarDtChanged()
    fun notifySelectedBarDtAdded(index: Int)
    fun notifySelectedBarDtRemoved(index: Int)
    fun notifySelectedBarDtMove(fromIndex: Int, toIndex: Int)
    fun setNextStepBtnTxt(txt: String)
    fun setNextStepBtnColor(bgColorDrawable: Drawable, txtColorRes: Int)
    /**
     * Has an empty default body, so a bar that never scrolls need not implement it.
     */
    fun smoothScrollToPosition(position: Int, offset: Int) {
    }
}
