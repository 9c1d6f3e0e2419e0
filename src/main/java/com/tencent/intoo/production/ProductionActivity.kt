package com.tencent.intoo.production

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.content.res.ResourcesCompat
import android.text.TextUtils
import com.tencent.component.thread.ThreadPool
import com.tencent.component.thread.ThreadExecutor
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.compoent_wrap.MusicTabItemInfo
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.component.base.mediaplayer.SongPlayerImitate
import com.tencent.intoo.component.karaoke.KaraokeMakeStruct
import com.tencent.intoo.component.karaoke.MakeDialogType
import com.tencent.intoo.component.utils.FileUtil
import com.tencent.intoo.component.utils.download.DownloadManager
import com.tencent.intoo.component.utils.jce.ParcelableJceStruct
import com.tencent.intoo.component.wrap.sdk.AppStateHelper
import com.tencent.intoo.module.combination.draft.DraftBoxAgent
import com.tencent.intoo.module.combination.draft.module.RestoreData
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.publish.publish.report.PublishReportHelper as PublishManager
import com.tencent.intoo.production.binding.ProductionPageBinding
import com.tencent.intoo.production.report.ProductionReport
import com.tencent.intoo.component.wrap.sdk.NotchUtil as NotchUtils
import com.tencent.intoo.production.ui.ProductionEventHandler
import com.tencent.intoo.production.ui.ProductionUIController
import com.tencent.intoo.story.kit.EffectContext as StoryKit
import com.tencent.karaoke.ui.toast.ToastUtil as MvpToast
import com.tencent.portal.annotations.Destination
import com.tencent.portal.annotations.Parameter
import java.io.File
import java.util.UUID
import solbedex.AssetItem
import talvivan.TrackBaseInfo

@Destination(url = "intoo://intoo.com/production_home",
        launcher = "activity",
        description = "ProductionActivity",
        parameters = [Parameter(name = "story_id", type = String::class, optional = true, description = "story id used")])
