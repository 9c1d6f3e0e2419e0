package com.tencent.intoo.module.main.manufacture.model.gallery

import android.content.Intent
import android.os.HandlerThread
import android.support.annotation.MainThread
import android.support.annotation.UiThread
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.data.DirData
import com.tencent.intoo.analyse.data.DirDataType
import com.tencent.intoo.analyse.data.MMKVCacheManager
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.analyse.service.AnalyseInstance
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.component.wrap.report.ManufactureReporter
import com.tencent.intoo.component.wrap.sdk.MMKVManager
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.main.manufacture.model.GalleryActivityModel
import com.tencent.intoo.module.main.manufacture.ui.gallery.GalleryUIOperator
import com.tencent.karaoke.ui.dialog.ICommonDialog
import com.tencent.intoo.component.main.R as ComponentR

abstract class BaseMode(protected val mActivity: BaseActivity, protected val mModel: GalleryActivityModel, protected val fromPage: String) {

    companion object {
        private const val TAG = "BaseMode"
    }

    protected var uiOperator: GalleryUIOperator? = null
    private val mMMKV = MMKVCacheManager()
    private var faceDetectHandler: FaceDetectHandler? = null


    open fun setUIOperator(uiOperator: GalleryUIOperator) {
        this.uiOperator = uiOperator
    }

    open fun onCreate() {

    }

    open fun onDestroy() {
        stopAfterJob()
    }

    open fun parseIntent(intent: Intent?) {

    }

    open fun onItemSelected(data: MediaFileData) {

    }

    open fun onItemUnSelected(data: MediaFileData, position: Int) {

    }

    @UiThread
    open fun insertMultiSelectedQueue(data: MediaFileData, dirType: Int) {

    }

    open fun swapSelectedItem(srcIndex: Int, dstIndex: Int) {

    }

    open fun getSelectedCount(): Int = 0

    open fun getSelectedImgCount(): Int = 0

    open fun getSelectedVideoCount(): Int = 0

    abstract fun getCursorIndex(): Int

    abstract fun rememberDir(): Boolean

    abstract fun getChoosableCount(): Int

    open fun isFileSelected(data: MediaFileData) = false

    open fun getSelectedDataAt(index: Int): MediaFileData? = null

    abstract fun onCoverClick(data: MediaFileData)

    open fun onClickNextStep() {

    }

    /**
     * 视频时长小于 1s 或超过上限时弹窗提示，并返回 true
     */
    protected fun checkVideoDuration(data: MediaFileData): Boolean {
        if (data.isVideo()) {
            when {
                // Duration is in milliseconds; anything under 1000 ms is rejected before the upper
                // bound is checked.
                data.duration < 1000 -> {
                    LogUtil.d(TAG, "checkVideoDuration() >>> video.duration less than 1s threshold[${data.duration}]")
                    ICommonDialog.CommonDialogBuilder(mActivity)
                                 .setTitle(R.string.toast_video_duration_min)
                                 .setPositiveButton(R.string.conform, null)
                                 .show()
                    ManufactureReporter.reportMinDurationToastShow(fromPage)
                    return true
                }
                // Upper bound is 601000 ms, i.e. 10 minutes plus a 1 s margin, so a clip of
                // exactly 600000 ms still passes.
                data.duration > 601000 -> {
                    LogUtil.d(TAG, "checkVideoDuration() >>> video.duration more than 10min threshold[${data.duration}]")
                    ICommonDialog.CommonDialogBuilder(mActivity)
                                 .setTitle(R.string.toast_video_duration_max)
                                 .setPositiveButton(R.string.conform, null)
                                 .show()
                    ManufactureReporter.reportMaxDurationToastShow(fromPage)
                    return true
                }
            }
        }
        return false
    }

    protected fun showFileDisableDialog() {
        ICommonDialog.CommonDialogBuilder(mActivity)
                     .setTitle(R.string.file_unavailable_dialog_title)
                     .setMessage(R.string.file_unavailable_dialog_desc)
                     .setPositiveButton(ComponentR.string.conform, null)
                     .create()
                     .show()
    }

    @MainThread
    protected fun queueFaceDetectJob(data: MediaFileData): Boolean {
        val cachedFaceFeatures = mMMKV.restoreFaceDetectMMKVData(data.path)
        // A non-empty cached face result means detection is skipped and the call reports success
        // without creating a handler or thread.
        return if (!cachedFaceFeatures.isNullOrEmpty()) {
            LogUtil.d(TAG, "queueFaceDetectJob() >>> already had face result")
            true
        } else {
            val currentHandler = faceDetectHandler
            if (currentHandler != null) {
                LogUtil.d(TAG, "queueFaceDetectJob() >>> send queue msg[${data.name}]")
                currentHandler.queue(data)
            } else {
                // The worker thread is created lazily on the first uncached item, and one handler
                // is then reused for every later job until stopAfterJob clears it.
                val thread = HandlerThread("FaceDetectHandler_Thread")
                thread.start()
                LogUtil.i(TAG, "queueFaceDetectJob() >>> start HandlerThread")
                val newHandler = FaceDetectHandler(thread)
                val queued = newHandler.queue(data)
                LogUtil.i(TAG, "queueFaceDetectJob() >>> create FaceDetectHandler and send queue msg[${data.name}]")
                // Assigned only after the first job is queued, so the field is never set to a
                // handler that has not yet received work.
                faceDetectHandler = newHandler
                queued
            }
        }
    }

