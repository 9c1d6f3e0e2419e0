package com.tencent.intoo.module.publish.publish

import android.graphics.Bitmap
import com.tencent.base.AppContext
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.karaoke.KaraokeMakeStruct
import com.tencent.intoo.component.tab.TextUtils
import com.tencent.intoo.component.utils.FileUtil
import com.tencent.intoo.component.utils.jce.ParcelableJceStruct
import com.tencent.intoo.component.wrap.report.Publish
import com.tencent.intoo.component.wrap.report.ReportEvent
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.component.wrap.sdk.MMKVManager
import com.tencent.intoo.intooauth.loginmanager.LoginManager
import com.tencent.intoo.module.combination.draft.DraftBoxAgent
import com.tencent.intoo.module.combination.share.feed.ShareFeedItem
import com.tencent.intoo.module.combination.watermark.ISaveListener
import com.tencent.intoo.module.combination.watermark.LocalWaterMarkSaver
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.publish.hottag.HotTag
import com.tencent.intoo.module.publish.hottag.IRecTopicContract
import com.tencent.intoo.module.publish.hottag.PublishTopicItem
import com.tencent.intoo.module.publish.hottag.RecTopicPresenter
import com.tencent.intoo.module.publish.hottag.business.RecTopicBusiness
import com.tencent.intoo.module.publish.hottag.business.RecTopicResult
import com.tencent.intoo.module.publish.publish.business.PublishFlow
import com.tencent.intoo.module.publish.publish.business.PublishState
import com.tencent.intoo.module.publish.publish.report.PublishReportHelper
import com.tencent.intoo.story.kit.EncodeTaskManager
import com.tencent.intoo.story.kit.compose.EncodeTask
import com.tencent.intoo.story.kit.compose.OnCompleteListener
import com.tencent.intoo.story.kit.compose.OnErrorListener
import com.tencent.intoo.story.kit.compose.OnFramePreviewListener
import com.tencent.intoo.story.kit.compose.OnProgressUpdateListener
import com.tencent.karaoke.common.media.util.VideoUtil
import com.tencent.karaoke.ui.toast.ToastUtil
import com.tencent.portal.PortalRouter
import com.tencent.portal.Response
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileFilter
import java.io.FileOutputStream
import java.io.Serializable
import java.util.Arrays
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicBoolean
import solbedex.AssetItem
import soldafen.HashtagAssyItem
import norlarex.VideoInfo
import ralbetra.HashtagInfo
import ralbetra.MaterialInfo
import ralbetra.TrackInfo

class PublishPresenterImpl(publishViewBinding: PublishViewBinding) : IPublishContract.IPresenter, PublishFlow.IPublishFlowListener, OnCompleteListener, OnErrorListener, OnFramePreviewListener, OnProgressUpdateListener {
    private val view = publishViewBinding
    private lateinit var taskId: String

    private var topicFollowInfo: HashtagAssyItem? = null


    private var sourceFrom: String = "" //来源页面
    private var isLongPictureMode = false
    private var bgmType = 0

    private var pictureList: ArrayList<String>? = null

    @Volatile
    private var watermarkProgress = -1 //当前本地添加水印的进度【0~100】，未添加水印时为-1
    private var isWatermarking = false //是否已经开始添加水印
    private var watermarkSaver: LocalWaterMarkSaver? = null
    private var recTopicPresenter: IRecTopicContract.IPresenter? = null
    private var recHashTagList = ArrayList<PublishTopicItem>()

    private var publishDataRepository = PublishDataRepository(publishViewBinding.activity)

    private val publishStat = Publish.TimePointState()

    /* ----- business data constants. ---------------------------------------------------------- */
    private val isCanceling = AtomicBoolean()
    private val isComposerFail = AtomicBoolean()
    private var songKeyBytes: ByteArray? = null

    private var needSyncKg = true

    /* ----- business data variables. ---------------------------------------------------------- */
    private var isComposed = false //标志作品是否合成
    private var needPublishAfterCompose = false

    private val publishState = PublishState()
    private val publishFlow = PublishFlow(publishState, this)

    private lateinit var mid: String
    private lateinit var singerMid: String
    private var shareKsong = false
    private var karaokeStruct: KaraokeMakeStruct? = null


    /* ----- encoding and upload objects. ------------------------------------------------------ */
    private lateinit var topicId: String
    private var encodeTask: EncodeTask? = null

    /* ----- upload config variables. ---------------------------------------------------------- */
    private var coverPath: String? = null //封面路径
    private var coverChanged = false //封面是否修改过
    private var assetItems: ArrayList<AssetItem>? = null
    private var materials: ArrayList<MaterialInfo>? = null
    private var privilegeMask = 0
    private var currentHotTag: HotTag? = null

    /* ----- local objects. -------------------------------------------------------------------- */
    private var watermarkExecutor: ExecutorService? = null
    private val watermarkLock = Object()

    /* ----- local variables. ------------------------------------------------------------------ */
    @Volatile
    private var publishProgress = 0 //当前的上传进度 【0~100】

    /* ----------------------------------------------------------------------------------------- */

    override fun doChangeHotTag(item: PublishTopicItem?) {
        TODO("not implemented")
    }

