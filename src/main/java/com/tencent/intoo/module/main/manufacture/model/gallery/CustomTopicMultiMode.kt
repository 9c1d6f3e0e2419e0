package com.tencent.intoo.module.main.manufacture.model.gallery

import android.content.Intent
import android.os.Parcelable
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.analyse.service.AnalyseInstance
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.component.utils.jce.ParcelableJceStruct
import com.tencent.intoo.component.wrap.report.ManufactureReporter
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.component.wrap.sdk.MMKVManager
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.main.manufacture.data.containsTooShortVideo
import com.tencent.intoo.module.main.manufacture.data.generateQueueLackMsg
import com.tencent.intoo.module.main.manufacture.data.getImageCount
import com.tencent.intoo.module.main.manufacture.data.getVideoCount
import com.tencent.intoo.module.main.manufacture.model.GalleryActivityModel
import com.tencent.intoo.module.main.manufacture.preview.EnumPreviewType
import com.tencent.intoo.module.main.manufacture.ui.gallery.GalleryUIOperator
import com.tencent.intoo.toproduction.IProductionJumpListener
import com.tencent.intoo.toproduction.ToProductionManager
import com.tencent.intoo.toproduction.data.BaseToProductionData
import com.tencent.intoo.toproduction.data.ToProductionData
import com.tencent.karaoke.ui.toast.ToastUtil
import com.tencent.karaoke.ui.dialog.ICommonDialog
import com.tencent.portal.Interceptor
import com.tencent.portal.PortalRouter
import com.tencent.portal.Response
import java.lang.ref.WeakReference
import java.util.Collections
import solbedex.AssetItem
import talvivan.EffectTopicInfo
import rx.functions.Action1

private const val TAG = "CustomTopicMultiMode"

open class CustomTopicMultiMode(activity: BaseActivity, model: GalleryActivityModel, fromPage: String) : BaseMode(activity, model, fromPage) {

    private val selectedFiles = ArrayList<MediaFileData>()

    // 模板预下载管理
    private val preloadManager = ToProductionManager(activity, WeakReference<IProductionJumpListener>(model))

    // 预下载的Topic
    private var preloadTopic: BaseToProductionData? = null

    /**
     * The preload target is built from the topic passed in the params. It is cleared to null on
     * destroy so it is not cancelled twice.
     */
    init {
        preloadTopic = BaseToProductionData(fromPage, model.mParams.topic)
    }

    override fun onCreate() {
        preloadTopicMaterials()
    }

    private fun preloadTopicMaterials() {
        // 预下载全套素材
        preloadManager?.run {
            preloadTopic?.apply {
                preStartJobFlow(this)

                LogUtil.i(TAG, "preloadTopicMaterials() >>> start Topic.preload, " +
                        "name[${this.effectTopicInfo?.strTopicName}] " +
                        "id[${this.effectTopicInfo?.uTopicId}]")
            }
        } ?: LogUtil.w(TAG, "preloadTopicMaterials() >>> mPreloadManager is null")
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelPreloadTopicMaterials()
    }

    /**
     * Cancels the preload flow first, then drops the reference. Afterwards, preloading does
     * nothing until a new topic is set.
     */
    private fun cancelPreloadTopicMaterials() {
        // 取消预加载素材
        preloadTopic?.let {
            preloadManager.cancelJobFlow(it)
            LogUtil.i(TAG, "cancelPreloadTopicMaterials() >>> cancel Topic.preload, " +
                    "name[${it.effectTopicInfo?.strTopicName}] " +
                    "id[${it.effectTopicInfo?.uTopicId}]")
        }
        preloadTopic = null
    }

    /**
     * Restores the selection from rawFileList in order. Null or missing entries are skipped, and
     * the count is capped at topicMaxSize. For example, with a max of 3 and five valid files, only
     * the first three are kept.
     */
    override fun parseIntent(intent: Intent?) {
        selectedFiles.clear()

        mModel.mParams.rawFileList?.let { rawFileList ->
            for (data in rawFileList) {

                if(selectedFiles.size >= mModel.getTopicMaxSize()){
                    break
                }

                if (data != null && data.isFileExists()) {
                    selectedFiles.add(data)
                }
            }
        }

        LogUtil.i(TAG, "parseIntent() >>> restore file size[${selectedFiles.size}]")
    }
    override fun getSelectedCount(): Int {
        return selectedFiles.size
    }

