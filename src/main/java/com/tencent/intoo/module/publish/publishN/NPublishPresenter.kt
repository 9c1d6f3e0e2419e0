package com.tencent.intoo.module.publish.publishN

import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import com.tencent.component.base.intoownsconfig.IntooWnsConfigManager
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.component.karaoke.KaraokeMakeStruct
import com.tencent.intoo.component.utils.FileUtil
import com.tencent.intoo.component.utils.jce.ParcelableJceStruct
import com.tencent.intoo.component.wrap.report.ReportEvent
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.component.wrap.sdk.MMKVManager
import com.tencent.intoo.component.base.loaction.CoordinateData
import com.tencent.intoo.component.base.loaction.LocationProvider
import com.tencent.intoo.component.tab.EmojiTextUtil
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.utils.download.ugc.ReelCacheManager
import com.tencent.intoo.component.utils.download.ugc.ReelFileInfo
import com.tencent.intoo.module.combination.share.feed.ShareFeedItem
import com.tencent.intoo.module.publish.hottag.IRecTopicContract
import com.tencent.intoo.module.publish.hottag.PublishTopicItem
import com.tencent.intoo.module.publish.hottag.RecTopicPresenter
import com.tencent.intoo.module.publish.hottag.business.TopicFetcher
import com.tencent.intoo.module.publish.publish.IPublishContract
import com.tencent.intoo.module.publish.publish.PublishViewBinding
import com.tencent.intoo.module.publish.publish.report.PublishReportHelper
import com.tencent.intoo.module.publish.publish.business.PostUploadArgs
import com.tencent.intoo.module.publish.publishN.contract.INPublishListener
import com.tencent.intoo.module.publish.publishN.data.DataCenter
import com.tencent.intoo.module.publish.publishN.data.PublishData
import com.tencent.intoo.module.publish.publishN.observer.UgcBasePublish
import com.tencent.intoo.module.publish.publishN.observer.UgcPhotosPublish
import com.tencent.intoo.module.publish.publishN.observer.UgcVideoPublish
import com.tencent.intoo.publish.BitmapCropInfo
import com.tencent.intoo.publish.BitmapCropTask
import com.tencent.intoo.story.kit.ComposeCenter
import com.tencent.karaoke.common.media.util.VideoUtil
import com.tencent.karaoke.ui.toast.ToastUtil
import com.tencent.portal.PortalRouter
import com.tencent.portal.Response
import rx.functions.Action1

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileFilter
import java.io.FileOutputStream
import java.io.FilenameFilter
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Arrays

import solbedex.CategoryInfo
import soldafen.HashtagAssyItem
import talvivan.KgPassThroughBgmInfo
import norlarex.VideoInfo
import ralbetra.HashtagInfo
import ralbetra.LocationInfo
import ralbetra.TrackInfo

class NPublishPresenter(private val mViewBinding: PublishViewBinding) : IPublishContract.IPresenter {

    private var mHasMoreTopicData = true
    private var mPublishData: PublishData = PublishData()
    private var mUploadArgs: PostUploadArgs = PostUploadArgs.Builder().build()
    private var mCurPrivilegeMask: Int = 0
    private var mChangeCover: Boolean = false
    private var mNPublishManager: NPublishTaskCenter = NPublishTaskCenter.get()
    private var mPublishTaskId: String = ""
    private var mCurPublishType = ""

    private var mPublishTaskUgc: UgcBasePublish? = null

    private var mTopicItemList: MutableList<PublishTopicItem> = mutableListOf()

    init {
        mViewBinding.setPresenter(this)
    }

    private var mPublishReport: PublishReportHelper? = PublishReportHelper.get()

    private var mPublishListener: INPublishListener = NPublishListener(this)

    private var mHasClickPublish = false

    private var mRecTopicPresenter: IRecTopicContract.IPresenter? = null

    private var mRecTopicPassBack: ByteArray? = null

    private var publishService: Intent? = null

    private var mBitmapCropTask: BitmapCropTask? = null

    private val isPublishVideo: Boolean
        get() = mPublishData.publishType == 1

    private val isPublishPhotos: Boolean
        get() = mPublishData.publishType == 2

    private var mPublishIsRetry = false

    override fun doCheckSyncKG(isCheck: Boolean) {
        // The toast is shown only for private video posts when the sync box is checked.
        if (isCheck && isSecretPublish && isPublishVideo) {
            LogUtil.i(TAG, "alert user secret publish bug will sync to kg")
            ToastUtil.show("你的作品会私密同步到全民K歌")
        }
    }

    private fun isNeedExitPublish(code: Int, subCode: Int): Boolean {
        // These error and sub-error codes make the publish flow exit instead of allowing a retry.
        return code in listOf(-21001, -21003, -21004, -21005, -22002)
                || subCode in listOf(533, 1950)
    }

    private fun reportClickPublish() {
        parsePublishReportArgs()?.put("has_watermark", hasWaterMark())
                ?.put("ugc_type", mCurPublishType)
                ?.put("album_enter_from", mPublishData.sourceFrom)
                ?.submit("click_publish_button")

    }

    private fun reportPublishSuccess() {
        parsePublishReportArgs()
                ?.put("ugc_type", mCurPublishType)
                ?.put("has_watermark", hasWaterMark())
                ?.put("album_enter_from", mPublishData.sourceFrom)
                ?.put("mv_id", DataCenter.get().getMvId(mPublishTaskId))
                ?.setKey("error_code1")
                ?.setKey("error_code2")
                ?.setKey("error_msg")
                ?.submit("status_publish_success")

    }

