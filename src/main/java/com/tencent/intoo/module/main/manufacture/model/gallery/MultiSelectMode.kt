package com.tencent.intoo.module.main.manufacture.model.gallery

import android.os.Parcelable
import com.qq.taf.jce.JceStruct
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.analyse.service.AnalyseInstance
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.component.utils.jce.ParcelableJceStruct
import com.tencent.intoo.component.wrap.report.ManufactureReporter
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.main.manufacture.data.getImageCount
import com.tencent.intoo.module.main.manufacture.data.getVideoCount
import com.tencent.intoo.module.main.manufacture.model.GalleryActivityModel
import com.tencent.intoo.module.main.manufacture.preview.EnumPreviewType
import com.tencent.intoo.toproduction.ToProductionManager
import com.tencent.intoo.toproduction.data.ToProductionData
import com.tencent.karaoke.ui.toast.ToastUtil
import com.tencent.portal.Interceptor
import com.tencent.portal.PortalRouter
import com.tencent.portal.Response
import solbedex.AssetItem
import soldafen.HashtagAssyItem
import java.lang.ref.WeakReference
import java.util.Collections

private const val TAG = "MultiSelectMode"

// upper limit of selected files, including the already selected offset
private const val MAX_SELECT = 100

/**
 * 文件选择模式：
 * 多选模式
 */