    override fun isFileSelected(data: MediaFileData): Boolean {
        return selectedFiles.contains(data)
    }

    /**
     * The button state depends on the restored selection, so it is refreshed as soon as the
     * operator is attached.
     */
    override fun setUIOperator(uiOperator: GalleryUIOperator) {
        super.setUIOperator(uiOperator)

        updateNextStepBtn()
    }

    private fun updateNextStepBtn() {
        if (isQueueLack()) {
            uiOperator?.setNextStepBtnColor(
                    AppContextHolder.getDrawable(
                            R.drawable.topic_next_step_disable_bg),
                    AppContextHolder.getColor(
                            R.color.topic_next_step_disable_txt))
        } else {
            uiOperator?.setNextStepBtnColor(
                    AppContextHolder.getDrawable(
                            R.drawable.topic_next_step_enable_bg),
                    AppContextHolder.getColor(
                            R.color.topic_next_step_enable_txt))
        }
    }

    /**
     * The tip is skipped once the "GalleryBottomTips" counter in MMKV reaches 2. Otherwise it
     * shows only while some selected video is too short.
     */
    private fun updateBottomTips() {
        val mmkv = MMKVManager.instance.getMMKV()

        val opCount = mmkv.getInt("GalleryBottomTips", 0)
        if (opCount >= 2) {
            return
        }

        if (selectedFiles.containsTooShortVideo()) {
            uiOperator?.showBottomTips(AppContextHolder.getString(
                    R.string.custom_topic_material_tip), true)
        }
    }

    /**
     * Fewer than topicMinSize selected items disables next step and triggers the shortage dialog.
     */
    private fun isQueueLack(): Boolean {
        return getSelectedCount() < mModel.getTopicMinSize()
    }

    /**
     * The limit is inclusive: reaching topicMaxSize already blocks further picks.
     */
    private fun isQueueFull(): Boolean {
        return getSelectedCount() >= mModel.getTopicMaxSize()
    }

    /**
     * Face detection is queued before the selection checks, so a file rejected later as missing,
     * over the limit or of bad duration may still have a queued job.
     */
    override fun onItemSelected(data: MediaFileData) {
        if (!isFileSelected(data)) {
            super.queueFaceDetectJob(data)
        }
        handleItemSelected(data)
    }

    /**
     * Face detection is dequeued only when no equal item remains selected after the removal
     * attempt. A rejected removal keeps the job queued.
     */
    override fun onItemUnSelected(data: MediaFileData, position: Int) {
        handleItemUnSelected(data, position)

        if (!isFileSelected(data)) {
            super.dequeueFaceDetectJob(data)
        }
    }

    private fun handleItemSelected(data: MediaFileData) {
        LogUtil.d(TAG, "handleItemSelected() >>> data[" + data.path + "]")
        if (!data.isFileExists()) {
            LogUtil.w(TAG, "handleItemSelected() >>> file don't exists[" + data.path + "]")
            ToastUtil.show(R.string.file_not_exists)
            return
        }

        // The full check comes before the duration check, so an over-limit pick shows the
        // threshold toast rather than a duration message.
        if (isQueueFull()) {
            LogUtil.d(TAG, "handleItemSelected() >>> currentFile.size[" + getSelectedCount() + "] " +
                    "up to[" + mModel.getTopicMaxSize() + "]")
            ToastUtil.showCommonToast(String.format(AppContextHolder.context.getString(
                    R.string.over_material_select_threshold), mModel.getTopicMaxSize()))
            return
        }

        // When checkVideoDuration returns true, the item is rejected and nothing is added.
        if (super.checkVideoDuration(data)) {
            return
        }

        insertMultiSelectedQueue(data, mModel.mCurrentDir.type)
    }

    /**
     * Removal is accepted only when the item at position equals data. A mismatched or out-of-range
     * position leaves the selection untouched and only logs.
     */
    private fun handleItemUnSelected(data: MediaFileData, position: Int) {
        val exist = selectedFiles.getOrNull(position)
        if (exist != null) {
            // check if the data match the one that prepare to remove
            if (data != exist) {
                LogUtil.w(TAG, "handleItemUnSelected() >>> data@[$position] didn't" +
                        " match target removed data[$data]")
                return
            } else {
                // The UI is told which index was removed, so the bar must be notified after
                // removeAt with the same position.
                selectedFiles.removeAt(position)

                uiOperator?.apply {
                    notifySelectedBarVisible(selectedFiles.size)
                    notifySelectedBarDtRm(position)

                    notifyCurrentDirSelectIndexChanged()
                }

                updateNextStepBtn()
            }
        } else {
            LogUtil.w(TAG, "handleItemUnSelected() >>> data@[$position] over selected.data.size[${selectedFiles.size}]")
        }
    }