    private fun reportPublishFail(code: Int, subCode: Int, errMsg: String?) {
        parsePublishReportArgs()
                ?.put("ugc_type", mCurPublishType)
                ?.put("has_watermark", hasWaterMark())
                ?.put("album_enter_from", mPublishData.sourceFrom)
                ?.put("error_code1", "$code")
                ?.put("error_code2", "$subCode")
                ?.put("error_msg", errMsg)
                ?.submit("status_publish_failure")
    }

    private fun reportPublishStayTimeStart() {
        ReportManager
                .newEvent("stay_time_publish_upload")
                .addParam("ugc_type", mCurPublishType)
                .addParam("album_enter_from", mPublishData.sourceFrom)
                .addParam("is_retry", if(mPublishIsRetry) "1" else "0")
                .begin()
    }

    private fun reportPublishStayTimeSuccess() {
        ReportManager
                .newEvent("stay_time_publish_upload")
                .addParam("is_success", "1")
                .endWithTime("stay_time")
    }

    private fun reportPublishStayTimeFail(code: Int, subCode: Int, errMsg: String?) {
        ReportManager
                .newEvent("stay_time_publish_upload")
                .addParam("is_success", "0")
                .addParam("error_code1", "$code")
                .addParam("error_code2", "$subCode")
                .addParam("error_msg", errMsg)
                .endWithTime("stay_time")
    }


    private fun reportComposeStart() {
        ReportManager
                .newEvent("status_publish_composition")
                .addParam("album_enter_from", mPublishData.sourceFrom)
                .addParam("ugc_type", mCurPublishType)
                .begin()
    }

    private fun reportComposeSuccess() {
        ReportManager
                .newEvent("status_publish_composition")
                .addParam("is_success", "1")
                .endWithTime("stay_time")
    }

    private fun reportComposeFail(code: Int, subCode: Int, errMsg: String?) {
        ReportManager
                .newEvent("status_publish_composition")
                .addParam("is_success", "0")
                .addParam("error_code1", "$code")
                .addParam("error_code2", "$subCode")
                .addParam("error_msg", errMsg)
                .endWithTime("stay_time")
    }


    private fun reportStatusUploadBegin() {
        ReportManager
                .newEvent("status_publish_upload")
                .addParam("ugc_type", mCurPublishType)
                .addParam("is_retry", if(mPublishIsRetry) "1" else "0")
                .addParam("album_enter_from", mPublishData.sourceFrom)
                .begin()
    }

    private fun reportStatusUploadSuccess() {
        ReportManager
                .newEvent("status_publish_upload")
                .addParam("is_success", "1")
                .endWithTime("stay_time")
    }

    private fun reportStatusUploadFail(code: Int, subCode: Int, errMsg: String?) {
        ReportManager
                .newEvent("status_publish_upload")
                .addParam("is_success", "0")
                .addParam("error_code1", "$code")
                .addParam("error_code2", "$subCode")
                .addParam("error_msg", errMsg)
                .endWithTime("stay_time")
    }

    /**
     * The order of these steps matters. Publish data must be parsed first, since topics, materials
     * and permission all read it. Materials and the privilege mask must be set before
     * genUploadArgs copies them. The task must exist before refreshUploadArgs stores the data
     * under its id.
     */
    override fun start() {
        log("start :::: ")
        startPublishService()

        val startTime = System.currentTimeMillis()
        val activity = mViewBinding.activity ?: return
        val intent = activity.intent
        if (null == intent) {
            ToastUtil.show("数据异常，请重新选择素材后重试")
            return
        }
        genPublishData(intent)
        log("## cost: genPublishData ${statisticTime(startTime)}")
        updateRecTopicDataLocal()

        log("## cost: updateRecTopicDataLocal ${statisticTime(startTime)}")
        covertAssetToMaterial()
        log("## cost: covertAssetToMaterial ${statisticTime(startTime)}")

        // This applies the current mask to the view and the sync-to-KG switch before the upload
        // args are built.
        doChangePermission("$mCurPrivilegeMask")

        genUploadArgs(intent)
        log("## cost: genUploadArgs ${statisticTime(startTime)}")
        addPublishTask()
        log("## cost: addPublishTask ${statisticTime(startTime)}")
        refreshUploadArgs()

        ReportManager
                .newEvent("show_publish_page")
                .putParam("album_enter_from", mPublishData.sourceFrom)
                .report()

        log("## cost: start ${statisticTime(startTime)}")
    }

    /**
     * Registers the task with the task centre and keeps the returned id. Every later DataCenter
     * lookup and the removal in dispose depend on that id.
     */
    private fun addPublishTask() {
        log("addPublishTask ::: start")
        mPublishTaskId = mNPublishManager.addPublishTask(mPublishData, mUploadArgs)
        mPublishTaskUgc = mNPublishManager.getTaskWithId(mPublishTaskId)
        log("###########################################################")
        log("# $mPublishTaskId")
        log("# $mPublishData")
        log("# $mUploadArgs")
        log("# $mPublishTaskUgc")
        log("###########################################################")
        mPublishTaskUgc?.addPublishListener(mPublishListener)
        if (mPublishTaskUgc is UgcVideoPublish) {
            log("will do video compose")
        }
        if (mPublishTaskUgc is UgcPhotosPublish) {
            log("will do long photo compose")
        }
        // Auto publish is turned off, so uploading waits until doPublish calls startPublish.
        mPublishTaskUgc?.disableAutoPublish()
        mPublishTaskUgc?.doCompose()
    }

    override fun doClickPublicReport() {
        refreshUploadArgs()
        reportClickPublish()
        reportStatusUploadBegin()
    }