    override fun start() {
        sourceFrom = publishDataRepository.parseSourceFrom()
        LogUtil.i(TAG, "start sourceFrom: $sourceFrom")
        ReportManager.newReport("show_publish_page").putExtra("album_enter_from", sourceFrom).report()
        if (publishDataRepository.isTemplateMake()  == false) {
            DraftBoxAgent.notifyPublishFailed()
        }
        view.activity?.let {
            it.intent?.let {
                taskId = it.getStringExtra("TaskId")
                mid = it.getStringExtra("mId")
                topicId = it.getStringExtra("effectId") ?: "0"
                singerMid = it.getStringExtra("singerMid") ?: ""
                bgmType = it.getIntExtra("bgmType", 0)
                karaokeStruct = it.getParcelableExtra("karaoke_struct")

                convertAssetToMaterial()

                //load topic follow information.
                topicFollowInfo =
                    it.getParcelableExtra<ParcelableJceStruct>("intoo://intoo.com/publish.topic_item")?.getJceStruct() as? HashtagAssyItem

                LogUtil.d(
                    TAG,
                    "start() with mTaskId:$taskId, mMid:$mid, mTopicId:$topicId, bgmType: $bgmType, mKaraokeStruct: $karaokeStruct"
                )

                // If the task is already running, the listeners are attached to it here and
                // doCompose() leaves it running without a restart.
                if (!TextUtils.isNullOrEmpty(taskId)) {
                    //根据taskId获取encodeTask，查看这个encodeTask是否已经启动
                    encodeTask = EncodeTaskManager.getEncodeTask(taskId)
                    encodeTask?.let { encodeTask ->
                        if (encodeTask.isStart) {
                            encodeTask.addOnProgressUpdateListener(this@PublishPresenterImpl)
                            encodeTask.setOnFramePreviewListener(this@PublishPresenterImpl)
                            encodeTask.addOnCompleteListener(this@PublishPresenterImpl)
                            encodeTask.addOnErrorListener(this@PublishPresenterImpl)
                        }
                    }

                    //如果任务没有开始，则启动任务
                    doCompose()
                }
                if (bgmType == 2) {
                    view.showSyncToKaraoke(true)
                }

                if (topicFollowInfo != null) {
                    val hotTag = HotTag().apply {
                        // The hot tag key is the followed hashtag id, or 0 when it is absent.
                        setKey(topicFollowInfo?.stHashtagItem?.uHashtagId?.toInt() ?: 0)
                        name = topicFollowInfo?.stHashtagItem?.strHashtagName ?: ""
                        setType("hashtag_create")
                    }
                    currentHotTag = hotTag
                }

                fetchRecTopicData()
                recTopicPresenter = RecTopicPresenter(view.getRecTopicViewBinding(), recHashTagList, this, topicFollowInfo)
                recTopicPresenter?.start()
            } ?: LogUtil.e(TAG, "need task id.")
        }

        // Show the current mask, 0 unless it was changed, as the starting permission.
        doChangePermission(privilegeMask.toString())  //默认展示权限
    }


    /**
     * 启动异步合成，如果已经启动了合成任务，则跳过不执行
     */
    private fun doCompose() {
        // Starting twice would add the listeners twice and restart the encoder, so a running task
        // is left alone.
        if (null != encodeTask && encodeTask!!.isStart) {
            LogUtil.i(TAG, "doCompose 已经启动，无需重复启动")
            return
        }
        // Clear the failure flag so an error in this new attempt is reported again.
        isComposerFail.getAndSet(false)
        LogUtil.d(TAG, "doCompose().")
        encodeTask?.apply {
            addOnProgressUpdateListener(this@PublishPresenterImpl)
            setOnFramePreviewListener(this@PublishPresenterImpl)
            addOnCompleteListener(this@PublishPresenterImpl)
            addOnErrorListener(this@PublishPresenterImpl)
        }
        ReportManager.newReport("status_publish_composition").begin()
        encodeTask?.start()
    }

    /**
     * 执行临时文件的清理
     */
    private fun tidyHistoricComposeTmpFile() {
        ThreadUtil.execute(Runnable {
            LogUtil.i(TAG, "tidyHistoricComposeTmpFile()")
            try {
                val dir = File(FileUtil.getSavedVideosDir())
                val current = System.currentTimeMillis()
                if (dir.exists() && dir.isDirectory) {
                    // Only files modified before now are considered, and the current output video
                    // is kept because it may still be uploading.
                    val files = dir.listFiles(FileFilter { file -> file.lastModified() < current })

                    for (file in files) {
                        if (file.path != encodeTask?.getOutputPath()) {
                            val delete = file.delete()
                            LogUtil.i(TAG, "tidy compose delete: ${file.absoluteFile} - $delete")
                        } else {
                            LogUtil.i(TAG, "tidy compose not delete: ${file.absoluteFile} it's current upload file")
                        }
                    }
                }
            } catch (ignored: Throwable) {

            }
        })
    }