    /**
     * Appends data at the end and stamps its source directory. The bar insert and the scroll both
     * use the new last index, size - 1.
     */
    override fun insertMultiSelectedQueue(data: MediaFileData, fromDir: Int) {
        data.fromDir = fromDir
        selectedFiles.add(data)

        uiOperator?.apply {
            notifySelectedBarVisible(selectedFiles.size)
            notifySelectedBarDtAdd(selectedFiles.size - 1)

            notifyCurrentDirSelectIndexChanged()

            // smooth scroll to last
            smoothScrollBarToPosition(selectedFiles.size - 1, 0)
        }

        updateNextStepBtn()

        updateBottomTips()
    }

    override fun getSelectedDataAt(index: Int): MediaFileData? {
        return selectedFiles.getOrNull(index)
    }

    override fun getSelectedImgCount(): Int {
        return selectedFiles.getImageCount()
    }

    override fun getSelectedVideoCount(): Int {
        return selectedFiles.getVideoCount()
    }

    /**
     * Both indices must be inside the list. Otherwise the swap and the UI move notification are
     * both skipped.
     */
    override fun swapSelectedItem(srcIndex: Int, dstIndex: Int) {
        if (srcIndex >= 0 && selectedFiles.size > srcIndex && dstIndex >= 0 && selectedFiles.size > dstIndex) {
            Collections.swap(selectedFiles, srcIndex, dstIndex)

            uiOperator?.apply {
                notifyCurrentDirSelectIndexChanged()
                notifySelectedBarDtMove(srcIndex, dstIndex)
            }
        }
    }

    /**
     * The cursor is the index the next selected item would take, which is the current count.
     */
    override fun getCursorIndex(): Int {
        return selectedFiles.size
    }

    /**
     * Opens preview only for an existing file and only when a topic is present. The topic is
     * wrapped as a parcelable JCE struct keyed by its canonical class name.
     */
    override fun onCoverClick(data: MediaFileData) {
        if(!data.isFileExists()){
            LogUtil.w(TAG, "onCoverClick() >>> file don't exists[" + data.path + "]")
            ToastUtil.show(R.string.file_not_exists)
            return
        }

        mModel.mParams.topic?.let {
            val jceName: String = EffectTopicInfo::class.java.canonicalName

            PortalRouter.from(mActivity)
                    .url("intoo://intoo.com/preview")
                    .classLoader(MediaFileData::class.java.classLoader)
                    .putInt("PreviewActivity.current_select_index", getCursorIndex())
                    .putParcelable("PreviewActivity.current_file", data)
                    .putInt("PreviewActivity.preview_type", EnumPreviewType.CustomTopic.ordinal)
                    .putInt("PreviewActivity.previous_selected_count", 0)
                    .putParcelable("PreviewActivity.current_dir", mModel.mCurrentDir)
                    .putString("GalleryActivity.from", fromPage)
                    .putParcelable("PreviewActivity.topic", ParcelableJceStruct(it, jceName))
                    .addInterceptor(object : Interceptor {
                        // The route proceeds only while the activity is alive. For a destroyed
                        // activity the chain is dropped without proceeding.
                        override fun intercept(chain: Interceptor.Chain) {
                            if (!mActivity.isDestroyed) {
                                LogUtil.d(TAG, "onCoverClick() >>> activity in not destroyed")
                                chain.proceed(chain.request())
                            } else {
                                LogUtil.w(TAG, "onCoverClick() >>> activity is destroyed")
                            }
                        }
                    })
                    .forResult()
                    .launch()
                    .subscribe(Action1<Response> { response ->
                        handlePreviewResponse(response)
                    })
        } ?: run {
            LogUtil.e(TAG, "onCoverClick() >>> lack of EffectTopicInfo")
            ToastUtil.showCommonToast("预览失败:缺少EffectTopicInfo")
        }
    }