    /**
     * Disables the post button and shows a progress popup, then starts the task that was created
     * in start.
     */
    override fun doPublish(isRetry: Boolean) {
        this.mPublishIsRetry = isRetry

        log("is retry publish $isRetry")
        mHasClickPublish = true

        mViewBinding.upPostBtnStateEnable(false)

        val progressStatus: Int
        // With no task, job, result or error code, the chain falls back to 10006, so it lands in
        // the second branch below.
        val err = mPublishTaskUgc
                ?.currentPublishJob()
                ?.getResult()
                ?.getErrorCode() ?: 10006
        // Status 0 is used for code 10001 and for any code not listed. Codes 10002 to 10006 give 1
        // when saving to the album and 2 otherwise.
        progressStatus = when (err) {
            10001 -> 0
            in arrayOf(10002, 10004, 10003, 10006, 10005) -> if (mPublishData.isSaveAlbum) 1 else 2
            else -> 0
        }

        mViewBinding.upPopupProgress(progressStatus, 0)
        mPublishTaskUgc?.startPublish()
    }

    override fun doOpenChangeCover() {
        if (isPublishPhotos) {
            goPhotoCover()
        } else {
            goVideoCover()
        }
    }

    private fun goVideoCover() {
        // Cover changes need at least 1000 ms of video. For example, a 999 ms clip is rejected.
        if (mPublishData.videoDuration < 1000L) {
            ToastUtil.show("视频长度小于1秒，暂不支持封面修改")
            return
        }
        PortalRouter.from(mViewBinding.activity)
                .url("intoo://intoo.com/change_cover")
                .putString("videoUri", mPublishData.videoPath)
                .putInt("videoWidth", mUploadArgs.width)
                .putInt("videoHeight", mUploadArgs.height)
                .putInt("videoDuration", mPublishData.videoDuration.toInt())
                .forResult()
                .launch()
                .subscribe(object : Action1<Response> {
                    override fun call(response: Response) {
                        handleChangeCoverResponse(response)
                    }
                })
    }

    private fun goPhotoCover() {
        PortalRouter.from(mViewBinding.activity)
                .url("intoo://intoo.com/p_cover")
                .putSerializable("arrayList", mPublishData.photos)
                .putString("coverPath", mPublishData.coverPath)
                .forResult()
                .launch()
                .subscribe(object : Action1<Response> {
                    override fun call(response: Response) {
                        handleChangeCoverResponse(response)
                        // The cover page may reorder or edit photos in the DataCenter, so the
                        // local list is refreshed from there afterwards.
                        val publishData = DataCenter.get().getPublishDataByTaskId(mPublishTaskId) ?: return
                        publishData.getData()?.photos?.let {
                            mPublishData.photos = it
                        }
                    }
                })
    }

    private fun handleChangeCoverResponse(response: Response) {
        log("doOpenChangeCover -> response : ${response.status}")
        // Any status other than 200 leaves the cover as it is.
        if (response.status != 200) {
            log("doOpenChangeCover -> response error ")
            return
        }
        val result: Intent? = response.data

        result?.let {
            val coverPath = it.getStringExtra("Cover.Path")
            doChangeCoverBack(coverPath)
        }
    }

    override fun doChangeCoverBack(coverPath: String?) {
        // An empty path is ignored. A path is accepted only when it points to a readable regular
        // file.
        if (EmojiTextUtil.isNullOrEmpty(coverPath)) {
            return
        }
        val file = File(coverPath)
        if (file.exists() && file.canRead() && file.isFile) {
            mChangeCover = true
            mViewBinding.upCover(coverPath!!)
            DataCenter.get().updateCoverPath(mPublishTaskId, coverPath)
            log("will update cover to $coverPath ")
        }

    }

    /**
     * The listener is detached before the task is removed, so no callbacks reach a presenter that
     * is being torn down.
     */
    override fun dispose() {
        log("dispose call ")
        mPublishTaskUgc?.disposePublish()
        mPublishTaskUgc?.removeListener(mPublishListener)
        mNPublishManager.removePublishTask(mPublishTaskId)
        DataCenter.get().removeTask(mPublishTaskId)

        // Both cleanups run on background threads after the task has been removed.
        tidyTempFiles()
        tidyHistoricComposeTmpFile()
        stopPublishService()
    }

    override fun doOpenChangeHotTag() {
        PortalRouter.from(mViewBinding.activity)
                .url("intoo://intoo.com/hot_tag")
                .putParcelableArray("topic_list", mTopicItemList.toTypedArray())
                .forResult()
                .launch()
                .subscribe(object : Action1<Response> {
                    override fun call(response: Response) {
                        log("doOpenChangeHotTag status:" + response.status)
                        if (response.status == 200) {
                            val data: Intent? = response.data
                            data?.let {
                                val topicList = it.getParcelableArrayListExtra<PublishTopicItem>("topic_list")
                                log("## receive hotTag data :::  ${Arrays.toString(topicList?.toArray())}")
                                // An empty or missing result clears the selection and hides the
                                // list. Otherwise the returned list replaces the local one.
                                if (topicList.isNullOrEmpty()) {
                                    mTopicItemList.clear()
                                    mViewBinding.recTopicView.setListViewVisible(false)
                                } else {
                                    mTopicItemList = topicList
                                    mViewBinding.recTopicView.setListViewVisible(true)
                                }
                                mRecTopicPresenter?.updateTopicList(mTopicItemList as? ArrayList<PublishTopicItem>)
                            }

                        }
                    }

                })
    }

    override fun doChangeHotTag(item: PublishTopicItem?) {
        item ?: return
        log("doChangeHotTag $item")
        // Calling this again with the same item toggles it off, so the item's isSelected flag
        // mirrors whether it is in the list.
        if (mTopicItemList.contains(item)) {
            item.isSelected = false
            mTopicItemList.remove(item)
        } else {
            mTopicItemList.add(item)
            item.isSelected = true
        }
        mRecTopicPresenter?.doUpdateTopic(item)
    }

