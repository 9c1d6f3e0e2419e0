package com.tencent.intoo.module.main.manufacture.model

import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.content.Intent
import android.graphics.Rect
import android.support.annotation.MainThread
import android.support.annotation.UiThread
import android.support.annotation.WorkerThread
import android.view.View
import android.view.Window

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.data.DirData
import com.tencent.intoo.analyse.data.DirDataType
import com.tencent.intoo.analyse.data.MMKVCacheManager
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.analyse.scanner.CoverDecodeHelper
import com.tencent.intoo.analyse.scanner.ICoverDecodeObserver
import com.tencent.intoo.analyse.service.AnalyseInstance
import com.tencent.intoo.analyse.service.AnalyseInterface
import com.tencent.intoo.analyse.service.IState
import com.tencent.intoo.component.wrap.report.ManufactureReporter
import com.tencent.intoo.component.wrap.sdk.MMKVManager
import com.tencent.intoo.module.main.manufacture.GalleryActivity
import com.tencent.intoo.module.main.manufacture.a.DecodeQueue
import com.tencent.intoo.module.main.manufacture.model.gallery.BaseMode
import com.tencent.intoo.module.main.manufacture.model.gallery.PicMode
import com.tencent.intoo.module.main.manufacture.model.gallery.createModeByIntentParams
import com.tencent.intoo.module.main.manufacture.ui.gallery.GalleryUIImpl
import com.tencent.intoo.module.main.manufacture.ui.gallery.GalleryUIObserver
import com.tencent.intoo.module.main.manufacture.ui.gallery.GalleryUIOperator
import com.tencent.intoo.module.publish.publish.report.PublishReportHelper
import com.tencent.intoo.toproduction.IProductionJumpListener
import com.tencent.intoo.toproduction.data.GalleryBaseParam
import com.tencent.intoo.toproduction.data.UgcParam
import com.tencent.karaoke.ui.utils.runOnUiThread

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.functions.Func1
import rx.schedulers.Schedulers