    override fun doClickPublicReport() {
        prepareUploadArgs()
        parsePublishReportArgs()
            ?.addParam("has_watermark", hasWaterMark())
            ?.addParam("album_enter_from", sourceFrom)
            ?.report("click_publish_button")
        ReportManager.newReport("status_publish_upload").putParam("is_retry", "0").begin()
    }

    private fun hasWaterMark(): String {
        // Only a stored 0 turns the watermark off. A missing key (-1) or any other value reports
        // "1".
        val settingValue = MMKVManager.instance.defaultMMKV.getInt("WatermarkSetting", -1)
        return if (settingValue != 0){
            "1"
        }else{
            "0"
        }
    }

    /**
     * 视频合成完成后开始上传；未合成时先启动合成。
     *
     * @param isRetry 是否为重试上传
     */
    override fun doPublish(isRetry: Boolean) {
        LogUtil.d(TAG, "doPublish() mIsComposed:$isComposed, mNeedPublishAfterCompose:$needPublishAfterCompose")
        isCanceling.set(false)
        // A composed video with no cover cannot be published. Fail here before
        // needPublishAfterCompose is set.
        if (isComposed && coverPath == null) {
            LogUtil.e(TAG, "cover is null.")
            view.upPostFail(AppContext.getResources().getString(R.string.cover_generate_error))
            return
        }

        //发布操作一旦进入，即认为需要在compose成功，进行下一步操作。
        needPublishAfterCompose = true
        prepareUploadArgs()

        if (isComposed) {
            val videoPath = encodeTask?.getOutputPath()

            // A composed task whose output file is gone cannot be uploaded, so report a check
            // failure instead.
            if (!File(videoPath).exists()){
                view.upPostCheckFail()
                return
            }

            if (!TextUtils.isNullOrEmpty(videoPath)) {

                // Try once more to make a cover if none was set during composing.
                if (TextUtils.isNullOrEmpty(coverPath)) { // 生成封面
                    LogUtil.w(TAG, "cover generate failed, retry.")
                    generateDefaultCover()
                }

                shareKsong = view.isSyncToKaraokeApp()
                publishState.setSyncToKaraokeApp(shareKsong)
                publishState.setKaraokeStruct(karaokeStruct)
                publishState.putValue("cover", coverPath!!)
                publishState.putValue("video", videoPath!!)

                // Disable the button while uploading. onPublishError enables it again.
                view.upPostBtnStateEnable(false)
                view.upPopupProgress(getPubStatus(), 0)

                // Status 2 saves a local copy on its own thread. The upload in publishFlow.next()
                // starts without waiting for the copy.
                if (getPubStatus() == 2) {
                    LogUtil.i(TAG, "need save to album...")
                    // A missing setting reads as -1 and counts as watermark on. Only an explicit 0
                    // skips the watermark.
                    if (MMKVManager.instance.defaultMMKV.getInt("WatermarkSetting", -1) != 0) {
                        saveWithWatermark(videoPath)
                    } else {
                        saveToAlbum(false, videoPath,"skip add watermark")
                    }
                }

                LogUtil.i(TAG, "mPublishFlow->fill video info, ans start next()")
                publishFlow.next()
            } else {
                LogUtil.e(TAG, "videoPath is null.")
                onPublishError(
                    -23001,
                    -1,
                    "视频文件未找到"
                )
            }
        } else {
            doCompose()
            view.upPopupProgress(getPubStatus(), lastProgress)
        }
    }

    private fun getPubStatus(): Int {
        // 0 means not composed yet, 1 means composed and upload only, and 2 means composed and
        // also save to the album.
        return if (isComposed) (if (view.isSaveToAlbum()) 2 else 1  ) else 0
    }

    private val lastProgress: Int
        private get() = publishProgress

    /**
     * 准备上传接口初始参数
     */
    private fun prepareUploadArgs() {
        val args = view.getUploadArgs()

        // The duration is read before the settings block and only force-unwrapped when effect
        // settings exist.
        val duration = encodeTask?.getDuration()
        encodeTask?.getEffectSettings()?.let {
            args.setVideoWidth(it.getVideoWidth())
            args.setVideoHeight(it.getVideoHeight())
            args.setDuration(duration!!)
            args.setUgcMask(privilegeMask)
            LogUtil.i(TAG, "prepareUploadArgs ugcMask: " + args.getUgcMask())
            args.setHashtagInfo(
                HashtagInfo((currentHotTag?.getKey() ?: 0).toLong())
            )
            LogUtil.i(TAG, "prepareUploadArgs hastTag: " + args.getHashtagInfo() + ", key: " + currentHotTag?.getKey())

            try {
                val trackInfo =
                    TrackInfo()
                trackInfo.sTrackMid = mid
                args.setTrackInfo(trackInfo)
                // An empty topic id becomes 0. A non-numeric one lands in the catch and is
                // reported as error -23002.
                args.setTopicId(if (TextUtils.isNullOrEmpty(topicId)) 0 else topicId.toLong())
            } catch (e: Exception) {
                LogUtil.e(TAG, "doPublish, getArgs.", e)
                onPublishError(
                    -23002,
                    -1,
                    "视频合成初始参数异常"
                )
            }
        }

        //更新素材信息
        args.setMaterials(materials)


        // Read the karaoke choice again so reports built right after this use the current checkbox
        // value.
        shareKsong = view.isSyncToKaraokeApp()

        publishState.setUploadArgs(args)
    }