    override fun doOpenChangePermission() {
        PortalRouter.from(mViewBinding.activity)
                .url("intoo://intoo.com/share_privilege")
                .putString("privilege", "${mPublishData.privilegeMask}")
                .forResult()
                .launch()
                .subscribe(object : Action1<Response> {
                    override fun call(response: Response) {
                        log("doOpenChangePermission status:" + response.status)
                        if (response.status == 200) {
                            val result: Intent? = response.data
                            result?.let {
                                val privilege = it.getStringExtra("resultPrivilege")
                                doChangePermission(privilege)
                            }

                        }
                    }
                })

    }

    override fun doChangePermission(privilege: String?) {
        log("doChangePermission() called privilege:" + privilege)
        // A null privilege is treated as "0". A non-numeric string makes parseInt throw.
        mPublishData.privilege = Integer.parseInt(privilege ?: "0")
        mCurPrivilegeMask = mPublishData.privilegeMask
        mViewBinding.notifyPermission(privilege)
        setupSyncToKg()
    }

    override fun onImpressionSyncToKaraokeApp() {
        ReportManager.newEvent("show_publish_sharetoksong")
                .report()
    }

    override fun getSourceFrom(): String {
        return mPublishData.sourceFrom
    }

    private fun genPublishData(intent: Intent) {
        mPublishData.publishType = intent.getIntExtra("publish_type", 1)
        mPublishData.photos = intent.getStringArrayListExtra("photos")
        mPublishData.musicStart = intent.getLongExtra("music_start", 0)
        // The source is read from an extra whose key looks like a route URL; the key has to match
        // what the caller puts.
        mPublishData.sourceFrom = intent.getStringExtra("intoo://intoo.com/publish.source_from")
        mPublishData.taskId = intent.getStringExtra("TaskId")
        mPublishData.mid = intent.getStringExtra("mId")
        mPublishData.effectId = intent.getStringExtra("effectId")
        mPublishData.singerMid = intent.getStringExtra("singerMid")
        mPublishData.kgMid = intent.getStringExtra("kgMid") ?: ""
        mPublishData.bgmType = intent.getIntExtra("bgmType", 0)
        val karaokeStruct = intent.getParcelableExtra<KaraokeMakeStruct>("karaoke_struct")
        genKaraKeStruck(karaokeStruct)
        val parcelableExtra: ParcelableJceStruct? = intent.getParcelableExtra("intoo://intoo.com/publish.topic_item")
        val topicItem = parcelableExtra?.getJceStruct()
        mPublishData.topicItem = topicItem as? HashtagAssyItem
        mPublishData.categoryInfoList = intent.getParcelableArrayListExtra<Parcelable>("category_info_list") as? ArrayList<CategoryInfo>

        if (isPublishPhotos) {
            // The photo sizes are summed on a background thread, so photoSize can still be unset
            // right after start. For example, files of 1000 and 2500 bytes give 3500.
            ThreadUtil.runOnBackground(Runnable {
                mPublishData.photoSize = mPublishData.photos?.let { it.map { File(it).length() }.fold(0L) { acc, l -> acc + l } }
                        ?: 0L
            })
        }
        mCurPublishType = currentUgcType()
    }

    private fun setupSyncToKg() {
        val isSecretPublish = isSecretPublish
        val toKgOpen = IntooWnsConfigManager.getInstance()
                .getConfig(SWITCH_MAIN, SWITCH_SYNC_TO_KG, "0") != "0"
        // The sync-to-KG entry is visible only for public video posts, and only while the remote
        // switch holds a value other than "0".
        if (isPublishVideo && !isSecretPublish && toKgOpen) {
            mViewBinding.setSyncToKgVisible(true)
        } else {
            mViewBinding.setSyncToKgVisible(false)
        }
    }

    private val isSecretPublish: Boolean
        get() = (mCurPrivilegeMask and 0b10) == 0b10

    private fun genKaraKeStruck(karaokeMakeStruct: KaraokeMakeStruct?) {
        log("karaokeMakeStruct -> $karaokeMakeStruct")
        karaokeMakeStruct?.let {
            mPublishData.karaokeBgmInfo = KgPassThroughBgmInfo().apply {
                strKgUid = it.kgUid
                emBgmType = it.bgmType
                strKgUgcId = it.kgUgcId
                strKsongMid = it.ksongMid
            }
        } ?: run {
            // With no karaoke struct in the intent, the bgm info is built from track data only
            // when bgmType is 2.
            if (mPublishData.bgmType == 2) {
                mPublishData.karaokeBgmInfo = KgPassThroughBgmInfo().apply {
                    strKgUgcId = mPublishData.trackMid
                    strKsongMid = mPublishData.ksongMid
                    emBgmType = mPublishData.bgmType
                    // The KG uid is the part of trackMid before the first underscore. For example,
                    // "123_abc" gives "123"; a trackMid without an underscore gives "".
                    strKgUid = if (mPublishData.trackMid.contains("_")) {
                        mPublishData.trackMid.split("_")[0]
                    } else {
                        ""
                    }
                }
            }
        }
        mPublishData.karaokeStruct?.let {
            log("mKaraokeStruct -> ${it.emBgmType} ${it.strKsongMid} ${it.strKgUgcId} ${it.strKgUid}")
        }
    }