class GalleryActivityModel(
    private val mActivity: GalleryActivity,
    private val mRootView: View,
    private val mWindow: Window
) : AnalyseInterface, GalleryUIObserver, IProductionJumpListener {
    companion object {
        private const val TAG = "GalleryActivityModel"
    }

    //Component
    private val mAnalyseInstance = AnalyseInstance.getInstance()
    private var mUIOperator: GalleryUIOperator? = null
    private var mMode: BaseMode? = null

    //Controller
    //restore dir
    var mCurrentDir: DirData = mAnalyseInstance.getDefaultPageDt()
        private set

    //Helper
    private val decodeHelper = CoverDecodeHelper()
    private val decodeQueue = DecodeQueue()

    //Control
    private val mRestoreUnSubFlag = AtomicBoolean(false)
    private var mRestoreSubscription: Subscription? = null
    private var mLifeCycleState = Lifecycle.Event.ON_CREATE
    private var mRestoreFlag = true
    //Data
    internal var mParams: GalleryBaseParam = UgcParam()
        private set

    override fun onCreate() {
        LogUtil.i(TAG, "onCreate() >>> ")

        mLifeCycleState = Lifecycle.Event.ON_CREATE
        parseIntentParams(mActivity.intent)
        createModeByIntentParams(mActivity, this, mParams).apply {
            parseIntent(mActivity.intent)
            onCreate()
        }.let {
            mMode = it
        }

        // The UI is created after the mode so the mode can be given the UI operator, and the
        // compass tab starts on the default directory.
        GalleryUIImpl(mActivity, mRootView, this, mActivity.intent).apply {
            setWindow(mWindow)
            mMode?.setUIOperator(this)
            updateCompassTab(mCurrentDir)
        }.let {
            mActivity.mUIOperator = it
            mUIOperator = it
        }
        decodeHelper.init()
        decodeQueue.init()
        // Restore runs last because it needs both the mode and the UI operator.
        restoreCurrentDirData()
    }

    fun onNewIntent(intent: Intent) {
        LogUtil.i(TAG, "onNewIntent() >>> ")

        parseIntentParams(intent)
    }

    private fun restoreCurrentDirData() {
        // Without a mode there is nothing to restore and the loading indicator is never shown.
        if (mMode == null) return
        mUIOperator?.startLoading()
        if (mAnalyseInstance.isScanFinished()) {
            LogUtil.i(TAG, "restoreCurrentDirData() >>> Scan finished, start to restore")
            // Clearing the flag here stops onScanFinished from starting a second restore when the
            // scan already finished before onCreate.
            mRestoreFlag = false
            startRestore()
        } else {//wait onScanFinished()
            LogUtil.i(TAG, "restoreCurrentDirData() >>> Scan didn't finished, waiting for onScanFinished callback")
        }
    }

    override fun onStart() {
        LogUtil.i(TAG, "onStart() >>> ")
        mLifeCycleState = Lifecycle.Event.ON_START
        // Analysis observers are registered on start with the activity, so scan and label
        // callbacks come back to this model.
        mAnalyseInstance.addObserver(this, mActivity)
    }

    override fun onResume() {
        LogUtil.i(TAG, "onResume() >>> ")
        mLifeCycleState = Lifecycle.Event.ON_RESUME
    }

    override fun onPermissionCheckPassed() {
        mAnalyseInstance.onStart().let {
            LogUtil.i(
                TAG, "onPermissionCheckPassed() >>> state[${mAnalyseInstance.getState()}]"
                        + " onStart.rst[$it]"
            )
        }
        updateData()
    }

    override fun onPause() {
        LogUtil.i(TAG, "onPause() >>> ")
        mLifeCycleState = Lifecycle.Event.ON_PAUSE
    }

    override fun onStop() {
        LogUtil.i(TAG, "onStop() >>> ")
        mLifeCycleState = Lifecycle.Event.ON_STOP
    }

    override fun onDestroy() {
        mLifeCycleState = Lifecycle.Event.ON_DESTROY
        LogUtil.i(TAG, "onDestroy() >>> release classifier/cluster/decodeHelper, analyse state[${mAnalyseInstance.getState()}]")
        // These scene-editing entry points pause analysis on exit; other entry points leave it
        // running.
        when (mParams.mFrom) {
            "add_scene", "replace_scene", "template_add_delete_scene", "template_replace_scene" -> {
                LogUtil.i(TAG, "onDestroy() >>> pause analyse")
                mAnalyseInstance.onPause()
            }
        }
        // The restore is interrupted before the decoders are released, so no late result reaches a
        // torn-down UI.
        interruptRestore()
        decodeHelper.release()
        decodeQueue.release()
        mMode?.onDestroy()
    }

    /**
     * 点击了NextStep按钮
     */
    override fun onClickNextStep() {
        mMode?.onClickNextStep()
    }

    override fun onItemSelected(data: MediaFileData) {
        mMode?.onItemSelected(data)
    }

    override fun onItemUnSelected(data: MediaFileData, position: Int) {
        mMode?.onItemUnSelected(data, position)
    }

    override fun onCoverClick(data: MediaFileData) {
        mMode?.onCoverClick(data)
    }

    override fun onDirectoryClick(dir: DirData) {
        LogUtil.d(TAG, "onDirectoryClick() >>> dir.name[${dir.name}] dir.type[${dir.type}] dir.path[${dir.path}]")
        ManufactureReporter.reportClickAlbum(dir.type.toReportString(), if (dir.name.isNullOrEmpty()) "" else dir.name, mParams.mFrom)
        switchCurrentDirData(dir)
    }

    override fun isFileSelected(data: MediaFileData): Boolean {
        return mMode?.isFileSelected(data) ?: false
    }

    override fun getCurrentDir(): DirData {
        return mCurrentDir
    }

    override fun getChoosableCount(): Int {
        return mMode?.getChoosableCount() ?: 0
    }

    override fun getThumbAsync(path: String, size: Rect?, orientation: Int, listener: ICoverDecodeObserver) {
        decodeHelper.getCoverAsync(path, orientation, size, WeakReference(listener))
    }

    override fun addThumbJob(
        path: String,
        size: Rect,
        orientation: Int,
        listener: ICoverDecodeObserver,
        priority: Int,
        uniqueId: String
    ) {
        decodeQueue.addJob(path, size, orientation, WeakReference(listener), priority, uniqueId)
    }

    override fun removeThumbJob(path: String?, uniqueId: String) {
        decodeQueue.rmJob(path, uniqueId)
    }

    @MainThread
    override fun onScanFinished(state: IState, hasDiff: Boolean) {
        LogUtil.i(TAG, "onScanFinished() >>> state[$state] hasDiff[$hasDiff]")
        // mRestoreFlag starts true so the first scan-finished callback triggers the restore that
        // restoreCurrentDirData deferred; it is cleared so later scans only refresh data instead
        // of restoring again.
        if (mRestoreFlag) {
            LogUtil.i(TAG, "onScanFinished() >>> start restore")
            mRestoreFlag = false
            mUIOperator?.startLoading()
            startRestore()
        } else if (hasDiff && (mCurrentDir.isGallery() || mCurrentDir.isSystem() || mCurrentDir.isVideo())) {
            LogUtil.i(TAG, "onScanFinished() >>> has diff, dir[$mCurrentDir] old.list.size[${mCurrentDir.files?.size}]")
            when {
                // A fresh ArrayList is assigned so the current directory does not share the list
                // held by the analyse instance.
                mCurrentDir.isGallery() -> mCurrentDir.files = ArrayList(mAnalyseInstance.getGalleryData())
                mCurrentDir.isSystem() -> mCurrentDir.files = ArrayList(mAnalyseInstance.getDirFiles(mCurrentDir))
                mCurrentDir.isVideo() -> mCurrentDir.files = ArrayList(mAnalyseInstance.getVideoData())
            }
            LogUtil.i(TAG, "onScanFinished() >>> new.list.size[${mCurrentDir.files?.size}]")
            updateData()
        }
    }

    @MainThread
    override fun onLabelProcessing() {
        LogUtil.i(TAG, "onLabelProcessing() >>> ")
        updateCurrentListByLabel()
    }

    @MainThread
    override fun onLabelSuccess() {
        LogUtil.i(TAG, "onLabelFinish() >>> ")
        updateCurrentListByLabel()
    }



    @MainThread
    private fun updateCurrentListByLabel() {
        if (!mCurrentDir.isLabel()) return
        mAnalyseInstance.findLabelDirById(mCurrentDir.id)?.apply {
            LogUtil.i(TAG, "updateCurrentListByLabel() >>> old.list.size[${mCurrentDir.files?.size}] new.list.size[${files?.size}]")
            // The UI is only refreshed when the label directory's file count changed, so an
            // unchanged count skips the redraw even if contents differ.
            if (this.files?.size != mCurrentDir.files?.size) {
                mUIOperator?.updateFileList(files?.toList(), this)
                mCurrentDir = this
            }
        }
    }

    @MainThread
    override fun onFaceFtClusterFinished() {
        LogUtil.i(TAG, "onFaceFtClusterFinished() >>> ")
        if (mCurrentDir.isFaceFeature()) {
            ArrayList(mAnalyseInstance.getDirFiles(mCurrentDir)).let {
                LogUtil.i(TAG, "onFaceFtClusterFinished() >>> match current dir[$mCurrentDir] old.list.size[${mCurrentDir.files?.size}] new.list.size[${it.size}]")
                // Same rule as for labels: a refresh happens only when the size of the face
                // directory's file list differs.
                if (mCurrentDir.files?.size != it.size) {
                    mCurrentDir.files = it
                    updateData()
                }
            }
        }
    }

    @UiThread
    private fun switchCurrentDirData(dir: DirData) {
        // Clicking the already shown directory does nothing; the comparison uses DirData equality.
        if (mCurrentDir == dir) return
        mUIOperator?.updateFileList(dir.files.toList(), dir)
        mCurrentDir = dir
        // The chosen directory is persisted as the next initial directory only when the mode
        // reports its videos are over threshold.
        if (mMode?.isVideosOverThreshold() == true) {
            saveLastDir(dir)
        }
    }

    private fun saveLastDir(dir: DirData) {
        /**
        * 将页面初始的相册入口持久化到mmkv中去
        */
        MMKVManager.instance.getMMKV().putInt("ManufactureInitDirType", dir.type)
        MMKVManager.instance.getMMKV().putInt("ManufactureInitDirSpecId", dir.id)
        MMKVManager.instance.getMMKV().putString("ManufactureInitDirName", dir.name)
        LogUtil.d(
            TAG, "saveLastDir() >>> save DirData:{$dir} success, isPicMode[${isPicMode()}]"
        )
    }

    @UiThread
    private fun updateCompassTab(dir: DirData) {
        mUIOperator?.updateCompassTab(dir)
    }

    fun getSelectedCount(): Int {
        return mMode?.getSelectedCount() ?: 0
    }

    fun getSelectedDataAt(index: Int): MediaFileData? {
        return mMode?.getSelectedDataAt(index)
    }

    fun getSelectedImgCount(): Int {
        return mMode?.getSelectedImgCount() ?: 0
    }

    fun getSelectedVideoCount(): Int {
        return mMode?.getSelectedVideoCount() ?: 0
    }

    fun swapSelectedItem(srcIndex: Int, dstIndex: Int): Unit? {
        return mMode?.swapSelectedItem(srcIndex, dstIndex)
    }

    fun getCursorIndex(): Int {
        // -1 is returned when no mode exists.
        return mMode?.getCursorIndex() ?: -1
    }

    /**
     * 最小素材数
     */
    fun getTopicMinSize(): Int {
        // Returns 0 when no topic or template is present, meaning no minimum.
        return mParams.topic?.templateInfo?.let {
            it.uMinAssetNum.toInt()
        } ?: 0
    }

    /**
     * 最大素材数
     */
    fun getTopicMaxSize(): Int {
        // Returns 0 when no topic or template is present.
        return mParams.topic?.templateInfo?.let {
            it.uMaxAssetNum.toInt()
        } ?: 0
    }

    /**
     * 按索引返回制作需要的视频时长
     * @param position 模板中视频列表的索引
     */
    fun getValidTopicLimitTime(position: Int): Long {
        // A missing template, missing index or non-positive duration all fall back to 3000 ms; for
        // example index 5 of a 3-part list gives 3000.
        var limitTime = mParams.topic?.templateInfo?.vctPartDuration?.getOrNull(position)
            ?: 3000L
        if (limitTime <= 0) {
            limitTime = 3000L
        }
        return limitTime
    }

    @UiThread
    private fun updateData() {
        val list = mCurrentDir.files?.toList()
        LogUtil.d(TAG, "updateData() >>> dir[$mCurrentDir] list.size[${list?.size}]")
        mUIOperator?.updateFileList(list, mCurrentDir)
    }

    /**
     * 解析intent参数
     * @param intent intent
     */
    private fun parseIntentParams(intent: Intent?) {
        // Without the input extra, the existing params are kept, so onNewIntent with a bare intent
        // leaves mParams unchanged.
        if (intent == null) return
        if (!intent.hasExtra("GalleryActivity.inputParam")) {
            LogUtil.w(TAG, "parseIntentParams() >>> no input param!")
            return
        }
        mParams = intent.getParcelableExtra("GalleryActivity.inputParam")!!
        LogUtil.i(TAG, "parseIntentParams() >>> mParams{\n$mParams\n}")
    }

    fun onPageShow(isBackToFront: Boolean) {
        LogUtil.d(TAG, "onPageShow() >>> isBackToFront[$isBackToFront]")
        // Page show is reported only on first display, while the stay timer restarts on every
        // show, including returns from background.
        if (!isBackToFront) {
            ManufactureReporter.reportGalleryPageShow(mParams.mFrom)
        }
        ManufactureReporter.beginTimeStayGalleryPage(mParams.mFrom)
        // Showing the page always restarts analysis and refreshes the list.
        onPermissionCheckPassed()
    }

    fun onPageLeave() {
        //记录统计
        ManufactureReporter.endTimeStayGalleryPage(mParams.mFrom)
    }

    /**
     * Only the five known directory types map to report names; any other value throws.
     */
    private fun Int.toReportString(): String {
        return when (this) {
            DirDataType.SYSTEM.ordinal -> {
                "system_album"
            }
            DirDataType.GALLERY.ordinal -> {
                "camera_album"
            }
            DirDataType.VIDEO.ordinal -> {
                "video_album"
            }
            DirDataType.LABEL.ordinal -> {
                "classification_album"
            }
            DirDataType.FACEFT.ordinal -> {
                "people_album"
            }
            else -> throw IllegalArgumentException("unknown album type[$this]")
        }
    }

    @WorkerThread
    override fun onPortalJump() {
        // This callback can arrive off the main thread, so pausing, setting the result and
        // finishing are posted to the UI thread.
        runOnUiThread(action = {
            LogUtil.i(TAG, "onPortalJump() >>> pause analyse and clear karaoke & hashTopic struct")
            mAnalyseInstance.onPause()
            mActivity.setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("CLOSE_TEMPLATE_FLAG", true)
            })
            mActivity.finish()
        })
    }

    fun reportClickNextStepBtn(listRaw: ArrayList<MediaFileData>) {
        var cameraFileCount = 0
        var videoCount = 0
        var photoCount = 0
        var otherCount = 0
        //需要区分拍摄集和其它集，上报点击后下游的不同模块。
        listRaw.forEach {
            // Each file counts once as video or photo, and once as camera-album or other.
            if (it.isVideo()) videoCount += 1 else photoCount +=1
            if (DirDataType.GALLERY.ordinal == it.fromDir) {
                cameraFileCount += 1
            } else {
                otherCount += 1
            }
        }
        // "none_camera_album" when no camera files were chosen, "camera_album" when all were,
        // otherwise "both"; an empty list gives "none_camera_album".
        val itemFrom = when {
            cameraFileCount <= 0 -> {
                "none_camera_album"
            }
            otherCount <= 0 -> {
                "camera_album"
            }
            else -> {
                "both"
            }
        }
        reportPublish(itemFrom)
        ManufactureReporter.reportClickNextStepBtn(photoCount, videoCount, mParams.mFrom, itemFrom)
    }

    private fun reportPublish(fromAlbum: String) {
        LogUtil.d(TAG, "reportPublish() >>> mFromPage[${mParams.mFrom}]")
        // Scene-editing and topic-detail sources return without a publish record; unknown sources
        // are logged as errors.
        when (mParams.mFrom) {
            "template_make" -> {
                PublishReportHelper.create(System.currentTimeMillis().toString())
                    .addPassThrough("item_from", fromAlbum).addPassThrough("create_from", "ugc")
                    .addPassThrough("template_category_id", mParams.template?.uClassId?.toString())
                    .addPassThrough("template_category_name", mParams.template?.strClassName)
            }
            "photo_ugc", "ksong_banzou", "ksong_mv", "ksong_ugc", "ksong_ugc_others", "add_music_to_video", "ugc",
            "music_album" -> {
                PublishReportHelper.create(System.currentTimeMillis().toString())
                    .addPassThrough("item_from", fromAlbum).addPassThrough("create_from", "ugc")
            }
            "template_add_delete_scene", "template_replace_scene", "add_scene", "topic_detail", "replace_scene"
            -> {
                return
            }
            else -> {
                LogUtil.e(TAG, "reportPublish() >>> invalid mFromPage[${mParams.mFrom}]")
            }
        }
    }

    //region restore current dir

    private fun startRestore() {
        // The mode decides which directory to restore; with no mode or no saved directory, the
        // gallery directory is used.
        val dirDt: DirData = mMode?.restoreDirData() ?: DirData.createGalleryDir()
        LogUtil.i(TAG, "startRestore() >>> dirData[$dirDt]")
        mRestoreUnSubFlag.set(false)
        val singleExecutorService: ExecutorService = Executors.newSingleThreadExecutor()
        // Restore runs on its own single-thread executor, created per restore; every exit path
        // (unsubscribed early, success, error) must shut it down, or the thread leaks.
        mRestoreSubscription = Observable.create(Observable.OnSubscribe<DirData> { subscriber ->
            if (!checkUnsubscribeState(subscriber, mRestoreUnSubFlag)) {
                LogUtil.w(TAG, "startRestore() >>> Subscription already been unSubscribed") //对象已经被unSubscribe
                restoreGalleryDir()
                shutDownExecutor(singleExecutorService)
                return@OnSubscribe
            }
            subscriber.onNext(dirDt)
            subscriber.onCompleted()
        }).map(Func1<DirData, ArrayList<MediaFileData>> { dir -> findDirFiles(dir) })
            .flatMap(Func1<ArrayList<MediaFileData>, Observable<MediaFileData>> { list -> Observable.from(list) })
            .filter(Func1<MediaFileData?, Boolean> { file -> file != null })
            .toList()
            .map(Func1<List<MediaFileData>, ArrayList<MediaFileData>> { list -> ArrayList(list) })
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.from(singleExecutorService))
            .doOnUnsubscribe(Action0 { mRestoreUnSubFlag.getAndSet(false) })
            .subscribe(Action1<ArrayList<MediaFileData>> { list -> onRestoreFinishSuccess(list, dirDt, singleExecutorService) },
                Action1<Throwable> { th -> onRestoreFinishError(th, singleExecutorService) })
    }

    private fun checkUnsubscribeState(subscription: Subscription?, atomBool: AtomicBoolean): Boolean {
        // A cancelled subscriber clears the interrupt flag and reports false so the caller takes
        // the fallback path.
        if (subscription != null && subscription.isUnsubscribed) {
            LogUtil.w(TAG, "checkUnsubscribeState() >>> subscription already in unSubscribed state")
            atomBool.set(false)
            return false
        }
        return true
    }

    private fun shutDownExecutor(es: ExecutorService) {
        // Shutdown is skipped when the executor is already stopped, so each exit path may call
        // this.
        if (!es.isShutdown && !es.isTerminated) {
            es.shutdown()
            LogUtil.i(TAG, "shutDownExecutor() >>> shut down")
        }
    }

    @UiThread
    private fun restoreGalleryDir() {
        if (isDestroyed()) {
            LogUtil.e(TAG, "restoreGalleryDir() >>> Fragment had been destroyed")
            return
        }
        mCurrentDir = mAnalyseInstance.getGalleryDirCopy()
        LogUtil.i(TAG, "restoreGalleryDir() >>> restore Current Dir:[$mCurrentDir], file.list.size[${mCurrentDir.files?.size}]")
        mUIOperator?.apply {
            stopLoading()
            updateFileList(mCurrentDir.files?.toList(), mCurrentDir)
        }
        updateCompassTab(mCurrentDir)
    }

    @UiThread
    private fun onRestoreFinishSuccess(fileList: ArrayList<MediaFileData>, dirData: DirData, es: ExecutorService) {
        shutDownExecutor(es)
        // A result can arrive after the activity died; the lifecycle state is checked as well as
        // Activity.isDestroyed.
        if (isDestroyed()) {
            LogUtil.e(TAG, "onRestoreFinishSuccess() >>> Fragment had been destroyed")
            return
        }
        // An empty target directory falls back to the gallery so the page never shows an empty
        // list after restore.
        if (fileList.isEmpty()) { //目标相册没有图片，恢复到图库
            LogUtil.i(TAG, "onRestoreFinishSuccess() >>> file list is empty, use gallery data instead")
            restoreGalleryDir()
            return
        }
        LogUtil.i(TAG, "onRestoreFinishSuccess() >>> file list not empty, new.dir[$dirData] new.dir.list.size[${fileList.size}]\n"
                + "old.dir[$mCurrentDir] old.dir.list.size[${mCurrentDir.files?.size}]")
        updateCompassTab(dirData)
        mUIOperator?.apply {
            stopLoading()
            updateFileList(fileList.toList(), dirData)
            // The list is stored on the directory and made current only when a UI operator exists.
            dirData.files = fileList
            mCurrentDir = dirData
        }
    }

    @UiThread
    private fun onRestoreFinishError(t: Throwable, es: ExecutorService) {
        shutDownExecutor(es)
        LogUtil.w(TAG, "onRestoreFinishError() >>> error[$t] while restoring, restore Gallery instead")
        restoreGalleryDir()
    }

    private fun isDestroyed(): Boolean {
        // Either the framework flag or our own ON_DESTROY record counts as destroyed, since
        // onDestroy here may run before the activity flag is set.
        return mActivity.isDestroyed
                || mLifeCycleState == Lifecycle.Event.ON_DESTROY
    }

    private fun findDirFiles(dirData: DirData): ArrayList<MediaFileData> {
        return when {
            dirData.isGallery() -> {
                mAnalyseInstance.getGalleryData()
            }
            dirData.isSystem() -> {
                findDirFilesByClusterFileData(dirData)
            }
            dirData.isVideo() -> {
                mAnalyseInstance.getVideoData()
            }
            dirData.isLabel() -> {
                findDirFilesByClusterFileData(dirData)
            }
            dirData.isFaceFeature() -> {
                findDirFilesByMediaFileData(dirData)
            }
            else -> throw IllegalArgumentException("unSupport DirData.type[${dirData.type}]")
        }
    }

    private fun findDirFilesByClusterFileData(dirData: DirData): ArrayList<MediaFileData> {
        return ArrayList<MediaFileData>().apply {
            for (data in mAnalyseInstance.getGalleryData()) {
                // Label data missing in memory is reloaded from the MMKV cache by file path before
                // matching, so system and label directories can match files whose analysis was not
                // loaded yet.
                if (data.cateStructs == null) {
                    data.cateStructs = AnalyseInstance.getInstance().restoreLabelMMKVData(data.path)
                }
                if (dirData.matchesFile(data, null)) {
                    add(data)
                }
            }
        }
    }

    private fun findDirFilesByMediaFileData(dirData: DirData): ArrayList<MediaFileData> {
        // The in-memory face directory is used only after scanning, classification and clustering
        // all finished and it returns a list; otherwise cached files from MMKV are returned.
        if (AnalyseInstance.getInstance().isAllProcedureFinished()) {//图库扫描/分类/聚类完成,从DirData中获取
            AnalyseInstance.getInstance().getDirFiles(dirData)?.let { return it }
        }
        return MMKVCacheManager.findFileDatasByDirId(dirData.id) //从MMKV缓存数据中获取
    }

    private fun isPicMode(): Boolean {
        return mMode is PicMode
    }
    //endregion

    private fun interruptRestore() {
        LogUtil.i(TAG, "interruptRestore() >>> invoke")
        mRestoreSubscription?.let {
            // The flag is set before unsubscribing so an emission racing the cancellation sees the
            // interrupted state.
            if (!it.isUnsubscribed) {
                mRestoreUnSubFlag.set(true)
                it.unsubscribe()
                LogUtil.i(TAG, "interruptRestore() >>> done")
            }
        }
    }
}