    private fun convertAssetToMaterial() {
        // Assets are read from the intent only once, and materials is created once and then only
        // appended to.
        if (null == assetItems) {
            assetItems = view.activity?.intent?.getParcelableArrayListExtra("category_info_list")
        }
        if (null == materials) {
            materials = ArrayList()
        }

        val imageSize: Int = assetItems?.count {
            if (it.emAssetType == 1) {
                true
            } else {
                false
            }
        } ?: 0

        assetItems?.let {
            for (assetItem in it) {
                val materialInfo =
                    MaterialInfo()
                materialInfo.vctCategories = ArrayList()
                assetItem.vctCategoryInfo?.forEach { categoryInfo ->
                    materialInfo.vctCategories?.add(
                        ralbetra.CategoryInfo(
                            categoryInfo.id,
                            categoryInfo.prob
                        )
                    )
                }
                // Assets with no category info add no MaterialInfo, so materials may be shorter
                // than assetItems.
                if ((materialInfo.vctCategories?.size
                        ?: 0) > 0
                ) {
                    materials?.add(materialInfo)
                }
            }
        }

        // Two or more image assets switch to long picture mode. This picks the picture cover
        // editor in doOpenChangeCover.
        isLongPictureMode = imageSize >= 2

        if (isLongPictureMode) {
            pictureList = ArrayList()

            // The picture list is filled half a second later from the encode task's material list.
            // Until then, pictureList is empty.
            ThreadUtil.postDelayed(Runnable {
                encodeTask?.getEffectSettings()
                    ?.getMaterialInfoList()
                    ?.filter { videoAseetInfo -> videoAseetInfo.isImage }
                    ?.forEach { videoAseetInfo ->
                        pictureList?.add(videoAseetInfo.getPath())
                    }
                LogUtil.i(TAG, "mPictureList -> ${Arrays.toString(pictureList?.toTypedArray())}")
            }, 500)
        }

        LogUtil.i(TAG, "Tank ::: convertAssetToMaterial ==> isLongPictureMode-> $isLongPictureMode $materials")
    }

    /**
     * 保存前增加水印，带进度显示，结果通知监听
     *
     * @param videoPath 需要添加水印的视频文件路径
     */
    private fun saveWithWatermark(videoPath: String) {
        // The watermarked copy goes to a temp file. tidyTempFiles deletes leftovers by the
        // "watermark_" prefix.
        val dstVideoFile = File.createTempFile("watermark_", ".tmp")
        val dstVideoPath = dstVideoFile.absolutePath
        LogUtil.i(TAG, "add watermark, tmp file path: $dstVideoPath")

        val listener: ISaveListener = object : ISaveListener {
            override fun onProgress(progress: Int) {
                // Log only every tenth percent to keep the log short.
                if (progress % 10 == 0) {
                    LogUtil.v(TAG, "add watermark, progress $progress")
                }
                watermarkProgress = progress
                if (publishProgress >= 100) {
                    // Watermark progress reaches the dialog only once the upload has hit 100, so
                    // the average never runs ahead of the upload. For example, upload 100 and
                    // watermark 30 give 65.
                    view.upPopupProgress(getPubStatus(), (publishProgress + watermarkProgress) / 2)
                }
            }

            override fun onComplete() {
                LogUtil.i(TAG, "add watermark success, tmp file path: $dstVideoPath")
                saveToAlbum(true, dstVideoPath,"water_success")
                synchronized(watermarkLock) {
                    isWatermarking = false
                    watermarkLock.notifyAll()
                }
            }

            override fun onError(msg: String) {
                LogUtil.i(TAG, "add watermark error, original file path: $videoPath")
                saveToAlbum(false, videoPath,"water_error")
                synchronized(watermarkLock) {
                    isWatermarking = false
                    watermarkLock.notifyAll()
                }
            }

            override fun onCanceled() {
                LogUtil.i(TAG, "add watermark cancelled, original file path: $videoPath")
                saveToAlbum(false, videoPath,"user_cancel")
                synchronized(watermarkLock) {
                    isWatermarking = false
                    watermarkLock.notifyAll()
                }
            }
        }

        watermarkProgress = 0
        isWatermarking = true
        val userId: Long = LoginManager.instance.getCurrentUid()
        watermarkSaver = LocalWaterMarkSaver(videoPath, dstVideoPath, listener, userId.toString())
        // A single thread runs this one watermark job. dispose() shuts it down after stopping the
        // saver.
        watermarkExecutor = Executors.newSingleThreadExecutor(ThreadFactory { runnable -> Thread(runnable) })
        ReportManager.newReport("stay_time_publish_save").begin()
        watermarkExecutor?.run {
            execute {
                // If the saver does not start, the original video is saved to the album without a
                // watermark.
                if (!watermarkSaver!!.start()) {
                    // 开始失败直接保存原视频
                    LogUtil.i(TAG, "add watermark failed, original file path: $videoPath")
                    synchronized(watermarkLock) {
                        isWatermarking = false
                        saveToAlbum(false, videoPath,"thread_start_fail")
                        watermarkLock.notifyAll()
                    }
                }
            }
        }
    }

