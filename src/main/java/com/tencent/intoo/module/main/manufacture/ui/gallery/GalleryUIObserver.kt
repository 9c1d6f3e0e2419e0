/*
 * Declares what the gallery screen calls on its model. It covers lifecycle through
 * ILifeCycleObserver, user actions (permission granted, next step, selecting, unselecting at a
 * position, cover and directory taps) and the queries the screen draws from: selection, current
 * directory and choosable count. Covers are decoded either once or as a queued job with a
 * priority, which is then withdrawn by path and the same uniqueId.
 */
package com.tencent.intoo.module.main.manufacture.ui.gallery

import android.graphics.Rect
import com.tencent.intoo.module.main.manufacture.ILifeCycleObserver
import com.tencent.intoo.analyse.data.DirData
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.analyse.scanner.ICoverDecodeObserver

/**
 * What the gallery's screen tells its model (taps, permission) and asks of it (selection state,
 * covers).
 */
interface GalleryUIObserver : ILifeCycleObserver {
    fun onPermissionCheckPassed()
    fun onClickNextStep()
    fun onItemSelected(data: MediaFileData)
    fun onItemUnSelected(data: MediaFileData, position: Int)
    fun onCoverClick(data: MediaFileData)
    fun onDirectoryClick(dir: DirData)
    fun isFileSelected(data: MediaFileData): Boolean
    fun getCurrentDir(): DirData
    fun getChoosableCount(): Int
    fun getThumbAsync(path: String, size: Rect?, orientation: Int, listener: ICoverDecodeObserver)
    fun addThumbJob(path: String, size: Rect, orientation: Int, listener: ICoverDecodeObserver, priority: Int, uniqueId: String)
    fun removeThumbJob(path: String?, uniqueId: String)
}