    /**
     * For video posts, duration, path, cover path, size and mid come from the compose task found
     * by taskId. The cover path is the output path plus "_cover". Without a compose task the
     * duration stays 0.
     */
    private fun genUploadArgs(intent: Intent) {
        val coordinate: CoordinateData = LocationProvider.getLastLocation()
        val builder: PostUploadArgs.Builder = PostUploadArgs.Builder()
                .setTime(System.currentTimeMillis())
                .setLocation(LocationInfo(coordinate.latitude, coordinate.longitude))
                .setUid(mViewBinding.uid)
                .setFileIds(intent.getStringArrayListExtra("file_ids"))
                .apply {
                    var videoMakeTime = 0L
                    if (mPublishData.publishType == 1) {
                        val compose = ComposeCenter.getCompose(mPublishData.taskId)
                        if (null != compose) {
                            videoMakeTime = compose.duration()
                            mPublishData.videoDuration = videoMakeTime
                            mPublishData.videoPath = compose.outputPath()
                            mPublishData.coverPath = compose.outputPath() + "_cover"
                            compose.settings()?.let {
                                setWidth(it.width)
                                setHeight(it.height)
                                // The mid string must be numeric, because toLong throws otherwise.
                                setMid(mPublishData.mid.toLong())
                            }
                        }
                    }
                    setDuration(videoMakeTime)
                    setMaterials(mPublishData.materials)
                    setMask(mPublishData.privilegeMask.toLong())
                    setHashtagInfo(genHashTagInfo())
                    setTrackInfo(TrackInfo().apply {
                        this.sTrackMid = mPublishData.trackMid
                        this.iStart = mPublishData.musicStart
                    })
                }

        mUploadArgs = builder.build()
    }

    private fun genHashTagInfo(): HashtagInfo {
        return HashtagInfo().apply {
            // Only ids of the currently selected topics go into the upload, in selection order.
            vctHashtagIds = ArrayList(mTopicItemList.map { it.id })
        }
    }


    /**
     * Fills the shared report helper with compose, photo, privacy and topic fields. Returns null
     * when no helper exists.
     */
    private fun parsePublishReportArgs(): PublishReportHelper? {
        val builder = PublishReportHelper.get()
        val taskId = mPublishData.taskId
        log("parsePublishReportArgs taskId:$taskId, reportId:${builder?.id}")
        builder?.let {
            val compose = ComposeCenter.getCompose(taskId)
            if (compose != null) {
                var photoSize = 0;
                var videoSize = 0;
                compose.settings().materials().forEach {
                    // A material of type 1 is counted as a video; every other type counts as a
                    // photo.
                    if (it.type == 1) {
                        videoSize++
                    } else {
                        photoSize++
                    }

                }
                it.put("item_photo_count", "$photoSize")
                it.put("item_video_count", "$videoSize")
                it.put("item_count", "${videoSize + photoSize}")
                it.put("video_duration", "${compose.duration()}")
                it.put("show_lyrics", if (compose.settings().showLyrics()) "1" else "0")
                it.put("volum_parm", "${compose.settings().volume()}")
                val filePath = compose.outputPath()
                val file = File(filePath)
                // A missing output file is reported as -1 bytes, which formats as "-0.00". For
                // example, 5242880 bytes gives "5.00".
                val videoSizeInBytes = if (file.exists()) file.length() else -1L
                val formatSize = String.format("%.2f", videoSizeInBytes / 1024f / 1024f)
                it.put("video_size", formatSize)
            }
            if (isPublishPhotos) {
                val photos: List<String>? = mPublishData.photos
                // For photo posts this overrides the compose photo count with the size of the
                // photo list.
                it.put("item_photo_count", "${photos?.size}")
                val formatSize = String.format("%.2f MB", mPublishData.totalPhotoSize / 1024f / 1024f)
                it.put("total_photo_size", formatSize)
            }

            it.put("music_from_app", ReportEvent.Publish.PublishButtonSuccessFail.PublishButtonSuccessFailMusicFromApp.covertByBgmType(mPublishData.bgmType))
            it.put("share_ksong", ReportEvent.Publish.PublishButtonSuccessFail.PublishButtonSuccessFailShareToKg.covertByIsSyncToKaraokeApp(mPublishData.isShareKsong))
            // The secret flag checks bit 16 before bit 2, so a mask with both set reports "2". For
            // example, mask 18 gives "2", mask 2 gives "1" and mask 0 gives "0".
            it.put("secret", "${if ((mUploadArgs.mask or 16L) == mUploadArgs.mask) "2" else if ((mUploadArgs.mask or 2L) == mUploadArgs.mask) "1" else "0"}")
            it.put("save_album", if (mPublishData.isSaveAlbum) "1" else "0")
            it.put("title", mUploadArgs.title)
            it.put("change_cover", if (mChangeCover) "1" else "0")


            val hasTopic = mTopicItemList.isNotEmpty()
            it.put("show_hashtag", if (hasTopic) "1" else "0")
            if (hasTopic) {
                // The names are joined with commas. For example, topics "a" and "b" give "a,b".
                val hashtag = mTopicItemList.map { it.name }.reduce { acc, s -> "$acc,$s" } ?: ""
                val hashtagId = mTopicItemList.map { "${it.id}" }.reduce { acc, s -> "$acc,$s" }
                val hashtagType = mTopicItemList.map { it.getTypeName() }.reduce { acc, s -> "$acc,$s" }
                it.put("hashtag_name", hashtag)
                it.put("hashtag_id", hashtagId)
                it.put("hashtag_type", hashtagType)
            }
        }
        return builder
    }