    /**
     * 异步保存视频到相册
     */
    private fun saveToAlbum(isWaterSuccess: Boolean, videoPath: String, reason: String?) {
        ThreadUtil.execute(Runnable {
            val saved = FileUtil.saveVideoToAlbum(videoPath)
            LogUtil.i(TAG, "save to album: $saved, watermark: $isWaterSuccess, reason: $reason")
            ReportManager.newReport("stay_time_publish_save")
                .putParam("is_success", if (saved) "1" else "0")
                .endWithDuration("stay_time")
        })
    }

    override fun doOpenChangeCover() {

        if (isLongPictureMode) {
            PortalRouter.from(view.activity)
                .url("intoo://intoo.com/p_cover")
                .putString("pictureDir", "")
                .putSerializable("arrayList", pictureList as Serializable?)
                .putString("coverPath", coverPath)
                .forResult()
                .launch()
                .subscribe { response ->
                    LogUtil.i(TAG, "doOpenChangeCover -> response : " + response.getStatus())
                    // Only status 200 with data carries a new cover path.
                    if (response.getStatus() != 200) {
                        LogUtil.i(TAG, "doOpenChangeCover -> response error ")
                        return@subscribe
                    }
                    val result = response.getData()
                    if (null != result) {
                        val newCoverPath = result.getStringExtra("Cover.Path")
                        doChangeCoverBack(newCoverPath)
                    }
                }
        } else {
            PortalRouter.from(view.activity)
                .url("intoo://intoo.com/change_cover")
                .putString("videoUri", encodeTask?.getOutputPath())
                .putSerializable("videoWidth", encodeTask?.getEffectSettings()?.getVideoWidth() as Serializable?)
                .putSerializable("videoHeight", encodeTask?.getEffectSettings()?.getVideoHeight() as Serializable?)
                .putSerializable("videoDuration", encodeTask?.getDuration()?.toInt() as Serializable?)
                .forResult()
                .launch()
                .subscribe { status ->
                    LogUtil.i(TAG, "status:" + status + ".status()")
                    if (status.getStatus() != 200) {
                        return@subscribe
                    }
                    val result = status.getData()
                    if (null != result) {
                        val newCoverPath = result.getStringExtra("Cover.Path")
                        doChangeCoverBack(newCoverPath)
                    }
                }

        }
    }

    override fun doChangeCoverBack(coverPath: String?) {
        LogUtil.d(TAG, "doChangeCoverBack() called, coverPath:$coverPath")
        val coverFile: File? = coverPath?.let { File(it) }
        // An unusable returned path (null, empty, missing, a directory or unreadable) keeps the
        // current cover and leaves coverChanged untouched.
        if (coverFile == null || TextUtils.isNullOrEmpty(coverPath) || !(coverFile.exists() && !coverFile.isDirectory && coverFile.canRead())) {
            LogUtil.i(TAG, "cover file is invalid , use default replace ")
            publishState.putValue("cover", this.coverPath!!)
            view.upCover(this.coverPath!!)
        } else {
            publishState.putValue("cover", coverPath!!)
            view.upCover(coverPath)
            this.coverPath = coverPath
            coverChanged = true
        }
    }

    override fun doChangePermission(privilege: String?) {
        LogUtil.d(TAG, "doChangePermission() called privilege:$privilege")
        // A null privilege is treated as mask 0.
        privilegeMask = privilege?.toInt() ?: 0
        view.notifyPermission(privilege)
    }

    override fun doOpenChangePermission() {
        PortalRouter.from(view.activity)
            .url("intoo://intoo.com/share_privilege")
            .putString("privilege", privilegeMask.toString())
            .forResult()
            .launch()
            .subscribe { status ->
                LogUtil.i(TAG, "doOpenChangePermission status:" + status.getStatus())
                // Only status 200 with data carries a new privilege value.
                if (status.getStatus() != 200) {
                    return@subscribe
                }
                val result = status.getData()
                if (null != result) {
                    val privilege = result.getStringExtra("resultPrivilege")
                    doChangePermission(privilege)
                }
            }
    }

    override fun doOpenChangeHotTag() {
        ToastUtil.show("过期已废弃")
    }

    override fun dispose() {
        LogUtil.w(TAG, "cancel()...All task stop, and recycle.")
        // Once canceling is set, onPublishProgress and onProgressUpdate stop pushing progress to
        // the view.
        isCanceling.set(true)
        watermarkSaver?.stop()
        watermarkExecutor?.shutdown()
        encodeTask?.removeOnProgressUpdateListener(this)
        encodeTask?.removeOnCompleteListener(this)
        encodeTask?.removeOnErrorListener(this)
        encodeTask?.clearOnFramePreviewListener()
        encodeTask?.cancel()
        publishState.dispose()
        view.dispose()
        // Runs after cancel() so the current output is compared and kept while its listeners are
        // already removed.
        tidyHistoricComposeTmpFile()
        tidyTempFiles()
    }