open class MultiSelectMode(activity: BaseActivity,
                           model: GalleryActivityModel,
                           fromPage: String) : BaseMode(activity, model, fromPage) {

    private val mSelectedData = ArrayList<MediaFileData>()

    override fun isFileSelected(data: MediaFileData): Boolean {
        return mSelectedData.contains(data)
    }

    override fun getSelectedCount(): Int {
        return mSelectedData.size
    }

    override fun getSelectedDataAt(index: Int): MediaFileData? {
        return mSelectedData.getOrNull(index)
    }

    override fun getSelectedImgCount(): Int {
        return mSelectedData.getImageCount()
    }

    override fun getSelectedVideoCount(): Int {
        return mSelectedData.getVideoCount()
    }

    override fun swapSelectedItem(srcIndex: Int, dstIndex: Int) {
        // Either index outside 0 until size makes this a no-op, and the UI is not notified.
        if (srcIndex < 0 || mSelectedData.size <= srcIndex || dstIndex < 0 || mSelectedData.size <= dstIndex) {
            return
        }
        Collections.swap(mSelectedData, srcIndex, dstIndex)
        uiOperator?.run {
            notifyCurrentDirSelectIndexChanged()
            notifySelectedBarDtMove(srcIndex, dstIndex)
        }
    }

    /**
     * The new item always goes to the end, so the bar is told to add and scroll to size - 1.
     */
    override fun insertMultiSelectedQueue(data: MediaFileData, fromDir: Int) {
        data.fromDir = fromDir
        mSelectedData.add(data)
        uiOperator?.run {
            notifySelectedBarVisible(mSelectedData.size)
            notifySelectedBarDtAdd(mSelectedData.size - 1)
            notifyCurrentDirSelectIndexChanged()
            smoothScrollBarToPosition(mSelectedData.size - 1, 0)
        }
    }

    override fun onClickNextStep() {
        // Missing files are dropped from the selection before going on. If none are left, the
        // dialog is shown and nothing is produced.
        val safeSelectedData = filterUnExists(mSelectedData)
        if (safeSelectedData.isEmpty()) {
            LogUtil.w(TAG, "onClickNextStep() >>> all files unavailable")
            showFileDisableDialog()
            return
        }
        // The asset list is built from the selection after it has been filtered, yet it checks
        // each file again, since a file can vanish between the two steps.
        val assetList = generateAssetList()
        mModel.reportClickNextStepBtn(safeSelectedData)
        val activityFrom = getActivityFrom()
        LogUtil.i(TAG, "onClickNextStep() >>> activityFrom[$activityFrom]")
        ToProductionManager(mActivity, WeakReference(mModel)).toProduction(
                ToProductionData(
                        assetList,
                        safeSelectedData as ArrayList<Parcelable>,
                        fromPage,
                        activityFrom,
                        mModel.mParams.karaokeMakeStruct,
                        (mModel.mParams.hashTag as? JceStruct)?.let {
                            ParcelableJceStruct(it, HashtagAssyItem::class.java.canonicalName)
                        }
                )
        )
        // Called only after production has been started, on the path where at least one file
        // remains.
        super.stopAfterJob()
        //report
        ManufactureReporter.reportClickScrollerCount(uiOperator?.getScrollerTouchCount() ?: 0)
    }

    private fun getActivityFrom(): String {
        // This from tag takes priority over the mFrom mapping. Unknown mFrom values give an empty
        // string.
        if (mModel.mParams.karaokeMakeStruct?.fromPage == "ksong_profilezuopintab") {
            return "kg.profile.feed"
        }
        return when (mModel.mParams.mFrom) {
            "ksong_mv" -> "create.kg"
            "ugc" -> "create_video_clip"
            "add_music_to_video" -> "create_video_soundtrack"
            else -> ""
        }
    }

    private fun generateAssetList(): ArrayList<AssetItem> {
        return arrayListOf<AssetItem>().apply {
            mSelectedData.forEach {
                when {
                    (!it.isFileExists()) -> {
                        LogUtil.w(TAG, "generateAssetList() >>> file don't exists[${it.path}]")
                    }

                    (!it.containLabelInfo() && AnalyseInstance.getInstance().containInLabelMMKV(it.path)) -> {
                        LogUtil.d(TAG, "generateAssetList() >>> supply label info from mmkv")
                        it.cateStructs = AnalyseInstance.getInstance().restoreLabelMMKVData(it.path)
                        add(it.formatAssetItem())
                    }

                    else -> {
                        add(it.formatAssetItem())
                    }
                }
            }
        }
    }

    /**
     * The face detect job is queued only for items that are not yet selected. The check runs
     * before the item is added, so a selected item is never queued twice.
     */
    override fun onItemSelected(data: MediaFileData) {
        //detect face
        if (!isFileSelected(data)) {
            queueFaceDetectJob(data)
        }
        handleItemSelected(data)
    }

    override fun onItemUnSelected(data: MediaFileData, position: Int) {
        // The job is dequeued only if the item really left the selection. A mismatched index keeps
        // it selected, so its job stays queued.
        handleItemUnSelected(data, position)
        //stop face detect
        if (!isFileSelected(data)) {
            dequeueFaceDetectJob(data)
        }
    }

    /**
     * The next selection would take this index, which is handed to the preview as its cursor.
     */
    override fun getCursorIndex(): Int {
        return mSelectedData.size
    }

    override fun onCoverClick(data: MediaFileData) {
        //test file
        if (!data.isFileExists()) {
            LogUtil.w(TAG, "onCoverClick() >>> file don't exists[${data.path}]")
            ToastUtil.show(R.string.file_not_exists)
            return
        }
        PortalRouter.from(mActivity).url("intoo://intoo.com/preview")
                .classLoader(MediaFileData::class.java.getClassLoader())
                .putInt("PreviewActivity.current_select_index", getCursorIndex())
                .putParcelable("PreviewActivity.current_file", data)
                .putInt("PreviewActivity.preview_type", EnumPreviewType.Gallery.ordinal)
                .putInt("PreviewActivity.previous_selected_count", mModel.mParams.selectedCountOffset)
                .putParcelable("PreviewActivity.current_dir", mModel.mCurrentDir)
                .putString("GalleryActivity.from", fromPage)
                .addInterceptor(object : Interceptor {
                    // The preview opens only while this activity is alive. If it has been
                    // destroyed, the chain is dropped and no response arrives.
                    override fun intercept(chain: Interceptor.Chain) {
                        if (!mActivity.isDestroyed) {
                            LogUtil.d(TAG, "onCoverClick() >>> activity is not destroyed")
                            chain.proceed(chain.request())
                        } else {
                            LogUtil.w(TAG, "onCoverClick() >>> activity is destroyed")
                        }
                    }
                })
                .forResult()
                .launch()
                .subscribe { rsp -> handlePreviewResponse(rsp) }
    }

    /**
     * Removes missing files from the given list in place, so the selection itself shrinks, and
     * returns a copy. The selected bar is refreshed only when something was actually removed.
     */
    private fun filterUnExists(list: ArrayList<MediaFileData>): ArrayList<MediaFileData> {
        if (list.removeAll { !it.isFileExists() }) {
            uiOperator?.notifySelectedBarDtChanged()
        }
        return ArrayList(list)
    }

    private fun handleItemSelected(data: MediaFileData) {
        LogUtil.d(TAG, "handleItemSelected() >>> data[${data.path}]")
        if (!data.isFileExists()) {
            LogUtil.w(TAG, "handleItemSelected() >>> file don't exists[${data.path}]")
            ToastUtil.show(R.string.file_not_exists)
            return
        }
        if (mSelectedData.overMaxSelectedCount()) {
            LogUtil.d(TAG, "handleItemSelected() >>> currentFile.size up to[$MAX_SELECT]")
            val formatMsg = String.format(
                    AppContextHolder.context.getString(R.string.over_material_select_threshold),
                    MAX_SELECT
            )
            ToastUtil.showCommonToast(formatMsg)
            return
        }
        if (checkVideoDuration(data)) {
            return
        }
        insertMultiSelectedQueue(data, mModel.mCurrentDir.type)
    }

    private fun handleItemUnSelected(data: MediaFileData, index: Int) {
        LogUtil.d(TAG, "handleItemUnSelected() >>> index[$index] data[${data.path}]")
        // The item is removed only if the entry at that index equals the given data. A stale
        // index, or one past the end, is logged and leaves the selection unchanged.
        mSelectedData.getOrNull(index)?.run {
            when (this) {
                data -> {
                    mSelectedData.removeAt(index)
                    uiOperator?.run {
                        notifySelectedBarVisible(mSelectedData.size)
                        notifySelectedBarDtRm(index)
                        notifyCurrentDirSelectIndexChanged()
                    }
                }
                else -> {
                    LogUtil.w(TAG, "handleItemUnSelected() >>> data@[$index] didn't match target removed data[$data]")
                }
            }
        } ?: LogUtil.w(TAG, "handleItemUnSelected() >>> data@[$index] over selected.data.size[${mSelectedData.size}]")
    }

    private fun ArrayList<MediaFileData>.overMaxSelectedCount(): Boolean {
        // The offset counts files selected before this screen opened. With an offset of 30, the
        // limit is hit once 70 files are held here, because 70 + 30 >= 100.
        return (this.size + mModel.mParams.selectedCountOffset) >= MAX_SELECT
    }

    private fun handlePreviewResponse(rsp: Response) {
        // Only result code 200 is handled. Any other code, or a missing intent, leaves the
        // selection untouched.
        if (200 != rsp.getResultCode()) {
            LogUtil.w(TAG, "handlePreviewResponse() >>> unhandled response[${rsp.getResultCode()}]")
            return
        }
        rsp.getData()?.run {
            val data = this.getParcelableExtra<MediaFileData>("PreviewActivity.output_selected_data")
            data?.run {
                LogUtil.i(TAG, "handlePreviewResponse() >>> data:$this")
                // Goes through the same existence, limit and duration checks as a click in the
                // grid. The follow-up calls still run even if one of those checks refused the
                // item.
                handleItemSelected(data)
                queueFaceDetectJob(data)
                uiOperator?.smoothScrollBarToPosition(mSelectedData.size - 1, 0)
            }
        }
    }

    override fun getChoosableCount(): Int {
        // Remaining slots under the same limit. With 10 selected here and an offset of 30, this
        // gives 100 - 10 - 30 = 60.
        return MAX_SELECT - getSelectedCount() - mModel.mParams.selectedCountOffset
    }

    override fun rememberDir(): Boolean {
        return true
    }
}