    private fun refreshUploadArgs() {
        mUploadArgs.setUid(mViewBinding.uid)
        // Photo uploads always carry bit 128 on top of the privilege mask. For example, mask 2
        // becomes 130, while video uploads send the privilege mask unchanged.
        mUploadArgs.setMask(if (isPublishPhotos) mPublishData.privilegeMask.toLong() or 128L else mPublishData.privilegeMask.toLong())
        mUploadArgs.setHashtagInfo(genHashTagInfo())
        mUploadArgs.setTitle(mViewBinding.getPublishContent())
        mPublishData.isSecret = mViewBinding.secret
        mPublishData.isSaveLocal = mViewBinding.isSaveLocal

        DataCenter.get().saveUploadArgs(mPublishTaskId, mUploadArgs)
        DataCenter.get().savePublishData(mPublishTaskId, mPublishData)
    }

    /**
     * A topic carried in from hashtag creation is preselected with type 1. The recommended-topic
     * presenter is created only in that case, and remote fetching always follows.
     */
    private fun updateRecTopicDataLocal() {
        log("updateRecTopicDataLocal")
        val hashtagItem = mPublishData.hashtagItem
        if (hashtagItem != null) {
            mTopicItemList.add(PublishTopicItem().apply {
                isSelected = true
                id = hashtagItem.stHashtagItem?.uHashtagId ?: 0L
                name = hashtagItem.stHashtagItem?.strHashtagName ?: ""
                type = 1
                source = "hashtag_create"
            })
            mRecTopicPresenter = RecTopicPresenter(mViewBinding.recTopicView,
                    null, this, mPublishData.hashtagItem)
            mRecTopicPresenter?.start()
        }
        updateRecTopicDataRemote()
    }

    private fun updateRecTopicDataRemote() {
        // Once the server reports no more topics, no further fetches are made.
        if (!mHasMoreTopicData) {
            return
        }
        TopicFetcher.fetch(
                mRecTopicPassBack,
                mPublishData.recTopicPath,
                mPublishData.trackMid,
                mPublishData.mid.toLong(),
                mPublishData.assetItems,
                RecTopicCallback(this)
        )
    }

    private fun covertAssetToMaterial() {
        log("covertAssetToMaterial :::")
        // The materials list is created once and appended to, so calling this again adds duplicate
        // entries.
        if (mPublishData.materials == null) {
            mPublishData.materials = ArrayList()
        }

        mPublishData.assetItems?.forEach {
            val materialInfo = ralbetra.MaterialInfo()
            materialInfo.vctCategories = ArrayList()
            it.vctCategoryInfo?.forEach {
                materialInfo.vctCategories?.add(ralbetra.CategoryInfo(it.id.toLong(), it.prob))
            }
            // Assets without any categories do not produce a material.
            if ((materialInfo.vctCategories?.size ?: 0) > 0) {
                mPublishData.materials?.add(materialInfo)
            }
        }
    }

    private fun genCoverFromEncode(bitmap: Bitmap) {
        log("gen cover from encode task start")
        val startTime = System.currentTimeMillis()
        val cachePath = mPublishData.coverPath
        val file = File(cachePath)
        // An existing file at the cover path is kept as is, and the view is not updated from the
        // bitmap.
        if (file.exists()) {
            return
        }

        try {

            val bos = BufferedOutputStream(FileOutputStream(file))
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
            bos.flush()
            bos.close()

            if (file.exists()) {
                mViewBinding.upCover(cachePath)
                mPublishData.coverPath = cachePath
                log("gen cover from encode task end success cost [${statisticTime(startTime)}ms] ")
            }
        } catch (e: Exception) {
            log("gen cover from encode task end exception cost [${statisticTime(startTime)}ms] ${e.message}")
        }

    }

    private fun genCoverFromVideo() {
        ReportManager.newEvent("type_publish_cover").begin()

        log("gen default cover start ")
        val startTime = System.currentTimeMillis()
        val cachePath = mPublishData.coverPath
        val formerCache = File(cachePath)
        // A cached cover is reused and reported as "encode" without decoding a frame.
        if (formerCache.exists()) {
            mViewBinding.upCover(cachePath)
            log("gen default cover form cache ")

            ReportManager.newEvent("type_publish_cover")
                    .addParam("TYPE", "encode")
                    .endWithTime("stay_time")
            return
        }

        val videoPath = mPublishData.videoPath
        if (!EmojiTextUtil.isNullOrEmpty(videoPath)) {
            val file = File(videoPath)
            if (file.exists()) {
                // The frame is taken at 500 ms, or at the end for shorter clips. For example, a
                // 300 ms video uses 300 ms.
                val mediaMetadata = VideoUtil.getFrameYuv(videoPath, Math.min(500, mPublishData.videoDuration.toInt()))
                if (null != mediaMetadata) {
                    mPublishData.coverPath = mediaMetadata
                    mViewBinding.upCover(mPublishData.coverPath)

                    ReportManager.newEvent("type_publish_cover")
                            .addParam("TYPE", "video")
                            .endWithTime("stay_time")

                }
            }
        }
        log("gen default cover end cost [${statisticTime(startTime)}ms]")

    }

    /**
     * This applies only to photo posts with at least one photo. Cropping starts only when the task
     * has a filter entry.
     */
    private fun genCoverWithSyncTask() {
        if (isPublishVideo) {
            return
        }
        log("genCoverWithSyncTask start ")
        val photos = mPublishData.photos
        if (photos.isNullOrEmpty()) {
            return
        }
        log("genCoverWithSyncTask prepare check pass")
        val context = mViewBinding.activity?.baseContext
        if (context != null) {
            val publishData = DataCenter.get().getPublishDataByTaskId(mPublishTaskId)
            val filterEntry = publishData?.getFilterEntry()
            val firstFileName = mPublishData.photos?.get(0)
            mBitmapCropTask = BitmapCropTask(context, "single-cover-crop")
            log("genCoverWithSyncTask init $filterEntry $firstFileName $mBitmapCropTask")
            if (filterEntry != null) {
                // The crop result is delivered through CoverCropHandler with message 10004.
                mBitmapCropTask?.initConfig(filterEntry, mPublishTaskId, CoverCropHandler(this))
                mBitmapCropTask?.addCropTask(firstFileName)
                mBitmapCropTask?.startTask()
            }
        }
        log("genCoverWithSyncTask end ")

    }