    private fun generateDefaultCover() {
        LogUtil.i(TAG, "generateDefaultCover().")
        val videoPath = encodeTask?.getOutputPath()
        // The cover file sits next to the video as "<videoPath>_cover". onFramePreview writes the
        // same name, so a cover saved from a preview frame is reused here.
        val coverPath = "${videoPath}_cover"
        if (File(coverPath).exists()) {
            view.upCover(coverPath)
            this.coverPath = coverPath
            LogUtil.i(TAG, "generateDefaultCover from cache.")
        } else if (videoPath == null || TextUtils.isNullOrEmpty(videoPath) || !File(videoPath).exists()) {

        } else {
            // Fall back to a frame grabbed from the video itself. Math.min(500, 999999) always
            // passes 500.
            val coverYuvFileName =
                VideoUtil.getFrameYuv(
                    videoPath,
                    Math.min(500, 999999)
                )
            LogUtil.i(TAG, "generateDefaultCover from Yuv.")
            if (coverYuvFileName != null) {
                view.upCover(coverYuvFileName)
                this.coverPath = coverYuvFileName
            }
        }
    }

    override fun onFramePreview(timestampMs: Long, bitmap: Bitmap) {
        encodeTask?.let {
            val coverPath = it.getOutputPath() + "_cover"
            val coverFile = File(coverPath)
            // Keep the first preview frame that was saved as the cover. Later frames are ignored
            // once the file exists.
            if (coverFile.exists()) {
                return
            }
            try {
                val bos = BufferedOutputStream(FileOutputStream(coverFile))
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
                bos.flush()
                bos.close()
                if (File(coverPath).exists()){
                    view.upCover(coverPath)
                    this.coverPath = coverPath
                    LogUtil.i(TAG, "onFrameBufferBack ok.")
                    return
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            LogUtil.d(TAG, "onFrameBufferBack(). save cover ok.")
        }
    }

    private fun parsePublishReportArgs(): PublishReportHelper? {
        val builder = PublishReportHelper.current()
        LogUtil.i(TAG, "parsePublishReportArgs() taskId:" + encodeTask?.getTaskId() + ", reportId:" + builder?.getId())
        if (builder != null) {
            encodeTask?.let {
                var photoCount = 0
                var videoCount = 0

                it.getEffectSettings().getMaterialInfoList().forEach { assetInfo ->
                    if (assetInfo.getType() == 1) {
                        videoCount++
                    } else {
                        photoCount++
                    }
                }
                builder.apply {

                    addParam(
                        "music_from_app",
                        ReportEvent.Publish.PublishButtonSuccessFail.PublishButtonSuccessFailMusicFromApp.covertByBgmType(
                            bgmType
                        )
                    )

                    addParam(
                        "share_ksong",
                        ReportEvent.Publish.PublishButtonSuccessFail.PublishButtonSuccessFailShareToKg.covertByIsSyncToKaraokeApp(
                            shareKsong
                        )
                    )

                    addParam("item_photo_count", photoCount.toString())
                    addParam("item_video_count", videoCount.toString())
                    addParam("item_count", (photoCount + videoCount).toString())
                    addParam("video_duration", encodeTask?.getDuration().toString())
                    // The first matching bit wins. Bit 16 gives "2", and bit 2 without bit 16
                    // gives "1". For example, mask 18 (16|2) gives "2", mask 2 gives "1" and mask
                    // 0 gives "0".
                    val secret = when {
                        (publishState.getUploadArgs().getUgcMask() or 16) == publishState.getUploadArgs().getUgcMask() -> {
                            "2"
                        }

                        (publishState.getUploadArgs().getUgcMask() or 2) == publishState.getUploadArgs().getUgcMask() -> {
                            "1"
                        }

                        else->{
                            "0"
                        }
                    }
                    addParam("secret", secret)
                    addParam("save_album", if (view.isSaveToAlbum()) "1" else "0")
                    addParam("title", publishState.getUploadArgs().getTitle())
                    addParam("change_cover", if (coverChanged) "1" else "0")
                    addParam("show_lyrics", if (it.getEffectSettings().isShowLyrics()) "1" else "0")
                    addParam("volum_parm", it.getEffectSettings().getVolume().toString())
                    val  file =  File(encodeTask?.getOutputPath())
                    val fileSize = if(file.exists()){file.length()}else{-1}
                    // Bytes to megabytes with two decimals. For example, 5242880 bytes gives
                    // "5.00". A missing file gives -1 bytes, which prints as "-0.00".
                    addParam("video_size", String.format("%.2f", fileSize.toFloat() / 1024/1024))
                    // "0" only when a tag exists with key 0. No tag at all reports "1".
                    addParam("show_hashtag", if (currentHotTag == null || currentHotTag?.getKey() != 0) {"1"}else{"0"})
                    val hashTagName = currentHotTag?.getName()
                    val hashTagId = currentHotTag?.getKey()
                    val hashTagType = currentHotTag?.getType()
                    addParam("hashtag_name", hashTagName)
                    addParam("hashtag_id", hashTagId?.toString())
                    addParam("hashtag_type", hashTagType)
                }
            }
        }
        return builder
    }

    override fun onComplete() {
        LogUtil.i(TAG, "Compose onLoadComplete()")

        isComposerFail.getAndSet(false)
        // Record composition success only on the first completion, not on later ones for an
        // already composed task.
        if (!isComposed) {
            LogUtil.i(TAG, "Compose onSuccess()... continue...")
            ReportManager.newReport("status_publish_composition")
                .putParam("is_success", "1")
                .endWithDuration("stay_time")
        }
        generateDefaultCover()


        view.upCoverChangeable()


        // Set after generateDefaultCover(), so the doPublish() below sees a cover path if one
        // could be made.
        isComposed = true
        if (needPublishAfterCompose) {
            LogUtil.i(TAG, "need publish after compose...")
            doPublish(false)
        }
    }

    override fun doCheckSyncKG(isCheck: Boolean) {
    }

    override fun onImpressionSyncToKaraokeApp() {
        reportShowSyncToKaraokeApp()
    }

    override fun getSourceFrom(): String {
        return sourceFrom
    }

    private fun fetchRecTopicData() {
        // Recommended topics are fetched only while needSyncKg is true. The callback sets it from
        // hasMore, so paging stops when the server reports no more.
        if (!needSyncKg) {
            return
        }

        RecTopicBusiness.fetchRecTopic(
            songKeyBytes, singerMid, mid, topicId.toLong(), assetItems, PublishRecTopicCallback()
        )
    }

    private fun reportShowSyncToKaraokeApp() {

        ReportManager.newReport("show_publish_sharetoksong").report()
    }

    /**
     * 清理添加水印时生成的临时文件
     */
    private fun tidyTempFiles() {
        ThreadUtil.postDelayed(Runnable {
            // File.createTempFile puts the watermark temp files in java.io.tmpdir with the
            // "watermark_" prefix, so those files are matched here.
            val tmpDir = System.getProperty("java.io.tmpdir") ?: return@Runnable
            File(tmpDir).listFiles(FileFilter { file -> file.name.startsWith("watermark_") })
                ?.forEach { it.delete() }
        }, 100)
    }

    /* ******************************************************************************************************

        观察者回调

     ******************************************************************************************************/

    override fun onPublishSuccess() {
        // Size in KB, used for the timing stat. It is 0 when there is no encode task.
        val fileSize = encodeTask?.let { File(encodeTask?.getOutputPath()).length() / 1024 }
        publishStat.report(costTime = 0L, fileSize = fileSize ?: 0L)
        DraftBoxAgent.onPublishSuccess()

        // Block until the watermark job has finished, so the success UI and finish() never run
        // while the album copy is still being written. Every watermark outcome (complete, error,
        // cancel, failed start) clears isWatermarking and calls notifyAll. An
        // interrupt stops the wait early.
        synchronized(watermarkLock) {
            while (isWatermarking) {
                // 等待水印添加完成
                try {
                    watermarkLock.wait()
                } catch (e: InterruptedException) {
                    LogUtil.w(TAG, "watermark task interrupted", e)
                    break
                }
            }
        }

        view.upPostSuccess()

        //保存Feed信息
        val uploadArgs = publishState.getUploadArgs()
        val feedItem = ShareFeedItem().apply {
            setCoverPath(this@PublishPresenterImpl.coverPath)
            setVideoPath(encodeTask?.getOutputPath())
            setShareId(publishState.getShareId())
            setUgcMask(uploadArgs.getUgcMask())
            setTitle(uploadArgs.getTitle())

            videoInfo = VideoInfo()
            videoInfo!!.apply {
                uWidth = uploadArgs.getVideoWidth()
                uHeight = uploadArgs.getVideoHeight()
                uBitRate = uploadArgs.getBitRate()
                lTime = uploadArgs.getDuration()
            }
            setTopicId(uploadArgs.getTopicId())
            val reportHelper = PublishReportHelper.current()
            // Missing report values fall back to this item's toString().
            val s = reportHelper?.getParam("music_name") ?: this.toString()
            this.setSongName(s)
            this.setSongMid(uploadArgs.getTrackInfo().sTrackMid)
            this.setSourceType(publishState.getKaraokeStruct()?.getSourceType() ?: 0)
            val singer = reportHelper?.getExtraParam("singer") ?: this.toString()
            setSingerName(singer)
            this.setFrom("publish")
        }
        prepareUploadArgs()
        parsePublishReportArgs()
            ?.addParam("has_watermark", hasWaterMark())
            ?.addParam("album_enter_from", sourceFrom)
            ?.addParam("mv_id", publishState.getShareId())
            ?.removeParam("error_code1")
            ?.removeParam("error_code2")
            ?.removeParam("error_msg")
            ?.report("status_publish_success")

        ReportManager.newReport("stay_time_publish_upload")
            .putParam("is_success", "1")
            .endWithDuration("stay_time")
        ReportManager.newReport("status_publish_upload")
            .putParam("is_success", "1")
            .endWithDuration("stay_time")
        // If bit 2 is set in the ugc mask, the feed item goes to openMy() instead of
        // publishFeed(). This is the same bit that gives secret "1" in the report.
        if((publishState.getUploadArgs().getUgcMask() or 2) == publishState.getUploadArgs().getUgcMask()){
            feedItem.openMy()
        }else{
            feedItem.publishFeed()
        }
        view.activity?.finish()
    }

    override fun onPublishError(code: Int, subCode: Int, msg: String?) {
        val fileSize = encodeTask?.let { File(encodeTask?.getOutputPath()).length() / 1024 }
        publishStat.report(
            if (subCode == -1) code else subCode,
            0L,
            fileSize ?: 0L,
            msg ?: ""
        )
        if (isNeedReportFail(subCode)) {
            prepareUploadArgs()

            parsePublishReportArgs()
                ?.addParam("has_watermark", hasWaterMark())
                ?.addParam("album_enter_from", sourceFrom)
                ?.addParam("error_code1", code.toString())
                ?.addParam("error_code2", subCode.toString())
                ?.addParam("error_msg", msg)
                ?.report("status_publish_failure")


            ReportManager.newReport("status_publish_upload")
                .putParam("is_success", "0")
                .putParam("error_code1", code.toString())
                .putParam("error_code2", subCode.toString())
                .putParam("error_msg", msg)
                .endWithDuration("stay_time")
            ReportManager.newReport("stay_time_publish_upload")
                .putParam("is_success", "0")
                .putParam("error_code1", code.toString())
                .putParam("error_code2", subCode.toString())
                .putParam("error_msg", msg)
                .endWithDuration("stay_time")
        }


        var msgLocal = msg
        // An empty message is replaced by text chosen from the current publish stage value.
        if (TextUtils.isNullOrEmpty(msg)) { //判断非null，也判断了非空。
            msgLocal = when (publishState.getValue()) {
                -10 -> {
                    "上传失败"
                }
                -30 -> {
                    "创建失败"
                }
                0 -> {
                    "合成失败"
                }
                -20, -21 -> {
                    "上传失败"
                }
                else -> {
                    "其他错误"
                }
            }
        }
        view.upPostFail(msgLocal)

        view.upPostBtnStateEnable(true)
        // Reset the stage value so that a retry starts again from the first stage.
        publishState.setValue(0)


    }

    private fun isNeedReportFail(subCode: Int): Boolean {
        val filterArray = arrayOf( //过滤以下错误码 不去上报
            -11113,
            -602
        )
        // Failures with sub code -11113 or -602 still show to the user and reach publishStat, but
        // skip the failure reports.
        return !filterArray.contains(subCode)
    }

    /**
     * Upload progress is ignored after dispose().
     */
    override fun onPublishProgress(progress: Int) {
        if (isCanceling.get()) {
            return
        }


        if (progress % 10 == 0) {
            LogUtil.i(TAG, "onPublishProcess :: $progress")
        }
        // Uploading comes after watermarking, so the dialog shows the average of the two stages.
        // For example, watermark 60 and upload 40 give 50.
        if (watermarkProgress >= 0) { // 先进行水印添加，再上传, 因此此处返回两个阶段的进度
            view.upPopupProgress(getPubStatus(), (watermarkProgress + progress) / 2)
        } else {
            view.upPopupProgress(getPubStatus(), progress)
        }
        publishProgress = progress

    }

    override fun onProgressUpdate(progress: Int) {
        view.upAsyncProgress(progress)
        // Compose progress is shown in the dialog only after the user has asked to publish. Before
        // that, only the inline progress is updated.
        if (needPublishAfterCompose) { // 已发布，更新对话框进度
            if (!this.isCanceling.get()) {
                view.upPopupProgress(0, progress)
            }
        }
    }

    override fun onError(code: Int, subCode: Int, msg: String) {
        LogUtil.e(TAG, "onComposeError() msg:$msg")
        // Only the first compose error per attempt reaches onPublishError and the report.
        // doCompose() and onComplete() clear the flag again.
        if (!isComposerFail.getAndSet(true)) {
            onPublishError(code, subCode, msg)
            ReportManager.newReport("status_publish_composition")
                .putParam("is_success", "0")
                .putParam("error_code1", code.toString())
                .putParam("error_code2", subCode.toString())
                .putParam("error_msg", msg)
                .endWithDuration("stay_time")
        }
    }

    /**
     * 推荐话题拉取结果，更新分页信息和推荐话题列表
     */
    private inner class PublishRecTopicCallback : IBusinessCallback<RecTopicResult> {
        override fun onSuccess(result: RecTopicResult) {
            // The pass-back bytes are sent with the next fetch to continue paging.
            songKeyBytes = result.passBack
            needSyncKg = result.hasMore
            // New topics are appended to the list the presenter already holds.
            recHashTagList.addAll(result.topicItems)
            if (recTopicPresenter == null) {
                recTopicPresenter = RecTopicPresenter(view.getRecTopicViewBinding(), recHashTagList, this@PublishPresenterImpl, topicFollowInfo)
            }
            recTopicPresenter?.start()
        }

        override fun onError(errCode: Int, errMsg: String?) {
            LogUtil.w(TAG, "fetchRecTopicData error: $errCode, $errMsg")
        }
    }

    companion object {

        const val TAG = "PublishPresenterImpl"
    }
}
