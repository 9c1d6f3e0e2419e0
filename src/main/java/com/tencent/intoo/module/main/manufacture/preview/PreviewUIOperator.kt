/*
 * Lets the model steer the preview UI: open the first page, tear it down, and mirror player state,
 * time, progress, loading and video size.
 */
package com.tencent.intoo.module.main.manufacture.preview

/**
 * PreviewModel 对预览页界面的操作, 作用于当前页
 */
interface PreviewUIOperator {
    fun firstEnterPreviewPager(index: Int)
    fun onDestroy()
    fun updatePlayerState(isPlay: Boolean)
    fun updatePlayTime(now: Int, total: Int)
    fun updateSeekBarProgress(now: Int, total: Int)
    fun startLoadingAnimation()
    fun stopLoadingAnimation()
    fun setEnableTouch(isEnable: Boolean)
    fun onVideoPrepared(width: Int, height: Int, rotation: Int)
}