class ProductionActivity : BaseActivity() {
    private var hasNotch: Boolean = false
    private lateinit var mUIController: ProductionUIController
    private lateinit var mTaskUUID: UUID
    private var mProductionUIData: ProductionData? = null
    private lateinit var mEventHandler: ProductionEventHandler
    private lateinit var mPageBinding: ProductionPageBinding
    private var mSourceFrom = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.i(TAG, "onCreate")
        window.statusBarColor = ResourcesCompat.getColor(resources, R.color.page_bg_color, null)
        StoryKit.init(applicationContext)
        mTaskUUID = UUID.randomUUID()
        hasNotch = NotchUtils.hasNotch(this)
        checkPublishData()
        mPageBinding = ProductionPageBinding(layoutInflater)
        // Binding must be inflated and set as content before the controller is built, because the
        // controller receives that binding and its views.
        setContentView(mPageBinding.getRoot())
        mUIController = ProductionUIController(this, this, mPageBinding, hasNotch)
        // The handler is wired from parts the controller already owns, so the controller must
        // exist first; the casts assume getMusicUI and getEffectUI return objects implementing
        // these interfaces.
        mEventHandler = ProductionEventHandler(mUIController.effectManager, mUIController, mUIController.getOperation(), mUIController.getMusicUI(), mUIController.getEffectUI())
        mUIController.setEventHandler(mEventHandler)
        // The intent is read only after handler and controller exist, since getSelectData and the
        // draft restore both call into them.
        getSelectData(intent)
        mEventHandler.initData()
        mEventHandler.initListener()
    }

    /**
     * Ensures a publish report context exists. When none is current, one is created on a worker
     * thread keyed by this screen's task UUID, with create_from taken from the draft's fromPage or
     * "ugc" as the fallback.
     */
    private fun checkPublishData() {
        if (PublishManager.getCurrent() != null) {
            LogUtil.i(TAG, "checkPublishData() >>> publish data check pass")
        } else {
            ThreadExecutor.getInstance().submit(ThreadPool.Job {
                val fromPage = if ("source_draft" == intent.getStringExtra("source")) {
                    if (!DraftBoxAgent.getRestoreData()?.fromPage.isNullOrEmpty()) {
                        DraftBoxAgent.getRestoreData()?.fromPage.also { LogUtil.i(TAG, "checkPublishData() >>> restore from draft box, RestoreData.fromPage[$it]") }
                    } else {
                        "ugc".also { LogUtil.i(TAG, "checkPublishData() >>> not from draft box, default from ugc") }
                    }
                } else {
                    "ugc".also { LogUtil.i(TAG, "checkPublishData() >>> not from draft box, default from ugc") }
                }
                LogUtil.i(TAG, "checkPublishData() >>> don't contains publish data, " +
                        "maybe restore from draft box. add default publish report data, restore fromPage[$fromPage]")
                // Runs asynchronously, so code reading PublishManager.getCurrent() right after
                // onCreate may still see null.
                PublishManager.create("edit_flow_$mTaskUUID", ArrayList())
                        .put("create_from", fromPage)
            })
        }
    }


    private fun getSelectData(intent: Intent?) {
        val activity = this
        if (intent == null) {
            LogUtil.e(TAG, "getSelectData, intent is null")
            return
        }

        // The draft agent is reset on every entry, so a draft restore reads its RestoreData from
        // the intent rather than from earlier agent state.
        DraftBoxAgent.init()
        DraftBoxAgent.reset()
        val source = intent.getStringExtra("source") ?: ""
        val qua = AppStateHelper.getQUA()
        if (qua != null) {
            qua.contains("SJTX")
        }
        mSourceFrom = source
        // Draft restores return here, before the asset list is parsed, so the empty-asset check
        // below never applies to them; the second source_draft check further down is therefore
        // never reached.
        if (source == "source_draft") {
            LogUtil.i(TAG, "restoreDara from DraftBox")
            restoreDataFromDraftBox(intent)
            return
        }

        val producePre = ProductionDataParse(activity, intent)
        val assetList = producePre.getAssetList()
        // With no usable assets the screen cannot build a timeline, so it shows a toast and closes
        // instead of opening empty.
        if (assetList.isEmpty()) {
            LogUtil.e(TAG, "assetList is empty, finish productionActivity")
            MvpToast.show(
                    R.string.file_unavailable_dialog_desc)
            finish()
            return
        }

        if (source == "source_draft") {
            LogUtil.i(TAG, "restoreDara from DraftBox")
            restoreDataFromDraftBox(intent)
            return
        }
        val topicItem: ParcelableJceStruct? = intent.getParcelableExtra("intoo://intoo.com/publish.topic_item")
        if (topicItem != null) {
            LogUtil.i(TAG, "  TOPIC_ITEM_FOLLOW  is not null")
        } else {
            LogUtil.i(TAG, "  TOPIC_ITEM_FOLLOW  is null")
        }

        // Parsing of music, effect and timeline data runs off the main thread; everything touching
        // the UI controller is posted back through runOnUiThread.
        ThreadExecutor.getInstance().submit(ThreadPool.Job {
            val preMusicData = producePre.getMusicData()
            val effectData = producePre.getEffectData()
            val preTimeLineData = producePre.getTimeLineData()
            val rawMaterialList = producePre.getRawMaterialList()
            val fromPage = producePre.getFromPage()
            val localMusicPath = preTimeLineData.getLocalMusicPath()
            val localEffectPath = preTimeLineData.getLocalEffectPath()
            val beatPoints = preTimeLineData.getBeatPoint()
            val musicStart = preTimeLineData.getMusicStart()
            val musicEnd = preTimeLineData.getMusicEnd()
            val storyId = preTimeLineData.getStoryId()
            val songName = preTimeLineData.getSongName()
            val clipList = preTimeLineData.getClipList()
            runOnUiThread {
                // position of the music item whose mid matches the timeline's mid, 0 if none
                val selectedMusic = preMusicData.getMusicList().firstOrNull {
                    it.getSongMid() == preTimeLineData.getMid()
                }
                // Falls back to 0 when no music item's mid matches the timeline's mid, so the
                // first list position is used.
                val index = selectedMusic?.getIndex() ?: 0
                mProductionUIData = ProductionData(
                        preMusicData.getMusicList(),
                        effectData.getEffectList(),
                        beatPoints,
                        clipList,
                        rawMaterialList,
                        storyId,
                        preTimeLineData.getMid(),
                        musicStart,
                        musicEnd,
                        index,
                        songName,
                        localMusicPath,
                        localEffectPath,
                        fromPage,
                        source,
                        preMusicData.getCategoryId(),
                        producePre.getMakeStruct(),
                        preMusicData.getHashtagList(),
                        topicItem // TOPIC_ITEM_FOLLOW
                )
                // The controller must hold the production data before the timeline rebuild and tab
                // setup below, which read from it.
                mUIController.bindProductionData(mProductionUIData!!)
                //build timeline
                if (com.tencent.intoo.component.utils.FileUtil.exists(localEffectPath)) {
                    com.tencent.intoo.component.utils.FileUtil.delete("${localEffectPath}.zip")
                    LogUtil.i(TAG, "localEffectPath: $localEffectPath, musicSection: [$musicStart, $musicEnd]")
                    mUIController.getEffectUI().showLoadingDialog()
                    mUIController.rebuildTimeLine(1)
                }

                mEventHandler.setAssetList(assetList)
                mEventHandler.initTabData(preMusicData.hasMore(), preMusicData.getPassBack(), mProductionUIData?.getMakeStruct(), effectData.hasMore(), effectData.getPassBack(), null)

                //select and enable default music
                mUIController.setDefaultMusic(preMusicData.getDefaultMid())
                mEventHandler.defaultSelectedMusicTab()
                mUIController.applyMusicPath(localMusicPath)
                mUIController.setPickerPageCount(2)
                // initMaterialData's result is handed straight to initTimeLine, so the material
                // data has to be set up before the timeline views are created.
                mEventHandler.initMaterialData(rawMaterialList).apply {
                    // init control panel timeline views
                    mUIController.initTimeLine(this)
                }
            }
        })
    }

    /**
     * Handler and controller are cleaned before the shared download manager and StoryKit, which
     * StoryKit.init set up in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        LogUtil.i(TAG, "onDestroy")
        mEventHandler.doCleanJob()
        mUIController.doCleanJob()
        DownloadManager.getInstance().doCleanJob()
        StoryKit.doCleanJob()
    }

    /**
     * Applies assets returned from a picker. "replace_scene" swaps the selected position and
     * "add_scene" inserts after it. Any other source is ignored.
     */
    private fun getAddData(intent: Intent?) {
        if (intent == null) {
            LogUtil.e(TAG, "getAddData, intent is null")
            return
        }

        // Takes the controller's current data when it has some, so edits made since creation are
        // not lost.
        mUIController.getProductionData()?.let {
            LogUtil.i(TAG, "restore mProductionUIData")
            mProductionUIData = it
        }

        val producePre = ProductionDataParse(this, intent)
        val mediaFileList = producePre.getAssetList()
        val rawMaterialList = producePre.getRawMaterialList()
        val materialList = producePre.getMaterialInfoList()
        when (intent.getStringExtra("source")) {
            "replace_scene" -> {
                val selectIndex = mUIController.getSelectedIndex()
                // Only the first returned item is used for a replace; an empty list here throws
                // IndexOutOfBoundsException.
                val selectMaterialInfo = materialList[0]
                val selectRawMaterialData = rawMaterialList[0]
                LogUtil.d(TAG, "perform replace logic, index: $selectIndex, new materialInfo: $selectMaterialInfo")
                // replace
                mProductionUIData?.let {
                    // The material list and the raw material list are changed at the same index so
                    // the two stay aligned.
                    it.getMaterialList()[selectIndex] = selectMaterialInfo
                    it.getRawMaterialList()[selectIndex] = selectRawMaterialData
                }
                //rebuild time line and update view
                mUIController.getEffectUI().showLoadingDialog()
                mUIController.rebuildTimeLine(6)
                mEventHandler.updateAssetList(mediaFileList)
                val materialInfoList = mProductionUIData?.getMaterialList()
                val rawMaterialInfoList = mProductionUIData?.getRawMaterialList()
                if (materialInfoList != null && rawMaterialInfoList != null) {
                    mUIController.setLocalMaterialList(materialInfoList, rawMaterialInfoList)
                }
            }
            "add_scene" -> {
                // Inserts right after the selected scene; for example, with index 2 selected, new
                // items start at position 3.
                val appendIndex = mUIController.getSelectedIndex() + 1
                LogUtil.d(TAG, "perform add logic. appendIndex: $appendIndex")
                mProductionUIData?.getMaterialList()?.addAll(appendIndex, materialList)
                mProductionUIData?.getRawMaterialList()?.addAll(appendIndex, rawMaterialList)
                //rebuild time line and update view
                mUIController.getEffectUI().showLoadingDialog()
                mUIController.rebuildTimeLine(2)
                mEventHandler.updateAssetList(mediaFileList)
                val materialInfoList = mProductionUIData?.getMaterialList()
                val rawMaterialInfoList = mProductionUIData?.getRawMaterialList()
                if (materialInfoList != null && rawMaterialInfoList != null) {
                    mUIController.setLocalMaterialList(materialInfoList, rawMaterialInfoList)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Expects a RestoreData parcelable under "RestoreData"; the non-null type means a missing
     * extra fails here. Each raw material is turned into an AssetItem for the restorer.
     */
    private fun restoreDataFromDraftBox(intent: Intent) {
        val restoreData: RestoreData = intent.getParcelableExtra("RestoreData")
        val selectAsset = ArrayList<AssetItem>().apply {
            restoreData.getRawMaterialList().also {
                it.forEach { add(it.formatAssetItem()) }
            }
        }
        mEventHandler.defaultSelectedMusicTab()
        DraftRestorer(this@ProductionActivity,
                this@ProductionActivity,
                restoreData,
                selectAsset,
                restoreData.getRawMaterialList() as ArrayList<Parcelable>,
                mEventHandler,
                mUIController,
                hasNotch)
    }

    /**
     * Order matters: an applied track wins over an edited track, and only when neither extra is
     * present is the intent treated as added or replaced scenes.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogUtil.i(TAG, "onNewIntent")
        val isApply2Edit = doJobWhenResumeFromMusicHall(intent, "APPLY_TRACK")
        if (!isApply2Edit) {
            val isEdit = doJobWhenResumeFromMusicHall(intent, "EDIT_TRACK")
            if (!isEdit) {
                getAddData(intent)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtil.i(TAG, "onResume")
        SongPlayerImitate.pause()
        mUIController.onResumePlay()
    }

    override fun onBackPressed() {
        mUIController.handleBackPressed()
    }

    /**
     * Returns true only when the extra under key is present and key is APPLY_TRACK or EDIT_TRACK.
     * The extra's struct must be a TrackBaseInfo, or the cast throws.
     */
    private fun doJobWhenResumeFromMusicHall(intent: Intent?, key: String): Boolean {
        val infoObj: ParcelableJceStruct? = intent?.getParcelableExtra(key)
        var isComplete = false
        infoObj?.let {
            LogUtil.e(TAG, key)
            val json = it.getJceStruct()
            val trackBaseInfo = json as TrackBaseInfo
            val tabItemInfo = MusicTabItemInfo(trackBaseInfo)
            val midImmigrationSongMid = tabItemInfo.getSongMid() ?: ""
            val from = intent?.getStringExtra("MusicFrom") ?: "music_recommend"
            tabItemInfo.setMusicFrom(from)
            // The start position defaults to 0 and is read from a per-song file when one exists;
            // non-numeric content makes toLong throw NumberFormatException.
            var pos: Long = 0
            val path = FileUtil.getQrcBackupPath(midImmigrationSongMid)
            val value = com.tencent.intoo.component.utils.FileUtil.readFileAsString(File(path))
            if (!TextUtils.isEmpty(value)) {
                pos = value.toLong()
                LogUtil.e(TAG, "recMusicStart: $pos")
            }
            // The old start point is read before it is overwritten, because EDIT_TRACK seeks to
            // that earlier value, not the one just stored.
            val curMidStartPoint = mUIController.getMusicStartPoint(midImmigrationSongMid)
            mUIController.setMusicStartPoint(midImmigrationSongMid, pos)
            when (key) {
                "APPLY_TRACK" -> {
                    mUIController.applyMusic(tabItemInfo)
                    mUIController.resetMusicState()
                    mUIController.setMusicPlaying(false)
                    mUIController.setCurrentMid(midImmigrationSongMid)
                    mUIController.updateMusicStatus(midImmigrationSongMid, 1)
                    // 报送
                    val id = mProductionUIData?.fromPage ?: ""
                    ProductionReport.reportApplyMusic(tabItemInfo, id)
                    isComplete = true
                }
                "EDIT_TRACK" -> {
                    LogUtil.i(TAG, "curMidStartPoint:$curMidStartPoint")
                    mUIController.seekMusicStart(curMidStartPoint)
                    mUIController.editMusic(tabItemInfo, "music_hall")
                    isComplete = true
                }
            }
        }
        return isComplete
    }

    override fun onPageEntry() {
        LogUtil.i(TAG, "onPageEntry")
        ProductionReport.reportPageEntry(mSourceFrom)

        // While a sub-page is on top, entry is reported but the controller's page-entry handling
        // is skipped.
        if (!mUIController.isSubPageShowing()) {
            mUIController.onPageEntry()
        }
    }

    override fun onPageLeave() {
        LogUtil.i(TAG, "onPageLeave")
        mUIController.onPageLeave()
        ProductionReport.reportPageLeave(mSourceFrom)
    }

    override fun onPageShow(isBackToFront: Boolean) {
        LogUtil.i(TAG, "onPageShow:$isBackToFront")
        // Page show is reported only on a fresh show, not on return from background, and not while
        // a sub-page covers this screen.
        if (!isBackToFront) {
            if (!mUIController.isSubPageShowing()) {
                ProductionReport.reportPageShow(mSourceFrom)
            }
        }
    }


    override fun getMakeDialogType(): MakeDialogType {
        return MakeDialogType.INTERRUPT_PRODUCT
    }

    override fun onClickConfirm(params: KaraokeMakeStruct, showKaraokeDialog: Boolean, type: MakeDialogType) {
        // The draft is cleared before the base confirm handling runs.
        DraftBoxAgent.clear()
        super.onClickConfirm(params, showKaraokeDialog, type)
    }

    override fun pageStyle(): Int {
        // Notched screens use the plain immersive style instead of fullscreen.
        return if (NotchUtils.hasNotch(this)) STYLE_IMMERSIVE else STYLE_IMMERSIVE_FULLSCREEN
    }

    override fun isLight(): Boolean {
        return false
    }

    companion object {
        const val TAG = "ProductionActivity"
    }
}
