/*
 * Is what the preview UI calls back into: user events, lifecycle, the video surface, player
 * commands and the page data the pager reads. PreviewUIImpl relies on updateCurrentFile running
 * before isCurrentPageVideo answers for a new page. bind skips any page for which getFileByIndex
 * returns null.
 */
package com.tencent.intoo.module.main.manufacture.preview

import android.view.Surface
import android.widget.SeekBar
import com.tencent.intoo.analyse.data.MediaFileData

/**
 * 预览页界面的事件与数据, 由 PreviewModel 实现
 */
interface PreviewUIObserver {
    fun onBackPressed()
    fun onPause()
    fun processVideoPause()
    fun onResume()
    fun processVideoResume()
    fun onDestroy()
    fun onSelectBtnClick()
    fun onPlayStateRegionClick()
    fun onSeekBarProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean)
    fun onSeekBarStartTrackingTouch(seekBar: SeekBar)
    fun onSeekBarStopTrackingTouch(seekBar: SeekBar)
    fun setSurface(surface: Surface)
    fun updateSurface(surface: Surface)
    fun prepareVideo(): Boolean
    fun errorVideo(errorCode: Int, errorMsg: String?)
    fun dirFileCount(): Int
    fun getFileByIndex(index: Int): MediaFileData?
    fun updateCurrentFile(index: Int): MediaFileData
    fun isCurrentPageVideo(): Boolean
    fun pauseVideo()
    fun resumeVideo()
    fun stopVideo()
    fun getType(): EnumPreviewType
    fun isDestroyed(): Boolean
}