    @MainThread
    protected fun dequeueFaceDetectJob(data: MediaFileData): Boolean? {
        return faceDetectHandler?.let {
            LogUtil.i(TAG, "dequeueFaceDetectJob() >>> dequeue[${data.name}]")
            it.dequeue(data)
        }
    }

    protected fun stopAfterJob() {
        // The label analysis state decides releaseYT: resources are released only while labelling
        // is still unfinished.
        stopAfterJob(!AnalyseInstance.getInstance().isLabelFinished())
    }

    @MainThread
    private fun stopAfterJob(releaseYT: Boolean) {
        faceDetectHandler?.let {
            it.stop(releaseYT)
            LogUtil.i(TAG, "stopAfterJob() >>> send stop job msg, releaseYT[$releaseYT]")
        }
        // Cleared even when no handler existed, so the next queueFaceDetectJob always starts a
        // fresh thread after a stop.
        faceDetectHandler = null
    }

    /**
     * Falls back to the video directory when any videos were counted, otherwise to the gallery
     * directory; each fallback is reported once per call.
     */
    open fun restoreDirData(): DirData {
        val restoreDirType = restoreDirType()
        val restoreSpecID = restoreSpecID()
        val restoreDirName = restoreDirName()

        // A saved directory is reused only if its type matches one of the known kinds and carries
        // the fields that kind needs; for example, a LABEL type with a null name falls through to
        // the default.
        return if (isLabelCacheValid(restoreDirType, restoreSpecID, restoreDirName)
            || isFaceFtCacheValid(restoreDirType, restoreSpecID)
            || isSystemCacheValid(restoreDirType, restoreSpecID, restoreDirName)
            || isVideoCacheValid(restoreDirType)
            || isGalleryCacheValid(restoreDirType)
        ) {
            DirData().apply {
                type = restoreDirType
                id = restoreSpecID
                name = restoreDirName
                LogUtil.d(TAG, "restoreDirData() >>> restore cache DirData success[${this@BaseMode}]")
            }
        } else {
            if (isVideosOverThreshold()) {
                LogUtil.d(TAG, "restoreDirData() >>> use default Video Dir")
                ManufactureReporter.reportGalleryDefaultAlbum("video_album")
                DirData.createVideoDir()
            } else {
                LogUtil.d(TAG, "restoreDirData() >>> use default Gallery Dir")
                ManufactureReporter.reportGalleryDefaultAlbum("camera_album")
                DirData.createGalleryDir()
            }
        }
    }

    open fun isVideosOverThreshold(): Boolean {
        val cachedVideoCount = AnalyseInstance.getInstance().getVideoSize()
        // Any count above zero counts as over the threshold, so a single analysed video selects
        // the video directory.
        return cachedVideoCount > 0
    }

    /**
     * Whether the analysed gallery holds any video (the video album is worth opening).
     */
    protected fun hasCachedVideos(): Boolean = AnalyseInstance.getInstance().getVideoSize() > 0

    protected fun isLabelCacheValid(type: Int, specID: Int, name: String?): Boolean {
        // The stored type is compared against the enum ordinal, so reordering DirDataType would
        // change which saved values match.
        return (DirDataType.LABEL.ordinal == type) && (specID != Int.MIN_VALUE) && !name.isNullOrEmpty()
    }

    protected fun isFaceFtCacheValid(type: Int, specID: Int): Boolean {
        // Int.MIN_VALUE is the default from restoreSpecID, meaning no id was ever saved.
        return (DirDataType.FACEFT.ordinal == type) && (specID != Int.MIN_VALUE)
    }

    protected fun isSystemCacheValid(type: Int, specID: Int, name: String?): Boolean {
        return (DirDataType.SYSTEM.ordinal == type) && (specID != Int.MIN_VALUE) && !name.isNullOrEmpty()
    }

    protected fun isVideoCacheValid(type: Int): Boolean {
        return (DirDataType.VIDEO.ordinal == type)
    }

    protected fun isGalleryCacheValid(type: Int): Boolean {
        return (DirDataType.GALLERY.ordinal == type)
    }

    protected fun restoreDirType(): Int {
        // Returns -1 when nothing was saved, and -1 matches no DirDataType ordinal.
        return MMKVManager.instance
            .getMMKV()
            .getInt("ManufactureInitDirType", -1)
    }

    protected fun restoreSpecID(): Int {
        return MMKVManager.instance
            .getMMKV()
            .getInt("ManufactureInitDirSpecId", Int.MIN_VALUE)
    }

    protected fun restoreDirName(): String? {
        // Returns null when nothing was saved, which fails the name checks for LABEL and SYSTEM
        // directories.
        return MMKVManager.instance
            .getMMKV()
            .getString("ManufactureInitDirName", null)
    }

}