    /**
     * The first photo path becomes the cover. For photo posts, the cover is the same file as the
     * first photo.
     */
    private fun genCoverWithFirst() {
        val firstCoverFile = mPublishData.photos?.get(0)
        if (EmojiTextUtil.isNullOrEmpty(firstCoverFile)) {
            return
        }
        log("genCoverWithFirst -> $firstCoverFile")
        mPublishData.coverPath = "$firstCoverFile"
        mViewBinding.upCover(mPublishData.coverPath)
    }

    private fun statisticTime(start: Long): Long {
        return System.currentTimeMillis() - start
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        log("onActivityResult: req:$requestCode, rst:$resultCode, dt:$data")

    }

    private fun log(msg: String) {
        LogUtil.i(TAG, "[${Thread.currentThread().name}] -> $msg")
    }

    /**
     * The service is started only while an activity is attached. stopPublishService uses the same
     * intent.
     */
    private fun startPublishService() {
        mViewBinding.activity?.let {
            publishService = Intent(it, PublishService::class.java)
            it.startService(publishService)
        }
    }

    private fun stopPublishService() {
        publishService?.let {
            mViewBinding.activity?.stopService(it)
        }

    }

    private fun genShareItemAndJump() {
        val item = ShareFeedItem()
        item.coverPath = mPublishData.coverPath
        item.cachePath = mPublishData.videoPath
        item.shareId = DataCenter.get().getMvId(mPublishTaskId)
        // The share item gets the same bit-128 adjustment that refreshUploadArgs applies to photo
        // uploads.
        item.ugcMask = if (isPublishPhotos) mUploadArgs.mask or 128L else mUploadArgs.mask
        item.ugcName = mUploadArgs.title
        item.videoInfo = VideoInfo().apply {
            uWidth = mUploadArgs.width.toLong()
            uHeight = mUploadArgs.height.toLong()
            uBitRate = mUploadArgs.bitRate
            lTime = mUploadArgs.duration
        }
        item.topicID = mPublishData.mid.toLong()
        // Null topic ids and names are replaced with 0 and "".
        item.hashTagIdList = ArrayList(mTopicItemList.map { it.id ?: 0L })
        item.hashTagNameList = ArrayList(mTopicItemList.map { it.name ?: "" })
        val reportHelper = PublishReportHelper.get()
        item.trackName = reportHelper?.getString("music_name") ?: ""
        item.trackMid = mPublishData.trackMid
        item.emgType = mPublishData.bgmType
        item.musicStart = mPublishData.musicStart
        item.singerName = reportHelper?.findString("singer") ?: ""
        item.materialNum = if (isPublishPhotos) mPublishData.photos?.size ?: 0 else 0
        item.isMSaveLocal = mPublishData.isSaveAlbum
        item.from = "publish"
        if (isPublishPhotos) {
            val photoArrays = mPublishData.photoArrays
            // A reel cache entry is added only when the photo array exists, keyed by the share id
            // from the DataCenter.
            if (photoArrays != null) {
                val photoData = DataCenter.get().getPublishDataByTaskId(mPublishTaskId)
                val shareId = photoData?.shareId ?: ""
                val photoMeta = mUploadArgs.longPhotoInfo?.sPhotoMeta ?: ""
                log("will add cache file $shareId \n ${Arrays.toString(photoArrays.toArray())} \n $photoMeta ")
                ReelCacheManager.getInstance().addFileCache(shareId,
                        ReelFileInfo(photoArrays, photoMeta))
            } else {
                LogUtil.e(TAG, "there is some thing wrong , photoArrays is null ")
            }
        }
        log("genShareItemAndJump item $item")
        // When bit 2 of the upload mask is set, the item opens the user's own page; otherwise it
        // goes to the feed. The publish activity is finished either way.
        if ((mUploadArgs.mask or 2L) == mUploadArgs.mask) {
            item.openMy()
        } else {
            item.publishFeed()
        }
        mViewBinding.activity?.finish()
    }

    private fun isNeedReportFail(code: Int): Boolean {
        // Failures with these codes are left out of failure reporting.
        return code !in arrayOf(-11113, -602, -21005)
    }


    private fun hasWaterMark(): String {
        var res = "1"
        // An unset key reads as -1 and counts as watermark enabled; only a stored 0 turns it off.
        // Calling this also writes the result into mPublishData.watermark.
        val supportWaterMark = MMKVManager.get().getMMKV().getInt("WatermarkSetting", -1) != 0
        mPublishData.watermark = supportWaterMark
        // Photo posts always report "0" here, whatever the watermark setting.
        if (!supportWaterMark || !isPublishVideo) {
            res = "0"
        }
        return res
    }

    private fun tidyTempFiles() {
        ThreadUtil.runOnBackground(Runnable {
            val start = System.currentTimeMillis()
            log("tidy temp file start...")
            // Only files ending in ".tmp" are removed from the tmp directory, and the whole cover
            // directory is removed.
            FileUtil.getTmpFileDir().listFiles(FilenameFilter { _, name ->
                name?.endsWith(".tmp") ?: false
            }).forEach {
                log("will clean ${it?.path} res-> ${it?.delete()}")
            }
            log("tidy publish cover tmp dir ${FileUtil.deleteByPath(FileUtil.getVideoCoverDir())}")
            log("tidy temp file end [${statisticTime(start)}]...")
        })
    }

