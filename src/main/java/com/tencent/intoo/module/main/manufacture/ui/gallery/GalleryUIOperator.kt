/*
 * Declares what the gallery model and selection modes call on their screen. updateFileList may get
 * a null list together with the directory it belongs to. The selected-bar calls report an add,
 * removal or move by index, or a full change, so the screen can hand each on to its bar (see
 * ISelectedBarOperator). getScrollerTouchCount lets the model read back a count the screen keeps.
 */
package com.tencent.intoo.module.main.manufacture.ui.gallery

import android.graphics.drawable.Drawable
import android.view.Window
import com.tencent.intoo.analyse.data.DirData
import com.tencent.intoo.analyse.data.MediaFileData

/**
 * What the gallery's model and selection modes ask of its screen: the file list of the current
 * album, the selected bar, the next-step button, loading and the permission dialog.
 */
interface GalleryUIOperator {
    fun setWindow(window: Window)
    fun updateCompassTab(dir: DirData)
    fun startLoading()
    fun stopLoading()
    fun updateFileList(list: List<MediaFileData>?, dir: DirData)
    fun notifyCurrentDirSelectIndexChanged()
    fun notifySelectedBarVisible(selectedCount: Int)
    fun notifySelectedBarDtAdd(index: Int)
    fun notifySelectedBarDtRm(index: Int)
    fun notifySelectedBarDtMove(fromIndex: Int, toIndex: Int)
    fun notifySelectedBarDtChanged()
    fun smoothScrollBarToPosition(position: Int, offset: Int)
    fun setNextStepBtnColor(bgDrawable: Drawable, txtColor: Int)
    fun showBottomTips(tips: String, show: Boolean)
    fun showPermissionDialog()
    fun getScrollerTouchCount(): Int
}