    /**
     * Only code 200 is handled. An item returned from preview is appended, and face detection is
     * queued for it, here after it has been added.
     */
    private fun handlePreviewResponse(response: Response) {
        if (200 != response.getStatus()) {
            LogUtil.w(TAG, "handlePreviewResponse() >>> unhandled response[" + response.getStatus() + "]")
            return
        }

        response.getData()?.let {
            val data = it.getParcelableExtra<MediaFileData>("PreviewActivity.output_selected_data")
            if (data != null) {
                LogUtil.i(TAG, "handlePreviewResponse() >>> data:$data")

                insertMultiSelectedQueue(data, data.fromDir)
                super.queueFaceDetectJob(data)

                // The list was just appended to, so this scrolls to the last item again.
                if(!selectedFiles.isEmpty()) {
                    uiOperator?.smoothScrollBarToPosition(selectedFiles.size - 1, 0)
                }
            }
        }
    }

    override fun onClickNextStep() {
        if (isQueueLack()) {
            LogUtil.w(TAG, "onClickNextStep() >>> lack of media file")
            val topicId = mModel.mParams.topic?.uTopicId?.toString()
            ManufactureReporter.reportTopicAlertExpo("quantity_not_enough", topicId, mModel.mParams.topic?.strTopicName, getSelectedCount())
            ICommonDialog.CommonDialogBuilder(mActivity)
                    .setMessage(generateQueueLackMsg(mModel.getTopicMinSize(), mModel.getTopicMaxSize()))
                    .setPositiveButton(R.string.i_know_that, null)
                    .show()
            return
        }

        // This runs after the minimum-count check, so files dropped here are not counted against
        // topicMinSize. The asset list built next reads the already-filtered selectedFiles.
        val sel = filterUnExists(selectedFiles)
        if (sel.isEmpty()) {
            LogUtil.w(TAG, "onClickNextStep() >>> all files unavailable")
            showFileDisableDialog()
            return
        }

        val assetList = generateAssetList()

        mModel.reportClickNextStepBtn(sel)

        // The second source string is "kg.profile.feed" only when the karaoke struct came from
        // "ksong_profilezuopintab". Otherwise it is empty.
        val data: ToProductionData = ToProductionData(
                assetList, sel as ArrayList<Parcelable>, fromPage,
            if (mModel.mParams.karaokeMakeStruct?.fromPage == "ksong_profilezuopintab") "kg.profile.feed" else "",
            mModel.mParams.karaokeMakeStruct, null,
            mModel.mParams.topic)

        preloadManager.toProduction(data)
        // Follow-up jobs are stopped only after the production hand-off has been issued.
        super.stopAfterJob()

        LogUtil.i(TAG, "onClickNextStep() >>> to production processed, fromPage[$fromPage]")

        ManufactureReporter.reportClickScrollerCount(uiOperator?.getScrollerTouchCount() ?: 0)
    }

    /**
     * Removes missing files from the given list in place, so passing selectedFiles shrinks the
     * real selection, and then returns a separate copy. The selected bar is refreshed only when
     * something was actually removed.
     */
    private fun filterUnExists(list: ArrayList<MediaFileData>): ArrayList<MediaFileData> {
        val iterator = list.iterator()
        var removed = false
        while (iterator.hasNext()) {
            val data: MediaFileData = iterator.next()
            if (!data.isFileExists()) {
                iterator.remove()
                removed = true
            }
        }

        if (removed) {
            uiOperator?.notifySelectedBarDtChanged()
        }

        return ArrayList(list)
    }

    /**
     * Files missing on disk are skipped. Label info is filled from MMKV only when the item has
     * none and MMKV holds an entry for its path.
     */
    private fun generateAssetList(): ArrayList<AssetItem> {
        val assetList = ArrayList<AssetItem>()
        selectedFiles.forEach {

            if(!it.isFileExists()){
                LogUtil.w(TAG, "generateAssetList() >>> file don't exists[" + it.path + "]")
                return@forEach
            }

            if (!it.containLabelInfo() &&
                    AnalyseInstance.getInstance().containInLabelMMKV(it.path)) {
                LogUtil.d(TAG, "generateAssetList() >>> supply label info from mmkv")
                it.cateStructs = AnalyseInstance.getInstance().restoreLabelMMKVData(it.path)
            }
            assetList.add(it.formatAssetItem())
        }

        return assetList
    }

    /**
     * The result is negative if the selection ever exceeds topicMaxSize.
     */
    override fun getChoosableCount(): Int {
        return mModel.getTopicMaxSize() - getSelectedCount()
    }

    override fun rememberDir(): Boolean = true

    override fun isVideosOverThreshold(): Boolean {
        return true
    }
}