    /**
     * Deletes every file in the saved-videos directory except the current video and cover. It
     * reads mPublishData when the file filter runs.
     */
    private fun tidyHistoricComposeTmpFile() {
        ThreadUtil.runOnBackground(Runnable {
            try {
                val start = System.currentTimeMillis()
                log("tidy compose dir start")
                val targetDir = File(FileUtil.getSavedVideosDir())
                if (targetDir.exists() && targetDir.isDirectory) {
                    targetDir.listFiles(FileFilter {
                        val currentVideoFile = it.path == mPublishData.videoPath
                        val currentCoverFile = it.path == mPublishData.coverPath
                        val shouldSkip = currentVideoFile || currentCoverFile
                        log("tidy compose will skip $shouldSkip ${it.path}")
                        !shouldSkip
                    }).forEach {
                        log("tidy compose delete ${it.path} ${it.delete()}")
                    }
                    log("tidy compose finish ${statisticTime(start)}")
                }
            } finally {
                log("tidy compose finish !!!")
            }

        })

    }

    /**
     * Video duration is copied from the compose task into both data and args, then saved again
     * through refreshUploadArgs.
     */
    private fun refreshVideoDuration() {
        if (isPublishPhotos) {
            return
        }
        val compose = ComposeCenter.getCompose(mPublishData.taskId)
        if (compose != null) {
            val duration = compose.duration()
            mPublishData.videoDuration = duration
            mUploadArgs.duration = duration
            refreshUploadArgs()
            log("will refresh video duration info ")
        }
    }

    private fun currentUgcType(): String {
        return if (isPublishPhotos) "long_photo" else "mv"
    }

    /**
     * Receives the result of the single cover crop task and shows the cropped image as cover.
     */
    private class CoverCropHandler(presenter: NPublishPresenter) : Handler() {
        /**
         * A weak reference keeps this handler from holding the presenter after the page is gone.
         */
        private var mPresenter: WeakReference<NPublishPresenter> = WeakReference(presenter)

        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            if (msg == null) {
                return
            }
            // Only message 10004 is handled; it carries a BitmapCropInfo.
            if (msg.what == 10004) {
                val info = msg.obj as BitmapCropInfo
                LogUtil.i(TAG, "crop single finish -> $info")
                val presenter = mPresenter.get()
                if (presenter != null) {
                    presenter.mBitmapCropTask?.release()
                    // The cropped file replaces the first photo, so the cover and the upload use
                    // the cropped image.
                    presenter.mPublishData.photos?.set(0, info.path)
                    presenter.genCoverWithFirst()
                }
            }
        }
    }

    // what NPublishListener and the RecTopic actions reach
    val viewBinding: PublishViewBinding
        get() = mViewBinding

    val hasClickPublish: Boolean
        get() = mHasClickPublish

    var recTopicPresenter: IRecTopicContract.IPresenter?
        get() = mRecTopicPresenter
        set(value) {
            mRecTopicPresenter = value
        }

    fun getPublishData(): PublishData = mPublishData

    fun getPublishTaskId(): String = mPublishTaskId

    fun getUploadArgs(): PostUploadArgs = mUploadArgs

    fun getTopicItemList(): MutableList<PublishTopicItem> = mTopicItemList

    fun setCoverBytes(passBack: ByteArray?) {
        mRecTopicPassBack = passBack
    }

    fun setHasMoreTopicData(hasMore: Boolean) {
        mHasMoreTopicData = hasMore
    }

    internal fun callLog(msg: String) = log(msg)
    internal fun callRefreshVideoDuration() = refreshVideoDuration()
    internal fun callGenCoverWithSyncTask() = genCoverWithSyncTask()
    internal fun callGenCoverFromVideo() = genCoverFromVideo()
    internal fun callGenCoverFromEncode(bitmap: Bitmap) = genCoverFromEncode(bitmap)
    internal fun callGenShareItemAndJump() = genShareItemAndJump()
    internal fun callIsPublishPhotos() = isPublishPhotos
    internal fun callIsPublishVideo() = isPublishVideo
    internal fun callIsNeedReportFail(code: Int) = isNeedReportFail(code)
    internal fun callIsNeedExitPublish(code: Int, subCode: Int) = isNeedExitPublish(code, subCode)
    internal fun callReportComposeStart() = reportComposeStart()
    internal fun callReportComposeSuccess() = reportComposeSuccess()
    internal fun callReportComposeFail(code: Int, subCode: Int, errMsg: String?) = reportComposeFail(code, subCode, errMsg)
    internal fun callReportPublishStayTimeStart() = reportPublishStayTimeStart()
    internal fun callReportPublishStayTimeSuccess() = reportPublishStayTimeSuccess()
    internal fun callReportPublishStayTimeFail(code: Int, subCode: Int, errMsg: String?) = reportPublishStayTimeFail(code, subCode, errMsg)
    internal fun callReportPublishSuccess() = reportPublishSuccess()
    internal fun callReportPublishFail(code: Int, subCode: Int, errMsg: String?) = reportPublishFail(code, subCode, errMsg)
    internal fun callReportStatusUploadSuccess() = reportStatusUploadSuccess()
    internal fun callReportStatusUploadFail(code: Int, subCode: Int, errMsg: String?) = reportStatusUploadFail(code, subCode, errMsg)

    companion object {
        private const val TAG = "NPublishPresenter"
        private const val SWITCH_MAIN = "SwitchConfig"
        private const val SWITCH_SYNC_TO_KG = "SyncToKgEnable"
    }
}
