package com.tencent.intoo.analyse.service

import android.arch.lifecycle.LifecycleOwner
import android.graphics.Bitmap
import android.support.annotation.MainThread
import android.support.annotation.UiThread
import android.support.annotation.WorkerThread
import android.util.SparseArray
import com.tencent.component.utils.LogUtil
import com.tencent.demowithgui.ClusterFileData
import com.tencent.demowithgui.FaceDetectInstance
import com.tencent.demowithgui.YTFaceFeature
import com.tencent.intoo.analyse.insertFile
import com.tencent.intoo.analyse.sortAndFormatGalleryDirs
import com.tencent.intoo.analyse.sortByModifyTime
import com.tencent.intoo.analyse.data.DirData
import com.tencent.intoo.analyse.data.DirDataType
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.analyse.scanner.CoverDecodeHelper
import com.tencent.intoo.analyse.scanner.IGalleryScanListener
import com.tencent.intoo.analyse.scanner.TraversalResult
import com.tencent.intoo.analyse.service.turbo.ILabelOperator
import com.tencent.intoo.analyse.service.turbo.LabelLinear
import com.tencent.intoo.analyse.service.turbo.LabelTurbo
import com.tencent.intoo.analyse.service.turbo.LabelType
import com.tencent.intoo.component.utils.TimeUtils
import com.tencent.intoo.component.wrap.report.HubbleStatisticProxy
import com.tencent.intoo.component.wrap.report.ManufactureReporter
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.karaoke.ui.utils.DisplayMetricsUtil
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class AnalyseInstance : AnalyseBase(), IGalleryScanListener, IAnalyseOperator {
    /*───────────── member ────────────────────────────*/
    private val mFSM = FiniteStateMachine(this)
    private val mObservers = CopyOnWriteArrayList<AnalyseInterface>()
    private var iLabelOperator: ILabelOperator? = null

    private var mScanSubscription: Subscription? = null
    private val mScanUnSubFlag: AtomicBoolean = AtomicBoolean(false)
    private var mFaceFtSubscription: Subscription? = null
    private val mFaceFtUnSubFlag: AtomicBoolean = AtomicBoolean(false)

    private var faceFtStartTimeStamp: Long = 0

    private val mCoverDecoder = CoverDecodeHelper()

    private val mRawFaceDetectList = arrayListOf<ClusterFileData>()

    private var mFullAnalyseSize: Int = 0

    /*───────────── observer lifecycle ──────────────────────*/
    fun addObserver(observer: AnalyseInterface, lifeCycler: LifecycleOwner) {
        // Each observer is registered once. It is removed when its lifecycle reaches onDestroy.
        if (!this.mObservers.contains(observer)) {
            this.mObservers.add(observer)

            lifeCycler.lifecycle.addObserver(object : IAnalyseLifeCycleObserver {
                override fun onDestroy() {
                    mObservers.remove(observer)
                }
            })
        }
    }

    /*───────────── FSM helper ───────────────────────────*/
    fun getState() = this.mFSM.currentState()

    /*───────────── life cycle ───────────────────────────*/
    @MainThread
    fun onStart(): Boolean {
        LogUtil.i(TAG, "onStart() >>> FSM.state[${this.mFSM.currentState().getName()}]")
        // A finished FSM is moved to idle first, because ScanAction is only sent from a reset
        // state here.
        tryResetIdleState()

        if (mFSM.sendAction(IAction.ScanAction())) {
            LogUtil.i(TAG, "onStart() >>> start IAction.onScan success")
            return true
        } else {
            LogUtil.w(TAG, "onStart() >>> start IAction.onScan fail")
            return false
        }
    }

    @MainThread
    fun onPause() {
        LogUtil.i(TAG,
            "onPause() >>> FSM.state[${mFSM.currentState().getName()}] thread[${Thread.currentThread().name}]")

        // Only unfinished work is sent to idle. A finished FSM is reset later by tryResetIdleState
        // in onStart.
        if (!mFSM.isAllProcedureFinished()) {
            mFSM.sendAction(IAction.IdleAction())
        }

        // All observers are dropped on pause. Callers must add them again, because a late callback
        // after pause reaches no one.
        clearAllObservers()
    }

    override fun startIdle() {
        LogUtil.i(TAG, "startIdle() >>> ")

        // Both interrupt flags are cleared on entering idle, so the next scan or face run is not
        // blocked by an earlier interrupt.
        mScanUnSubFlag.set(false)
        mFaceFtUnSubFlag.set(false)

        for (ai in this.mObservers) {
            ai.onIdle()
        }
    }

    override fun startScan() {
        LogUtil.i(TAG, "startScan() >>> ")

        mScanUnSubFlag.set(false)

        val singleExecutorService: ExecutorService = Executors.newSingleThreadExecutor()

        mScanSubscription = Observable.create<TraversalResult>({ subscriber ->
            if (!checkUnsubscribeState(subscriber, this.mScanUnSubFlag)) {
                LogUtil.w(TAG, "startScan() >>> Subscription already been unSubscribed")
                shutDownExecutor(singleExecutorService)
                return@create
            }

            subscriber.onNext(super.galleryScanner.getTraversalResult())
            subscriber.onCompleted()
        })
            .map(this::sort)
            .map(this::pickupVideo)
            .map(this::createScanResult)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.from(singleExecutorService))
            .subscribe(
                /*onNext = */{ result ->
                    onScanFinishSuccess(result, singleExecutorService)
                },

                /*onError = */{ throwable ->
                    onScanFinishError(throwable, singleExecutorService)
                }
            )
    }

    @UiThread
    private fun onScanFinishSuccess(result: ScanResult, es: ExecutorService) {
        // An unchanged media count counts as "nothing new". In that case face clustering is
        // skipped, observers get hasDiff=false, and the stored groups are kept. A gallery with the
        // same count but different files is not re-analysed. mFullAnalyseSize starts at 0, so an
        // empty gallery on the first run also takes this branch.
        if (result.traversalResult.mediaFiles.size == mFullAnalyseSize) {
            val nextAction = IAction.FaceFtFinishAction()

            LogUtil.i(TAG, "onScanFinishSuccess() >>> gallery size didn't change[${mFullAnalyseSize}], "
                    + "next action[${nextAction.getName()}]")

            notifyOnScanFinished(mFSM.currentState(), false)
            mFSM.sendAction(nextAction)
        } else {
            val nextAction = IAction.FaceFtAction()

            LogUtil.i(TAG, "onScanFinishSuccess() >>> onScanFinish, "
                    + "total files.size[${result.traversalResult.mediaFiles.size}], "
                    + "mDirs.size[${result.systemDirDatas.size}], "
                    + "next action[${nextAction.getName()}]")

            onScanFinish(result, mFSM.currentState())
            mFSM.sendAction(nextAction)

            // The executor is only shut down on this branch. On the unchanged-count branch it
            // stays alive after the scan.
            shutDownExecutor(es)
        }
    }

    @UiThread
    private fun onScanFinishError(throwable: Throwable, es: ExecutorService) {
        LogUtil.e(TAG, "onScanFinishError() >>> throwable[${throwable}], to IdleState")

        mFSM.sendAction(IAction.IdleAction())
        shutDownExecutor(es)
    }

    override fun interruptScan() {
        LogUtil.i(TAG, "interruptScan() >>> invoke")

        // The scanner is told to stop first, so a traversal already in progress is cut short, not
        // just its result dropped.
        super.galleryScanner.interruptScan()

        this.mScanSubscription?.let {
            if (!it.isUnsubscribed) {
                // The flag is set before unsubscribing, so the worker can see the interrupt before
                // the unsubscribe takes effect.
                this.mScanUnSubFlag.set(true)
                it.unsubscribe()

                LogUtil.i(TAG, "interruptScan() >>> done")
            }
        }
    }

    /**
     * Returns false and resets the given flag when the subscription is already unsubscribed.
     * Returns true, including for null, when emission may go ahead.
     */
    private fun checkUnsubscribeState(subscription: Subscription?, atomBool: AtomicBoolean): Boolean {
        // 订阅时若已处于 unSubscribed 状态，重置标记并放弃本次发送
        if (subscription != null && subscription.isUnsubscribed) {
            LogUtil.w(TAG, "checkUnsubscribeState() >>> subscription already in unSubscribed state")
            atomBool.set(false)

            return false
        } else {
            return true
        }
    }

    override fun startLabel() {
        startLabel(LabelType.Turbo)
    }

    private fun startLabel(type: LabelType) {
        notifyStartLabel()

        this.iLabelOperator = when (type) {
            LabelType.Turbo -> {
                LabelTurbo(super.getGalleryData(), this.mmkvCacheManager,
                    this::onLabelFinishSuccess, this::onLabelProcessing, this::onLabelFinishError).apply {
                    start()

                    LogUtil.i(TAG, "startLabel() >>> start LabelTurbo")
                }
            }

            LabelType.Linear -> {
                LabelLinear(super.getGalleryData(), this.mmkvCacheManager,
                    this::onLabelFinishSuccess, this::onLabelProcessing, this::onLabelFinishError).apply {
                    start()

                    LogUtil.i(TAG, "startLabel() >>> start LabelLinear")
                }
            }
        }
    }

    override fun interruptLabel() {
        this.iLabelOperator?.let {
            it.interrupt()

            LogUtil.i(TAG, "interruptLabel() >>> invoke operator.interrupt")
        }
    }

    /*───────────── callback ────────────────────────*/
    @MainThread
    private fun onLabelProcessing(type: LabelType, list: ArrayList<DirData>) {
        LogUtil.i(TAG, "onLabelProcessing() >>> type[${type}] label.list.size[${list.size}]")

        super.updateLabelList(list)

        for (ai in this.mObservers) {
            ai.onLabelProcessing()
        }
    }

    @MainThread
    private fun onLabelFinishSuccess(type: LabelType, list: ArrayList<DirData>) {
        LogUtil.i(TAG, "onLabelFinishSuccess() >>> type[${type}] label.list.size[${list.size}]")

        super.updateLabelList(list)

        this.iLabelOperator?.let {
            // After an interrupt, a late success or error callback only returns the FSM to idle.
            // It neither advances the state nor notifies observers.
            if (it.isInterrupted()) {
                LogUtil.i(TAG, "onLabelFinishSuccess() >>> LabelState already interrupted, block and onIdle")

                mFSM.sendAction(IAction.IdleAction())

                return
            }
        }

        mFSM.sendAction(IAction.LabelAction())

        for (ai in this.mObservers) {
            ai.onLabelSuccess()
        }
    }

    @MainThread
    private fun onLabelFinishError(type: LabelType) {
        this.iLabelOperator?.let {
            if (it.isInterrupted()) {
                LogUtil.i(TAG, "onLabelFinishError() >>> LabelState already interrupted, block and onIdle")

                mFSM.sendAction(IAction.IdleAction())

                return
            }
        }

        // A Turbo failure falls back to Linear once. A Linear failure ends labeling either way,
        // and the next state depends on whether face groups already exist.
        if (type == LabelType.Turbo) {
            LogUtil.i(TAG, "onLabelFinishError() >>> Label.Turbo fail, try Linear Label")
            startLabel(LabelType.Linear)
        } else {
            LogUtil.i(TAG, "onLabelFinishError() >>> Label.Linear fail, continue")

            if (isGroupedFaceFtDtEmpty()) {
                mFSM.sendAction(IAction.LabelAction())

                for (ai in this.mObservers) {
                    ai.onLabelFail()
                }
            } else {
                mFSM.sendAction(IAction.FaceFtFinishAction())

                for (ai in this.mObservers) {
                    ai.onFaceFtClusterFinished()
                }
            }
        }
    }

    override fun startFaceFt() {
        LogUtil.i(TAG, "startFaceFt() >>> ")

        mFaceFtUnSubFlag.set(false)

        notifyStartFaceCluster()

        val singleExecutorService: ExecutorService = Executors.newSingleThreadExecutor()

        mFaceFtSubscription = Observable.create<ArrayList<MediaFileData>>({ subscriber ->
            if (!checkUnsubscribeState(subscriber, mFaceFtUnSubFlag)) {
                LogUtil.w(TAG, "startFaceFt() >>> Subscription already been unSubscribed")
                shutDownExecutor(singleExecutorService)
                return@create
            }

            subscriber.onNext(startFaceFtJobWithPerformance())
            subscriber.onCompleted()
        })
            .map(this::initFaceDetectInstance)
            .flatMap { files -> Observable.from(files) }
            .map(this::collectFaceFeatures)
            .toList()
            .map { clusterAllFaceFt() }
            .map(this::releaseResource)
            // larger face groups first
            .map { groups -> groups.apply { sortByDescending { it.files?.size ?: 0 } } }
            .onErrorReturn(this::onFaceFtError)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.from(singleExecutorService))
            .doOnUnsubscribe { // reset the interrupt flag once unsubscribed
                // The flag is cleared whenever the chain unsubscribes, including after normal
                // completion. The next face run then starts with it false.
                this.mFaceFtUnSubFlag.getAndSet(false)
            }
            .subscribe(
                /*onNext = */{ result ->
                    onFaceFtFinishSuccess(result, singleExecutorService)
                },

                /*onError = */{ throwable ->
                    onFaceFtFinishError(throwable, singleExecutorService)
                }
            )
    }

    private fun tryResetIdleState() {
        if (mFSM.isAllProcedureFinished()) {
            LogUtil.i(TAG, "tryResetIdleState() >>> reset to Idle State")
            mFSM.sendAction(IAction.IdleAction())
        }
    }

    private fun startFaceFtJobWithPerformance(): ArrayList<MediaFileData> {
        LogUtil.i(TAG, "startFaceFtJobWithPerformance() >>> thread[${Thread.currentThread().name}]")

        faceFtStartTimeStamp = System.currentTimeMillis()

        return super.getGalleryData()
    }

    override fun interruptFaceFt() {
        LogUtil.i(TAG, "interruptFaceFt() >>> invoke")

        this.mFaceFtSubscription?.let {
            if (!it.isUnsubscribed) {
                this.mFaceFtUnSubFlag.set(true)
                it.unsubscribe()

                LogUtil.i(TAG, "interruptFaceFt() >>> done")
            }
        }
    }

    /*───────────── internal ────────────────────────*/
    @UiThread
    private fun onScanFinish(result: ScanResult, state: IState) {
        LogUtil.i(TAG,
            "onScanFinished() >>> files.size[${result.traversalResult.mediaFiles.size}] mDirs.size["
                + "${result.systemDirDatas.size}] state[${state}] "
                + "thread[${Thread.currentThread().name}]")

        super.updateGalleryData(result.traversalResult.mediaFiles)
        super.updateSystemDirDatas(result.systemDirDatas)
        // Photo count is the gallery size minus videos. Video data was added earlier, in
        // pickupVideo, on the worker thread.
        ManufactureReporter.reportGalleryScanFinish(getGalleryDataSize() - getVideoSize(),
            getVideoSize())

        notifyOnScanFinished(state, true)
    }

    @UiThread
    private fun notifyOnScanFinished(state: IState, hasDiff: Boolean) {
        for (ai in this.mObservers) {
            ai.onScanFinished(state, hasDiff)
        }
    }

    private fun shutDownExecutor( es: ExecutorService) {
        if (!es.isShutdown && !es.isTerminated) {
            es.shutdown()
            LogUtil.i(TAG, "shutDownExecutor() >>> shut down")
        }
    }

    /*───────────── FaceFt internal ─────────────*/
    @WorkerThread
    private fun initFaceDetectInstance(list: ArrayList<MediaFileData>): ArrayList<MediaFileData> {
        LogUtil.i(TAG, "initFaceDetectInstance() >>> done")

        this.mRawFaceDetectList.clear()

        // If the detector fails to start, an empty list is returned. Clustering then runs on
        // whatever raw faces are already collected, which is normally none.
        return if (FaceDetectInstance.getInstance().initialize(AppContextHolder.getContext())) {
            list
        } else {
            LogUtil.e(TAG, "initFaceDetectInstance() >>> fail to init FaceDetectInstance")
            return arrayListOf()
        }
    }

    @WorkerThread
    private fun collectFaceFeatures(data: MediaFileData): MediaFileData {
        if (data.isFileExists()) {
            if (data.containFaceLabel()) {
                // Once interrupted, the remaining files pass through untouched, with no detection
                // and no cache writes. They still reach toList and clustering.
                if (mFaceFtUnSubFlag.get()) {
                    LogUtil.i(TAG, "collectFaceFeatures() >>> interrupted! return null")
                } else {
                    if (!hasFaceFeatureCache(data)) {
                        val bitmap = getCoverSyncSmartly(data)

                        // Both the decoded bitmap and the recorded media size must be valid.
                        // Otherwise the file is skipped and gets no features and no cache entry,
                        // so it is retried on the next run.
                        if (bitmap != null && data.width > 0 && data.height > 0) {
                            val pixels = IntArray(bitmap.width * bitmap.height)
                            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)

                            val features =
                                FaceDetectInstance.getInstance().detectFaceFeatures(pixels, bitmap.width, bitmap.height,
                                    true, 40, false)

                            features?.run {
                                for (feature in this) {
                                    // Coordinates are normalised to this bitmap's size before
                                    // caching. hasFaceFeatureCache treats any non-uniformed cached
                                    // feature as stale.
                                    feature.uniform(bitmap.width, bitmap.height)
                                }
                            }

                            // Features are cached per path even when the result is null. The cache
                            // check later decides whether that path is detected again.
                            this.mmkvCacheManager.saveFaceFtMMKV(data.path, features)
                            addFeatures(features, data)
                        }
                    }
                }
            }
        }

        return data
    }

    private fun hasFaceFeatureCache(data: MediaFileData): Boolean {
        if (this.mmkvCacheManager.containInFaceFtMMKV(data.path)) {
            /*从缓存中添加人脸数据*/
            this.mmkvCacheManager.restoreFaceDetectMMKVData(data.path)?.run {
                for (feature in this) {
                    // One non-uniformed feature invalidates the whole cached entry for this path.
                    // The entry is removed and false is returned, so the caller detects the file
                    // again.
                    if (!feature.isUniformed()) {
                        LogUtil.d(TAG, "hasFaceFeatureCache() >>> some feature is unUniformed, "
                            + "clear cache and re.analyse")

                        this@AnalyseInstance.mmkvCacheManager.deleteFaceFtMMKVData(data.path)
                        return false
                    }
                }

                addFeatures(this, data)

                return true
            }
        }

        return false
    }

    @WorkerThread
    private fun releaseResource(list: ArrayList<DirData>): ArrayList<DirData> {
        FaceDetectInstance.getInstance().releaseCluster()
        FaceDetectInstance.getInstance().releaseDetector()

        LogUtil.i(TAG, "releaseFaceDetectInstance() >>> done")

        return list
    }

    @WorkerThread
    private fun clusterAllFaceFt(): ArrayList<DirData> {
        val faceDtGroupList = arrayListOf<DirData>()

        this.mRawFaceDetectList.let { rawListTmp ->
            if (this.mRawFaceDetectList.isNotEmpty()) {
                // Old face labels are only cleared when there is at least one new raw face. With
                // no faces, the previous labels in the store remain.
                this.mmkvCacheManager.clearFaceResultMMKV()

                FaceDetectInstance.getInstance().clusterFeatures()

                for ((i, clusterData) in rawListTmp.withIndex()) {
                    val labelId = FaceDetectInstance.getInstance().getFaceLabel(i)

                    // Labels -233 and -1 from the detector are skipped: such faces get no label in
                    // the store and no group. Index i here matches the index passed to addFeature,
                    // so the raw list order must not change between adding and clustering.
                    if (-233 != labelId && -1 != labelId) { // 给这种脸打 -233 的标签，这种脸人为脏数据
                        clusterData.faceFeature.faceLabel = labelId

                        //*──────────── put faceLabel to mmkv ────────────*//
                        this.mmkvCacheManager.saveFaceResultData(clusterData)

                        //*──────────── group by faceLabel ────────────*//
                        val hitGroup = getSparseFtDataByLabel(faceDtGroupList, clusterData.faceFeature.faceLabel)

                        if (hitGroup != null) {
                            hitGroup.files?.let {
                                // A file with several faces carrying the same label is added to
                                // that group only once.
                                if (!it.contains(clusterData.fileData)) {
                                    it.add(clusterData.fileData)
                                }

                                return@let
                            } ?: kotlin.run {
                                hitGroup.files = arrayListOf(clusterData.fileData)
                            }

                        } else {
                            faceDtGroupList.add(DirData(
                                null, null, takenTimeMs(clusterData.fileData), arrayListOf(clusterData.fileData)).apply {
                                this.type = DirDataType.FACEFT.ordinal
                                this.id = clusterData.faceFeature.faceLabel
                            })
                        }
                    }
                }
            }
        }

        LogUtil.i(TAG, "clusterAllFaceFt() >>> cluster.group.label.size[${faceDtGroupList.size}]")

        return faceDtGroupList
    }

    private fun getSparseFtDataByLabel(faceFtData: ArrayList<DirData>, label: Int): DirData? {
        for (d in faceFtData) {
            if (d.id == label) {
                return d
            }
        }

        return null
    }

    @WorkerThread
    private fun addFeatures(features: Array<YTFaceFeature>?, fileData: MediaFileData) {
        features?.let {
            for (face in features) {
                face.fileName = fileData.path // 添加文件名，便于后续查询
                // -9 marks a face that has not been clustered yet. clusterAllFaceFt overwrites it
                // with the real label after clusterFeatures runs.
                face.faceLabel = -9 // not clustered yet
                // The first argument is the current raw list size, so the detector index lines up
                // with the list position only when addFeature succeeds and the entry is then
                // appended. If it returns false, nothing is appended and the next face reuses the
                // same index.
                val index = FaceDetectInstance.getInstance().addFeature(this.mRawFaceDetectList.size,
                    face.featureData, face.faceLabel)

                if (index) {
                    addRawFaceFtData(ClusterFileData(fileData, face))
                }
            }
        }

        fileData.faceArrays = features
    }

    @UiThread
    private fun onFaceFtFinishSuccess(list: ArrayList<DirData>?, es: ExecutorService) {
        // The cost is timed from startFaceFtJobWithPerformance. The count is -1 when the result is
        // null.
        HubbleStatisticProxy.Instance.reportFaceFtTotalTime(
            System.currentTimeMillis() - faceFtStartTimeStamp,
            totalFileCount(list)
        )

        this.mFSM.sendAction(IAction.FaceFtFinishAction())

        // The size is recorded after face analysis, whether it succeeded or failed. The next scan
        // compares against it to decide whether to skip clustering.
        this.mFullAnalyseSize = super.getGalleryDataSize()

        LogUtil.i(TAG, "onFaceFtFinishSuccess() >>> face.data.size[${list?.size}], gallery.data.size[${this.mFullAnalyseSize}]")

        list?.let {
            super.updateGroupedFaceFtDt(it)

            for (ai in this.mObservers) {
                ai.onFaceFtClusterFinished()
            }
        }

        shutDownExecutor(es)
    }

    @UiThread
    private fun onFaceFtFinishError(throwable: Throwable, es: ExecutorService) {
        LogUtil.e(TAG, "onFaceFtFinishError() >>> throwable[${throwable}]")

        this.mFSM.sendAction(IAction.FaceFtFinishAction())

        this.mFullAnalyseSize = super.getGalleryDataSize()

        shutDownExecutor(es)
    }

    companion object {
        private const val TAG = "AnalyseInstance"

        val Instance by lazy { AnalyseInstance() }

        // the Kotlin callers' form; `Instance`'s getter holds the JVM name getInstance
        @JvmName("instance")
        fun getInstance(): AnalyseInstance = Instance
    }

    /** ==================================== 以下辅助方法 ==================================== */
    private fun totalFileCount(list: List<DirData>?): Int {
        // Returns -1 for a null list and 0 for an empty one, so a failure can be told apart from a
        // gallery without faces.
        return list?.let {
            var cnt = 0

            for (dir in it) {
                cnt += dir.files?.size ?: 0
            }

            cnt
        } ?: kotlin.run {
            -1
        }
    }

    private fun notifyStartLabel() {
        for (ai in this.mObservers) {
            ai.onStartLabeling()
        }
    }

    private fun notifyStartFaceCluster() {
        for (ai in this.mObservers) {
            ai.onStartFaceCluster()
        }
    }

    private fun clearAllObservers() {
        this.mObservers.clear()
    }
    /** ======================================== 以上辅助方法 ========================================  */

    private fun onFaceFtError(throwable: Throwable): ArrayList<DirData>? {
        LogUtil.e(TAG, "onFaceFtError() >>> throwable[${throwable}]")

        return null
    }

    /**
     * These map FSM substates onto procedure phases, so isScanFinished reports running and
     * isLabelFinished reports paused.
     */
    fun isScanFinished(): Boolean {
        return mFSM.isScanFinished()
    }

    fun isLabelFinished(): Boolean {
        return mFSM.isFaceFtState() || mFSM.isAllProcedureFinished()
    }

    fun isAllProcedureFinished(): Boolean {
        return mFSM.isAllProcedureFinished()
    }

    private fun takenTimeMs(data: MediaFileData): Long {
        return TimeUtils.toMillis(
            if (data.isTakenTimeValid()) {
                data.dateTaken
            } else if (data.isCreatedTimeValid()) {
                data.dateCreated
            } else {
                data.dateModify
            }
        )
    }

    @WorkerThread
    private fun getCoverSyncSmartly(data: MediaFileData): Bitmap? {
        return mCoverDecoder.getCoverSyncSmartly(data,
            DisplayMetricsUtil.getScreenWidth(),
            DisplayMetricsUtil.getScreenHeight())
    }

    @WorkerThread
    private fun addRawFaceFtData(data: ClusterFileData) {
        this.mRawFaceDetectList.add(data)
    }

    /** ==================================== Map ==================================== */
    @WorkerThread
    private fun sort(result: TraversalResult): TraversalResult {
        result.mediaFiles.sortByModifyTime()
        result.videoFiles.sortByModifyTime()

        return result
    }

    @WorkerThread
    private fun pickupVideo(result: TraversalResult): TraversalResult {
        super.addVideoDatas(result.videoFiles)

        return result
    }

    @WorkerThread
    private fun createScanResult(result: TraversalResult): ScanResult {
        val dirTitleIdSparseArray = SparseArray<DirData>()

        for (media in result.mediaFiles) {
            /*───────────── 组合系统相册 ────────────────────*/
            dirTitleIdSparseArray.insertFile(media)
        }

        val systemDirDatas = dirTitleIdSparseArray.sortAndFormatGalleryDirs()

        return ScanResult(result, systemDirDatas)
    }
    /** ===================================== Map ==================================== */
}
