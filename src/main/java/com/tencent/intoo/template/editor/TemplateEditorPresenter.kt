package com.tencent.intoo.template.editor

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.support.v4.app.FragmentManager
import android.view.View
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.data.EditMediaFileData
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.compoent_wrap.EffectTabItemInfo
import com.tencent.intoo.compoent_wrap.LyricEffectItemInfo
import com.tencent.intoo.compoent_wrap.MusicTabItemInfo
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.component.base.mediaplayer.SongPlayerImitate
import com.tencent.intoo.component.utils.FileUtil
import com.tencent.intoo.component.utils.NavigationBarUtil
import com.tencent.intoo.component.utils.download.effect.EffectPackageCacheManager
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.component.wrap.sdk.AppContextHolder as ResourceUtil
import com.tencent.intoo.module.combination.draft.DraftBoxAgent
import com.tencent.intoo.module.combination.draft.module.RestoreData
import com.tencent.intoo.module.main.R
import com.tencent.intoo.story.business.crop.MaterialAutoCropHelper
import com.tencent.intoo.story.config.CropConfig
import com.tencent.intoo.story.config.MaterialInfo
import com.tencent.intoo.story.effect.processor.Timeline
import com.tencent.intoo.story.effect.processor.TransformTheme
import com.tencent.intoo.story.effect.processor.transform.TransformSection
import com.tencent.intoo.story.effect.text.DecalsElement
import com.tencent.intoo.story.effect.text.DecalsTemplateInfo
import com.tencent.intoo.story.kit.EffectContext
import com.tencent.intoo.story.kit.FilterEntry
import com.tencent.intoo.template.EditorParam
import com.tencent.intoo.template.TemplateEditorActivity
import com.tencent.intoo.template.audiocut.IAudioCutContract
import com.tencent.intoo.template.audiocut.MusicCutInfo
import com.tencent.intoo.template.crop.MaterialCropManager
import com.tencent.intoo.template.decals.IDecalsContract
import com.tencent.intoo.template.draftbox.EditorDraftManager
import com.tencent.intoo.template.editor.business.EditorPresenterFactory
import com.tencent.intoo.template.editor.business.EditorPublishExporter
import com.tencent.intoo.template.editor.business.LyricTabInfo
import com.tencent.intoo.template.editor.business.TemplateDataRepository
import com.tencent.intoo.template.editor.head.IHeaderContract
import com.tencent.intoo.template.editor.head.OnHeaderEventListener
import com.tencent.intoo.template.editor.report.EditorReport
import com.tencent.intoo.template.editor.ui.VideoExitDialog
import com.tencent.intoo.template.editor.ui.VideoTimeOverLimitUtil
import com.tencent.intoo.template.effect.IEffectTabContract
import com.tencent.intoo.template.filter.FilterRebuildData
import com.tencent.intoo.template.filter.IFilterContract
import com.tencent.intoo.template.lyric.ILyricTabContract
import com.tencent.intoo.template.music.IMusicContract
import com.tencent.intoo.template.music.model.MusicRebuildData
import com.tencent.intoo.template.preview.IPreviewUiContract
import com.tencent.intoo.template.preview.PreviewVideoState
import com.tencent.intoo.template.preview.RebuildData
import com.tencent.intoo.template.scene.ISceneEditorTabContract
import com.tencent.intoo.template.trim.MaterialTrimManager
import com.tencent.intoo.template.volume.IVolumeContract
import com.tencent.intoo.template.volume.OnVolumeListener
import com.tencent.intoo.template.volume.data.VolumeData
import com.tencent.intoo.toproduction.data.MusicAlbumModifyParam
import com.tencent.intoo.toproduction.data.MusicAlbumReplaceParam
import com.tencent.intoo.toproduction.data.TemplateModifyParam
import com.tencent.intoo.toproduction.data.TemplateReplaceParam
import com.tencent.intoo.toproduction.report.EditorReportParam
import com.tencent.intoo.toproduction.report.ProductionReporter
import com.tencent.intoo.toproduction.timeline.RebuildTimelineUtil
import com.tencent.karaoke.ui.dialog.ICommonDialog
import com.tencent.karaoke.ui.dialog.SimpleLoadingDialog
import com.tencent.karaoke.ui.toast.ToastUtil
import com.tencent.karaoke.ui.utils.PortalConfig
import com.tencent.portal.PortalRouter
import talvivan.EffectTopicInfo

class TemplateEditorPresenter(private val mTemplateUI: ITemplateContract.ITemplateUI, private val mActivity: TemplateEditorActivity, private val mEditParam: EditorParam) : ITemplateContract.ITemplatePresenter {
    companion object {
        const val TAG = "TemplateEditorPresenter"
        const val ACTION_SCENE_ADD = 2
        const val ACTION_SCENE_DEL = 3
        const val ACTION_SCENE_MOVE = 4
        const val ACTION_SCENE_COMEBACK_FROM_TRIMTIME = 5
        const val ACTION_SCENE_REPLACE = 6
        const val ACTION_SCENE_TEMPLATE_REPLACE = 7
        const val ACTION_SCENE_TEMPLATE_ADD_DELETE = 8
        const val ACTION_SCENE_MUSIC_LIBRARY = 9
        const val ACTION_SCENE_COPY = 10
        const val ACTION_SWITCH_LYRIC = 11
        const val ACTION_SWITCH_EFFECT = 13
        const val ACTION_SWITCH_MUSIC = 14

        @Retention(AnnotationRetention.SOURCE)
        annotation class SceneAction
    }

    private val mTimeOverUtil = VideoTimeOverLimitUtil()
    private val mHideLyricHelper: HideLyricHelper = HideLyricHelper(mActivity, this)
    private var mRebuildDialog: SimpleLoadingDialog = SimpleLoadingDialog()
    private lateinit var mHeaderPresenter: IHeaderContract.IHeaderPresenter
    private lateinit var mPreviewPresenter: IPreviewUiContract.IPreviewPresenter
    private lateinit var mSceneTabPresenter: ISceneEditorTabContract.ISceneTabPresenter
    private lateinit var mMusicTabPresenter: IMusicContract.IMusicPresenter
    private lateinit var mAudioCutPresenter: IAudioCutContract.IAudioCutPresenter
    private lateinit var mFilterPresenter: IFilterContract.IFilterPanelPresenter
    private lateinit var mVolumePresenter: IVolumeContract.IVolumePresenter
    private lateinit var mMaterialCropManager: MaterialCropManager
    private lateinit var mMaterialTrimManager: MaterialTrimManager
    private var mEffectTabPresenter: IEffectTabContract.IEffectTabPresenter? = null
    private var mLyricPresenter: ILyricTabContract.ILyricTabPresenter? = null
    private var mDecalsPresenter: IDecalsContract.IDecalsPresenter? = null
    private var mShowDecalsDialog = false
    var mUserInputCaption = false
    private var mIsReportGenerateVideoSuccess: Boolean = false
    private var mIsFirstRebuildTime: Boolean = false
    private var mIsFullScreen: Boolean = false
    private var mTimeLackDialog: ICommonDialog? = null

    init {
        this.mTemplateUI.setPresenter(this)
    }

    /**
     * Created after the first init block's setPresenter call and before the module init block, so
     * every init*Module call below sees a constructed factory, repository and draft manager.
     */
    private val mFactory = EditorPresenterFactory(this, mTemplateUI)
    private var mRepository = TemplateDataRepository(this)
    private var mDraftBoxManager = EditorDraftManager(mEditParam, mRepository, this)

    /**
     * Runs after the property initializers above; moving this block above them would call the
     * factory and repository while they are still null.
     */
    init {
        this.initHeaderModule()
        this.initPreviewModule()
        this.initSceneModule()
        this.initMusicModule()
        this.initAudioCutModule()
        this.initFilterModule()
        this.initVolumeModule()
        this.initMaterialCropModule()
        this.initMaterialTrimModule()
        // Editor type 0 gets effect, lyric and caption modules, 1 only decals and 2 only lyric.
        // Any other value creates none of the optional presenters, so every use of them stays
        // null-safe.
        when (mEditParam.editorType) {
            0 -> {
                initEffectModule()
                initLyricEffectModule()
                initCaptionModule()
            }
            1 -> initDecalsModule()
            2 -> initLyricEffectModule()
        }
    }

    /**
     * Drives the whole editor once the repository has loaded from the draft box or from the
     * gallery intent.
     */
    private val mOnInitDataListener = object : TemplateDataRepository.OnInitDataListener {
        // A reportCode of 0 discards the stored draft before showing the restore failure. Any
        // other code only reports the file as unavailable. Both paths close the editor.
        override fun onInitFailed(errMsg: String, reportCode: Int) {
            LogUtil.e(TAG, "onInitFailed : $errMsg, DataType: $reportCode")
            if (reportCode == 0) {
                mDraftBoxManager.discardDraft()
                ToastUtil.show(R.string.restore_draft_box_failed)
            } else {
                ToastUtil.show(R.string.file_unavailable_dialog_desc)
            }
            mActivity.finish()
        }

        // The header, fit-beat state and timeline come first, because the tab presenters set up
        // below read data the repository has just filled.
        override fun onInitSuccess(reportCode: Int) {
            LogUtil.i(TAG, "onInitSuccess start child module business.")
            mDraftBoxManager.startAlarmMonitoring()
            mHeaderPresenter.start(mRepository.headerData)
            mSceneTabPresenter.initFitBeatEnable(isDefaultFitBeat())
            val rebuildData = mRepository.rebuildData
            // The timeline is rebuilt only when the effect package is already cached. Otherwise no
            // rebuild runs here and the loading dialog shown in start stays up.
            if (EffectPackageCacheManager.isEffectPackageExist(rebuildData.effectId)) {
                LogUtil.i(TAG, "onInitSuccess effectId: ${rebuildData.effectId}, LocalEffectPath: ${rebuildData.localEffectPath}, musicSection: [${rebuildData.musicStartTime}, ${rebuildData.musicEndTime}]")
                // Marks the first build, so an effect error during it finishes the activity
                // instead of falling back to a previous theme.
                mIsFirstRebuildTime = true
                doBuildTimeLineDelay(rebuildData, 0)
                // Removes the downloaded zip of the effect package on a posted task; the build
                // itself uses the path without the ".zip" suffix.
                deleteEffectPkg()
            } else {
                LogUtil.i(TAG, "onInitSuccess but effect pkg no exist: " + rebuildData.effectId)
            }

            //初始化音乐Tab数据
            val musicTabInfo = mRepository.musicEditorTabInfo
            musicTabInfo.updateFreeMode(mEditParam.isFreeMode)
            mMusicTabPresenter.setMusicInfo(musicTabInfo)

            //准备剪音乐数据
            mAudioCutPresenter.prepareGetWave(musicTabInfo.musicMid)

            //初始化样式模块数据
            val effectTabInfo = mRepository.effectEditorTabInfo
            if (effectTabInfo != null) {
                mEffectTabPresenter?.setEffectTabInfo(effectTabInfo)
            }

            //初始化scene模块数据
            val sceneTabInfo = mRepository.sceneTabInfo
            mSceneTabPresenter.updateSceneTabInfo(sceneTabInfo)

            //初始化歌词模块.
            val lyricTabInfo = if (mEditParam.isPresetMode)
                LyricTabInfo(null, null, mEditParam.isFromDraft, false)
            else
                mRepository.lyricTabInfo
            mLyricPresenter?.setLyricTabInfo(lyricTabInfo)

            // 判断伴奏是否可用
            val karaokeMakeStruct = mRepository.karaokeMakeStruct
            if (karaokeMakeStruct != null) {
                val ugcid = karaokeMakeStruct.ugcId
                val kBGMType = karaokeMakeStruct.bgmType
                // A bgm type of 2 whose ugcId does not match the song mid (case ignored) ends
                // setup with a dialog. This check runs last, so every module above is already
                // initialised.
                if (kBGMType == 2 && !ugcid.equals(rebuildData.songMid, true)) {
                    LogUtil.i(TAG, "recommend music not match karaoke ugc. kBGMType: $kBGMType, kUgcId: $ugcid")
                    mTemplateUI.showKaraokeBgmNotAvailableDialog()
                    return
                }
            } else {
                LogUtil.i(TAG, "getKaraokeMakeStruct is null.")
            }
        }
    }

    private fun initHeaderModule() {
        mHeaderPresenter = this.mFactory.createHeaderPresenter(mEditParam)
        mHeaderPresenter.setOnEventListener(object : OnHeaderEventListener {
            override fun onClickBackBtn() {
                LogUtil.i(TAG, "onClickBackBtn")
                doClickBackBtn()
            }

            override fun onClickNextBtn() {
                LogUtil.i(TAG, "onClickNextBtn")
                doNextStep()
            }

            // A ratio change from the header resets crop configs only when asked to. Only a change
            // made by the user saves a draft, so programmatic ratio changes leave the draft alone.
            override fun doChangeVideoSize(ratio: Int, resetCropEnable: Boolean, fromUser: Boolean) {
                LogUtil.i(TAG, "doChangeVideoSize ratio: $ratio, resetCropEnable: $resetCropEnable, fromUser: $fromUser")
                mPreviewPresenter.setVideoOutputSize(ratio)
                if (resetCropEnable) {
                    updateCropConfig(resetCropEnable)
                }
                if (fromUser) {
                    mDraftBoxManager.saveDraft(DraftBoxAgent.ERestoreScenes.SCENES_SWITCH_VIDEO_RATIO)
                }
            }
        })
    }

    private fun initPreviewModule() {
        mPreviewPresenter = this.mFactory.createPreviewPresenter()
    }

    private fun initSceneModule() {
        this.mSceneTabPresenter = this.mFactory.createSceneTabPresenter(this.mActivity, this.mEditParam)
    }

    private fun initMusicModule() {
        this.mMusicTabPresenter = this.mFactory.createMusicPresenter(this.mEditParam)
    }

    private fun initAudioCutModule() {
        this.mAudioCutPresenter = this.mFactory.createAudioCutPresenter()
    }

    private fun initFilterModule() {
        this.mFilterPresenter = this.mFactory.createFilterPresenter()
    }

    private fun initVolumeModule() {
        this.mVolumePresenter = this.mFactory.createVolumePresenter()
        this.mVolumePresenter.setOnSingleVolumeListener(object : OnVolumeListener {
            override fun adjustMaterialVolume(materialInfo: MaterialInfo, volumePercent: Int) {
                mPreviewPresenter.setMaterialVolume(materialInfo, volumePercent)
            }

            override fun adjustBgmVolume(volumePercent: Int) {
                mPreviewPresenter.setBgmVolume(volumePercent)
            }

            // Applies the material volume to the preview and stores it on the material, so the
            // value survives into the rebuild data and the draft.
            override fun doHandleSceneVolume(materialInfo: MaterialInfo, volumePercent: Int, bgmVolumePercent: Int) {
                adjustMaterialVolume(materialInfo, volumePercent)
                materialInfo.setVolume(volumePercent)
                doProcessGlobalSound(bgmVolumePercent)
            }

            // Sets the volume on every local material in the rebuild data, not only the one whose
            // panel is open.
            override fun doApplyAllSceneVolume(volumePercent: Int, bgmVolumePercent: Int) {
                mPreviewPresenter.setAllMaterialVolume(volumePercent)
                val materialInfoList = mRepository.rebuildData.localMaterial
                materialInfoList.forEach { it.setVolume(volumePercent) }
                doProcessGlobalSound(bgmVolumePercent)
            }

            // Shared by both volume paths: closes the panel, restores the full play section that
            // the volume panel narrowed, applies the BGM volume and saves a draft.
            private fun doProcessGlobalSound(bgmVolumePercent: Int) {
                doShowPanel(0)
                mPreviewPresenter.resetVideoPlaySection()
                adjustBgmVolume(bgmVolumePercent)
                //同步视频音量&BGM音量到rebuildData, 用于视频生成
                mRepository.rebuildData.setVolume(bgmVolumePercent)
                mDraftBoxManager.saveDraft(DraftBoxAgent.ERestoreScenes.SCENES_GO_VOLUME_PAGE)
                LogUtil.i(TAG, "doProcessGlobalSound isShowHideLyricTip: ${mHideLyricHelper.isShowHideLyricTip(bgmVolumePercent)}")
            }
        })
    }

    private fun initMaterialCropModule() {
        mMaterialCropManager = MaterialCropManager(mActivity, this, mEditParam)
    }

    private fun initMaterialTrimModule() {
        mMaterialTrimManager = MaterialTrimManager(mActivity, mRepository)
    }

    private fun initEffectModule() {
        this.mEffectTabPresenter = this.mFactory.createEffectPresenter(this.mEditParam)
    }

    private fun initLyricEffectModule() {
        this.mLyricPresenter = this.mFactory.createLyricPresenter()
    }

    /**
     * Caption and decals share one decals presenter, so the null check keeps a second init from
     * replacing the first instance.
     */
    private fun initCaptionModule() {
        if (mDecalsPresenter == null) {
            this.mDecalsPresenter = this.mFactory.createDecalsPresenter()
        }
    }

    private fun initDecalsModule() {
        if (mDecalsPresenter == null) {
            this.mDecalsPresenter = this.mFactory.createDecalsPresenter()
        }
    }

    /**
     * The loading dialog opens first and is dismissed by onRebuildTimeLineFinish or by the error
     * paths.
     */
    override fun start(intent: Intent) {
        mRebuildDialog.show(mActivity, ResourceUtil.getString(R.string.switch_music_or_theme_loading))
        //草稿箱重建数据
        if (mRepository.isFromDraftBox(intent)) {
            LogUtil.i(TAG, "Start Presenter From DraftBox.")
            val draftBoxData = mDraftBoxManager.getDraftData(intent)
            mRepository.initDataByDraftBox(draftBoxData, mOnInitDataListener)
            return
        }
        LogUtil.i(TAG, "Start Presenter From GalleyPage")
        mRepository.initDataRepository(intent, mOnInitDataListener)
    }

    /**
     * Every delayed initial build uses action 1, which no named constant covers, so
     * onRebuildTimeLineFinish handles it through its else branch and plays the video.
     */
    private fun doBuildTimeLineDelay(rebuildData: RebuildData, materialChangedIndex: Int) {
        ThreadUtil.postDelayed(Runnable { doPreRebuildTimeLine(rebuildData, 1, materialChangedIndex) }, 500)
    }

    private fun deleteEffectPkg() {
        ThreadUtil.post(Runnable {
            val path = mRepository.rebuildData.localEffectPath + ".zip"
            LogUtil.i(TAG, "onInitSuccess delete effect pkg path: $path")
            FileUtil.deleteDownloadedFile(path)
        })
    }

    /**
     * Order matters: the template flag beats the draft flag. Otherwise fit-beat is on only in edit
     * mode 0 with at least 5 materials, one of which is a video. For example, 5 photos give false.
     */
    private fun isDefaultFitBeat(): Boolean {
        val isFromTemplate = mEditParam.isFromTemplate
        if (isFromTemplate) {
            LogUtil.i(TAG, "FromTemplate, open fitBeat")
            return true
        }
        if (mEditParam.isFromDraft) {
            LogUtil.i(TAG, "FromDraft, close fitBeat.")
            return false
        }
        val rebuildData = mRepository.rebuildData
        if (rebuildData.editMode == 0 && mRepository.rebuildData.localMaterial.size >= 5) {
            for (materialInfo in rebuildData.localMaterial) {
                if (materialInfo.isVideo()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 生命周期回调
     */
    override fun onActivityResume() {
        LogUtil.i(TAG, "onActivityResume")
        SongPlayerImitate.pause()
    }

    override fun onActivityPause() {
        LogUtil.i(TAG, "onActivityPause")
    }

    /**
     * A new intent is handled by the music tab first. Only when the music tab does not take it is
     * it treated as a return from the gallery.
     */
    override fun onActivityNewIntent(intent: Intent) {
        LogUtil.i(TAG, "onActivityNewIntent.")
        if (!mMusicTabPresenter.doJobWhenResumeFromMusicHall(intent)) {
            doJobWhenResumeFromGallery(intent)
        }
    }

    private fun doJobWhenResumeFromGallery(intent: Intent) {
        val sourceFrom = mRepository.parseSourceFrom(intent)
        val currentIndex = mSceneTabPresenter.getCurrentSceneIndex()
        LogUtil.d(TAG, "doJobWhenResumeFromGallery, sourceFrom:$sourceFrom, currentIndex:$currentIndex")
        mRebuildDialog.show(mActivity, ResourceUtil.getString(R.string.switch_music_or_theme_loading))
        // An unknown sourceFrom matches no branch, so the loading dialog shown just above stays
        // open.
        when (sourceFrom) {
            "replace_scene" -> {
                val rebuildData = mRepository.updateDataByChangeScene(intent, currentIndex, sourceFrom)
                doPreRebuildTimeLine(rebuildData, ACTION_SCENE_REPLACE, currentIndex)
            }
            "add_scene" -> {
                val rebuildData = mRepository.updateDataByChangeScene(intent, currentIndex, sourceFrom)
                doPreRebuildTimeLine(rebuildData, ACTION_SCENE_ADD, currentIndex)
            }
            "template_replace_scene" -> {
                val rebuildData = mRepository.updateDataByChangeScene(intent, currentIndex, sourceFrom)
                doPreRebuildTimeLine(rebuildData, ACTION_SCENE_TEMPLATE_REPLACE, currentIndex)
            }
            "template_add_delete_scene" -> {
                val rebuildData = mRepository.updateDataByChangeScene(intent, currentIndex, sourceFrom)
                // Add/delete in a template can change the whole material list, so the rebuild
                // starts from index 0 rather than the current scene.
                doPreRebuildTimeLine(rebuildData, ACTION_SCENE_TEMPLATE_ADD_DELETE, 0)
            }
        }
    }

    override fun onPageEntry() {
        LogUtil.i(TAG, "onPageEntry")
        EditorReport.reportPageEntry(mRepository.sourceFrom)
        if (mTemplateUI.getWhichPanel() == 3) {
            return
        }
    }

    override fun onPageLeave() {
        LogUtil.i(TAG, "onPageLeave")
        pauseVideoAndReport()
        EditorReport.reportPageLeave(mRepository.sourceFrom)
    }

    override fun onPageShow(isBackToFront: Boolean) {
        LogUtil.i(TAG, "onPageShow:" + isBackToFront)
        if (!isBackToFront && mTemplateUI.getWhichPanel() != 3) {
            EditorReport.reportPageShow(mRepository.sourceFrom)
        }
    }

    /**
     * headerView监听回调
     */
    override fun doClickBackBtn() {
        if (mIsFullScreen) {
            mPreviewPresenter.exitFullScreen()
            return
        }
        if (mTemplateUI.isShowPanel()) {
            doPressJobOfPanel()
        } else if (mSceneTabPresenter.isShowSceneEditBar()) {
            mSceneTabPresenter.exitSceneEditMode()
        } else {
            mPreviewPresenter.pauseVideo()
            showExistDialog()
        }
    }

    /**
     * Panels 3, 4 and 5 handle back themselves, so they can restore what they changed; every other
     * panel just closes to panel 0.
     */
    private fun doPressJobOfPanel() {
        mPreviewPresenter.pauseVideo()
        when (mTemplateUI.getWhichPanel()) {
            3 -> mAudioCutPresenter.onPressBack()
            4 -> mVolumePresenter.onPressBack()
            5 -> mDecalsPresenter?.onPressBack()
            else -> doShowPanel(0)
        }
    }

    private fun showExistDialog() {
        val builder = VideoExitDialog()
        // Cleanup runs before the draft is marked as a normal exit and before finish, so the
        // preview is released while the activity is still alive.
        builder.create(mActivity, DialogInterface.OnClickListener { _, _ ->
            LogUtil.i(TAG, "ClickExitDialogOK")
            doCleanEditJob()
            mDraftBoxManager.onNormalExitDraft()
            mActivity.finish()
        }, DialogInterface.OnClickListener { _, _ ->
            LogUtil.i(TAG, "ClickExitDialogCancel")
            // Cancelling hides the navigation bar again only when the top bar is hidden, which
            // means the editor was in immersive mode.
            if (!mTemplateUI.isShowTopBar()) {
                NavigationBarUtil.hideNavigationBar(mActivity.getWindow())
            }
        })
        builder.show()
    }

    private fun doCleanEditJob() {
        LogUtil.i(TAG, "doCleanEditJob")
        mRebuildDialog.dismiss()
        mPreviewPresenter.releasePreview()
        EffectContext.doCleanJob()
        AppContextHolder.context.sendBroadcast(Intent("intoo_BROADCAST_CLOSE_MUSICLIB_ACTION"))
        mMusicTabPresenter.onActivityDestroy()
        mEffectTabPresenter?.onActivityDestroy()
    }

    private fun doShowTimeLackDialog() {
        // The field is cleared on dismiss, so a non-null value means the dialog is showing;
        // onRebuildTimeLineFinish uses that to hold back the time-over tips.
        mTimeLackDialog = ICommonDialog.CommonDialogBuilder(this.mActivity)
                .setTitleRes(R.string.time_lack_dialog_title)
                .setMessageRes(R.string.time_lack_dialog_message)
                .setPositiveButtonRes(R.string.time_lack_dialog_i_know, null)
                .setOnDismissListener(DialogInterface.OnDismissListener { mTimeLackDialog = null })
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show()
    }

    override fun onNormalExitDraft() {
        mDraftBoxManager.onNormalExitDraft()
    }

    /**
     * During the first build an effect error is fatal: the bad package is deleted, a failure is
     * reported and the editor closes. Later errors fall back to the last used theme, and only in
     * free mode.
     */
    override fun onEffectManagerError(message: String, effectPackagePath: String) {
        LogUtil.i(TAG, "onEffectManagerError, mIsFirstRebuildTime : $mIsFirstRebuildTime, message: $message, effectPackagePath: $effectPackagePath")
        if (this.mIsFirstRebuildTime) {
            ToastUtil.showMessage("素材包: $effectPackagePath 异常")
            FileUtil.deleteByPath(effectPackagePath)
            mRebuildDialog.dismiss()
            reportGenerateVideoFailed()
            mActivity.finish()
            return
        }
        if (this.mEditParam.isFreeMode) {
            LogUtil.i(TAG, "onEffectManagerError from FreeMode, and switchToLastNormalTheme")
            switchToLastNormalTheme()
        }
    }

    private fun reportGenerateVideoFailed() {
        val songId = mRepository.rebuildData.songMid
        val musicTabItem = getMusicItemByMid(songId)
        val reportParam = EditorReportParam()
        reportParam.setSourceFrom(mRepository.sourceFrom)
        reportParam.setMusicType(musicTabItem.musicType)
        reportParam.setMusicId(songId)
        reportParam.setThemeId(mRepository.rebuildData.effectId)
        ProductionReporter.doGenerateVideoFailedEnd("112", "0", reportParam)
    }

    private fun switchToLastNormalTheme() {
        val itemInfo = mEffectTabPresenter?.getLastUsedInfo()
        if (itemInfo != null) {
            mEffectTabPresenter?.doSelectLastUsed()
            changeAutoLyricInfoAndSelect(itemInfo.lyricInfo)
            val rebuildData = mRepository.updateRebuildDataEffectInfo(itemInfo)
            doPreRebuildTimeLine(rebuildData, ACTION_SWITCH_EFFECT, 0)
        }
    }

    /**
     * Does nothing when the lyric module was not created for this editor type. A null lyric item
     * maps to an empty lyric id in the rebuild data.
     */
    private fun changeAutoLyricInfoAndSelect(lyricInfo: LyricEffectItemInfo?) {
        val presenter = mLyricPresenter ?: return
        presenter.setRecommendInfo(true, lyricInfo)
        if (presenter.isUseAutoLyric()) {
            val lyricId = lyricInfo?.lyricId ?: ""
            mRepository.updateRebuildDataLyricInfo(lyricId)
            presenter.setSelectInfo(lyricInfo, true)
        }
    }

    /**
     * Rollback to the last lyric only happens when the lyric panel (6) is open. Elsewhere the
     * message is all the user sees.
     */
    override fun onEffectManagerLyricError(message: String, effectPackagePath: String) {
        LogUtil.i(TAG, "onLyricError, message: $message, path: $effectPackagePath")
        ToastUtil.showMessage("歌词主题: $effectPackagePath 异常")
        if (mTemplateUI.getWhichPanel() == 6) {
            mRebuildDialog.dismiss()
            effectManagerErrorByLyric()
        }
    }

    private fun effectManagerErrorByLyric() {
        val presenter = mLyricPresenter ?: return
        val lastInfo = presenter.getLastUsedLyricInfo() ?: return
        val lyricID = lastInfo.lyricId
        mLyricPresenter?.setSelectInfo(lastInfo, lastInfo.isAutoItem)
        mRepository.updateRebuildDataLyricInfo(lyricID)
    }

    /**
     * 预览部分start
     */
    private fun doNextStep() {
        LogUtil.i(TAG, "doNextStep")
        mPreviewPresenter.pauseVideo()
        val timeLine = mRepository.timeLine
        if (timeLine != null) {
            val timeOver = mTimeOverUtil.checkToShowTimeOverLimit(timeLine, mActivity)
            LogUtil.i(TAG, "doNextStep, checkToShowTimeOverLimit: $timeOver")
            if (timeOver) {
                return
            }
        }
        doGoPublishPage()
    }

    /**
     * When export settings are null it returns before any draft save or export, so nothing
     * half-done is kept.
     */
    private fun doGoPublishPage() {
        // 1. 导出剪辑配置
        val effectSettings = mPreviewPresenter.exportSettings()
        if (effectSettings == null) {
            LogUtil.i(TAG, "to toGoPublishPage failed, effectSettings is null")
            return
        }

        // 2. 保存草稿
        mDraftBoxManager.saveDraft(DraftBoxAgent.ERestoreScenes.SCENES_GO_PUBLISH)

        // 3. 导出选择数据
        EditorPublishExporter(mActivity, this, mRepository, mEditParam).export(effectSettings)

        // 4. 上报事件
        val filterEntry = getCurrentGlobalFilter()
        val isAllVideoMaterialMute = mRepository.isAllVideoMaterialMute()
        val isAllUsingRecommendFilter = mRepository.isAllUsingRecommendFilter()
        val bgmVolume = mRepository.getBgmVolume()
        val filterName = filterEntry?.title ?: ""
        EditorReport.reportGoPublish(isAllVideoMaterialMute, isAllUsingRecommendFilter, bgmVolume, filterName, mRepository.sourceFrom)
        mActivity.finish()
    }

    /**
     * Fallback order: the preview's global filter, then the auto-recommended filter, then the
     * filter panel's original filter.
     */
    private fun getCurrentGlobalFilter(): FilterEntry? {
        var filterEntry: FilterEntry? = mPreviewPresenter.getGlobalFilter()
        if (filterEntry == null) {
            filterEntry = mRepository.getAutoRecFilterEntry()
        }
        if (filterEntry == null) {
            filterEntry = mFilterPresenter.getOriginalFilter()
        }
        return filterEntry
    }

    override fun onUpdateVideoProgress(currentTimeMillis: Long, totalTimeMillis: Long) {
        if (mTemplateUI.getWhichPanel() == 3) {
            mAudioCutPresenter.onUpdateVideoProgress(currentTimeMillis, totalTimeMillis)
        }
        mSceneTabPresenter.doHandlerSceneCursor(currentTimeMillis, false)
    }

    override fun onPreviewFullScreen(isFullScreen: Boolean, bitmap: Bitmap) {
        LogUtil.i(TAG, "onPreviewFullScreen: $isFullScreen")
        mIsFullScreen = isFullScreen
        mTemplateUI.setPreviewAreaFullScreen(isFullScreen, bitmap)
    }

    override fun playVideoAndReport() {
        mPreviewPresenter.playVideo()
        EditorReport.reportPlayVideo(mMusicTabPresenter.getMusicItemByMid(mRepository.rebuildData.songMid), mRepository.sourceFrom)
    }

    override fun pauseVideo() {
        mPreviewPresenter.pauseVideo()
    }

    override fun pauseVideoAndReport() {
        mPreviewPresenter.pauseVideo()
        EditorReport.reportPauseVideo(mMusicTabPresenter.getMusicItemByMid(mRepository.rebuildData.songMid))
    }

    override fun restartVideoAndReport() {
        mPreviewPresenter.restartVideo()
        EditorReport.reportPlayVideo(mMusicTabPresenter.getMusicItemByMid(mRepository.rebuildData.songMid), mRepository.sourceFrom)
    }

    override fun doShowLyricPanel() {
        doShowPanel(6)
    }

    override fun videoSeekTo(time: Long) {
        mPreviewPresenter.seekTo(time)
    }

    override
    fun onUserClickPreview(@PreviewVideoState state: Int, time: Long) {
        LogUtil.i(TAG, "onVideoStateChange $state")
        val currentPanel = mTemplateUI.getWhichPanel()
        if (currentPanel == 3) {
            doChangeWaveHighLight(state)
        }
        if (state == 3) {
            LogUtil.i(TAG, "onUserClickPreview progress ")
        }
    }

    override fun onPreviewClickEvent(): Boolean {
        if (mHeaderPresenter.isRatioGroupExpand()) {
            mHeaderPresenter.setRatioGroupVisible(false)
            return true
        }
        return false
    }

    override fun onSeekVideoProgressChange(progress: Int) {
        mSceneTabPresenter.doHandlerSceneCursor(progress.toLong(), true)
    }

    override fun notifySeekBarState(isSeeking: Boolean) {
        mSceneTabPresenter.notifyOnSeekBarState(isSeeking)
    }

    private fun doChangeWaveHighLight(@PreviewVideoState state: Int) {
        if (state == 1) {
            mAudioCutPresenter.startHighLight()
        }
    }

    /**
     * sceneTab部分start
     */
    override fun onSceneItemMoveFinish(fromPosition: Int, toPosition: Int) {
        doPreRebuildTimeLine(mRepository.rebuildData, ACTION_SCENE_MOVE, Math.min(fromPosition, toPosition))
    }

    /**
     * Material sections are laid out against the current timeline from materialChangedIndex on,
     * before the preview rebuild; fit-beat changes how they are placed.
     */
    private fun doPreRebuildTimeLine(rebuildData: RebuildData, @SceneAction action: Int, materialChangedIndex: Int) {
        RebuildTimelineUtil.configMaterialSection(rebuildData.localMaterial, mRepository.timeLine, materialChangedIndex, isEnableFitBeat())
        mPreviewPresenter.rebuildTimeLine(rebuildData, action)
    }

    /**
     * Runs once per rebuild. It stores the new timeline and theme, refreshes the scenes, sets
     * playback by action, then saves a draft and sends the one-time success report.
     */
    override fun onRebuildTimeLineFinish(timeLine: Timeline, theme: TransformTheme, @SceneAction action: Int) {
        LogUtil.i(TAG, "onRebuildTimeLineFinish")
        mIsFirstRebuildTime = false
        mRebuildDialog.dismiss()
        mRepository.updateTimeLineAndTheme(timeLine, theme)
        val sceneTabInfo = mRepository.updateSceneTabInfo(timeLine, theme)
        mSceneTabPresenter.updateSceneTabInfo(sceneTabInfo)
        // Skips the time-over tips while the time-lack dialog is showing, so the two dialogs never
        // stack.
        if (mTimeLackDialog?.isShowing() != true) {
            mTimeOverUtil.checkToShowTimeOverTips(timeLine, mActivity)
        }
        var seekTime: Long = 0
        when (action) {
            // Edits that change one scene seek to the start of the selected scene and pause, or to
            // 0 when no section is found.
            ACTION_SCENE_ADD, ACTION_SCENE_DEL, ACTION_SCENE_REPLACE, ACTION_SCENE_TEMPLATE_REPLACE, ACTION_SCENE_COPY -> {
                val selectIndex = mSceneTabPresenter.getCurrentSceneIndex()
                val ts = mSceneTabPresenter.findTransformSection(selectIndex)
                if (ts != null) {
                    seekTime = ts.startTime
                }
                mPreviewPresenter.seekTo(seekTime)
                LogUtil.i(TAG, "onRebuildTimeLineFinish seekTo time: " + seekTime)
                mPreviewPresenter.pauseVideo()
            }
            ACTION_SCENE_MOVE -> {
                LogUtil.i(TAG, "onRebuildFinish ACTION_SCENE_MOVE, start Play.")
                pauseVideoAndReport()
            }
            ACTION_SCENE_COMEBACK_FROM_TRIMTIME -> {
                val currentSceneIndex = mSceneTabPresenter.getCurrentSceneIndex()
                val materialTransformSection = mSceneTabPresenter.findTransformSection(currentSceneIndex)
                if (materialTransformSection != null) {
                    seekTime = materialTransformSection.startTime
                }
                mPreviewPresenter.seekTo(seekTime)
                mPreviewPresenter.pauseVideo()
                LogUtil.d(TAG, "onRebuildTimeLineFinish, ACTION_SCENE_COMEBACK_FROM_TRIMTIME seekTo time: $seekTime")
            }
            ACTION_SCENE_TEMPLATE_ADD_DELETE -> {
                LogUtil.i(TAG, "onRebuildTimeLineFinish seekTo time to 0.")
                mPreviewPresenter.seekTo(0L)
                mPreviewPresenter.playVideo()
            }
            ACTION_SCENE_MUSIC_LIBRARY -> mPreviewPresenter.playVideo()
            ACTION_SWITCH_LYRIC -> {
                mLyricPresenter?.switchLyricComplete()
                playVideoAndReport()
            }
            // Action 12 has no named constant and deliberately leaves playback unchanged.
            12 -> { }
            ACTION_SWITCH_EFFECT -> {
                mEffectTabPresenter?.switchEffectComplete()
                val lyricPresenter = mLyricPresenter
                // Auto-lyric follows the effect, so the lyric switch is completed together with
                // the effect switch.
                if (lyricPresenter != null && lyricPresenter.isUseAutoLyric()) {
                    lyricPresenter.switchLyricComplete()
                }
                playVideoAndReport()
            }
            ACTION_SWITCH_MUSIC -> {
                mMusicTabPresenter.switchMusicComplete()
                playVideoAndReport()
            }
            else -> playVideoAndReport()
        }
        mHeaderPresenter.notifySizeChange(theme)
        mDraftBoxManager.saveDraft(DraftBoxAgent.ERestoreScenes.SCENES_GO_IN_PRODUCTION)
        generateVideoSuccessReportOnce()
        val shouldAutoFitBeatTip = mSceneTabPresenter.shouldAutoFitBeatTip(object : FitBeatManager.OnTipsListener {
            override fun onTipsEnsure() {
                mPreviewPresenter.playVideo()
            }

            override fun onTipsCancel() {
                mPreviewPresenter.pauseVideo()
            }
        })
        LogUtil.i(TAG, "shouldAutoFitBeatTip : $shouldAutoFitBeatTip")
    }

    /**
     * The flag is set before reporting, so only the first successful rebuild of this presenter is
     * reported.
     */
    private fun generateVideoSuccessReportOnce() {
        if (!mIsReportGenerateVideoSuccess) {
            mIsReportGenerateVideoSuccess = true
            val musicTabItem = getMusicItemByMid(mRepository.rebuildData.songMid)
            val effectId = mRepository.rebuildData.effectId
            val effectTabItem = getEffectItemById(effectId)
            val reportParam = EditorReportParam()
            reportParam.setSourceFrom(mRepository.sourceFrom)
            reportParam.setMusicId(musicTabItem.songMid)
            reportParam.setMusicName(musicTabItem.songName)
            reportParam.setMusicType(musicTabItem.musicType)
            reportParam.setThemeId(effectId)
            reportParam.setThemeName(effectTabItem?.name ?: "")
            ProductionReporter.doGenerateVideoSuccessEnd(reportParam)
        }
    }

    /**
     * Only scene edits resume playback from a position the scene tab computes; every other action
     * starts at 0.
     */
    override fun computerBeginPlayTime(timeLine: Timeline, @SceneAction action: Int): Long {
        when (action) {
            ACTION_SCENE_ADD, ACTION_SCENE_DEL, ACTION_SCENE_MOVE, ACTION_SCENE_COMEBACK_FROM_TRIMTIME, ACTION_SCENE_REPLACE, ACTION_SCENE_COPY -> {
                LogUtil.i(TAG, "doComputerBeginPlayTime: $action")
                return mSceneTabPresenter.doComputerBeginPlayTime(timeLine)
            }
            else -> {
                return 0
            }
        }
    }

    /**
     * musicTab 部分
     */
    override fun showMusicPanel() {
        LogUtil.i(TAG, "showMusicPanel")
        doShowPanel(8)
    }

    override fun doSelectMusic(musicRebuildData: MusicRebuildData, @SceneAction action: Int) {
        LogUtil.i(TAG, "doSelectMusic action=$action")
        // 清除之前编辑的 trimInfo
        mRepository.cleanTrimInfo()
        pauseVideo()
        val rebuildData = mRepository.updateDataBySwitchMusic(musicRebuildData)
        doPreRebuildTimeLine(rebuildData, action, 0)
        mAudioCutPresenter.prepareGetWave(musicRebuildData.songMid)
    }

    override fun doJumpToMusicHall(@PortalConfig.Musiclib.SelectTabs select: Int, categoryId: Int) {
        mPreviewPresenter.pauseVideo()
        mDraftBoxManager.saveDraft(DraftBoxAgent.ERestoreScenes.SCENES_GO_MUSIC_LIB)
        val templateId = if (mEditParam.isFromTemplate) mRepository.effectTopicInfo?.uTopicId
                ?: 0L else 0L
        PortalRouter.from(mActivity).url("intoo://intoo.com/musiclib_module_library_home")
                .putInt("categoryId", categoryId)
                .putInt("selectItem", select)
                .putString("result_activity_url", "intoo://intoo.com/template_editor_home")
                .putLong("templateId", templateId)
                .putString("album_enter_from", mRepository.sourceFrom)
                .launch()
    }

    override fun getMusicItemByMid(musicMid: String): MusicTabItemInfo {
        return mMusicTabPresenter.getMusicItemByMid(musicMid)
    }

    override fun getEffectItemById(effectId: String): EffectTabItemInfo? {
        return mEffectTabPresenter?.getEffectInfoById(effectId)
    }

    override fun getUsedLyricInfo(): LyricEffectItemInfo? {
        return mLyricPresenter?.getUsedLyricInfo()
    }

    override fun isUseRecommendMusic(): Boolean {
        return mMusicTabPresenter.isUseRecommendMusic()
    }

    // 剪音乐Panel Start
    override fun doShowMusicEditorPanel(itemInfo: MusicTabItemInfo) {
        LogUtil.i(TAG, "doShowMusicEditorPanel")
        pauseVideo()
        doShowPanel(3)
        val musicCutInfo = mRepository.getMusicCutInfo(itemInfo).apply {
            this.setFromMusicLibrary(false)
        }
        // Keeps the pre-cut timeline so doCancelMusicCut can restore it without a rebuild.
        mRepository.pushTrimTimeline(mRepository.timeLine)
        mAudioCutPresenter.setMusicCutInfo(musicCutInfo)
    }

    override fun doEditorFromMusicLibrary(itemInfo: MusicTabItemInfo) {
        LogUtil.i(TAG, "doEditorFromMusicLibrary")
        pauseVideo()
        mRepository.pushTrimTimeline(mRepository.timeLine)
        val trackMid = itemInfo.songMid ?: ""
        mMusicTabPresenter.switchMusicWithReport(trackMid, itemInfo, true, ACTION_SCENE_MUSIC_LIBRARY)
        doShowPanel(3)
        val musicCutInfo = mRepository.getMusicCutInfo(itemInfo).apply {
            this.setFromMusicLibrary(true)
        }
        mAudioCutPresenter.setMusicCutInfo(musicCutInfo)
    }

    override fun doFinishMusicCut(musicCutInfo: MusicCutInfo) {
        LogUtil.d(TAG, "doFinishMusicCut")
        pauseVideo()
        doShowPanel(0)
        mMusicTabPresenter.onFinishMusicCut(getMusicItemByMid(musicCutInfo.musicMid), musicCutInfo.startTime, musicCutInfo.isFromMusicLibrary)
        // Action 1 has no named constant; like the delayed build, it ends in the default play
        // branch.
        val action = if (musicCutInfo.isFromMusicLibrary) ACTION_SCENE_MUSIC_LIBRARY else 1
        val rebuildData = mRepository.updateDataByMusicCut(musicCutInfo)
        doPreRebuildTimeLine(rebuildData, action, 0)
    }

    /**
     * If the saved timeline and theme both exist, the preview gets them back with no rebuild.
     * Otherwise a library cut asks the music tab to handle cancel, and a local cut rebuilds with
     * the cut info.
     */
    override fun doCancelMusicCut(musicCutInfo: MusicCutInfo) {
        pauseVideo()
        doShowPanel(8)
        val timeLine = mRepository.popTrimTimeline()
        val transformTheme = mRepository.transformTheme
        mRepository.updateDataByMusicCut(musicCutInfo)
        if (timeLine != null && transformTheme != null) {
            if (musicCutInfo.isFromMusicLibrary) {
                mMusicTabPresenter.onCancelMusicCut(false)
            }
            val theme = Pair(transformTheme, timeLine)
            val effectConfig = mRepository.rebuildData.effectConfig
            mRepository.setDecalsOrientation(mPreviewPresenter.getDecalsTemplateInfo())
            mPreviewPresenter.setTimeLine(theme, effectConfig, 0L, 1)
        } else if (musicCutInfo.isFromMusicLibrary) {
            mMusicTabPresenter.onCancelMusicCut(true)
        } else {
            val rebuildData2 = mRepository.updateDataByMusicCut(musicCutInfo)
            doPreRebuildTimeLine(rebuildData2, 1, 0)
        }
    }

    override fun updateMusicCutInfo(musicCutInfo: MusicCutInfo) {
        val rebuildData = mRepository.updateDataByMusicCut(musicCutInfo)
        doPreRebuildTimeLine(rebuildData, 1, 0)
    }

    // 剪音乐Panel End

    /**
     * lyricTab部分start
     */
    override fun setEnableLyric(enable: Boolean) {
        mPreviewPresenter.setEnableLyric(enable)
        mSceneTabPresenter.updateShowHideLyricBtn(enable)
    }

    override fun isEnableLyricEffect(): Boolean {
        return mPreviewPresenter.isEnableLyricEffect()
    }

    override fun doAddMaterial() {
        mPreviewPresenter.pauseVideo()
        val currentMaterialSize = mRepository.getMaterialListSize()
        LogUtil.i(TAG, "doAddMaterial, currentMaterialSize: $currentMaterialSize")
        // Free-mode material count is capped at 100, the same cap doCopyMaterial uses outside
        // templates.
        if (currentMaterialSize >= 100) {
            val prompt = AppContextHolder.context.getString(R.string.over_material_select_threshold)
            val tip = String.format(prompt, 100)
            ToastUtil.showMessage(tip)
            return
        }
        mDraftBoxManager.saveDraft(DraftBoxAgent.ERestoreScenes.SCENES_GO_ADD_MATERIAL)
        val modifyParam = MusicAlbumModifyParam(currentMaterialSize, mEditParam.galleryConfig)
        PortalRouter.from(mActivity).url("intoo://intoo.com/workshop")
                .putParcelable("GalleryActivity.inputParam", modifyParam)
                .launch()
    }

    override fun doDeleteMaterial(selectIndex: Int) {
        mPreviewPresenter.pauseVideo()
        LogUtil.i(TAG, "doDeleteMaterial selectIndex: $selectIndex")
        // At least one scene must remain; deleting the last one is refused.
        if (mRepository.rebuildData.localMaterial.size <= 1) {
            ToastUtil.showMessage("至少要保留一个镜头")
            return
        }
        val rebuildData = mRepository.updateDataByDeleteScene(selectIndex)
        // Clamps the selection to the new last index; for example, deleting index 4 of 5 selects
        // 3.
        val newPosition = Math.min(selectIndex, mRepository.rebuildData.localMaterial.size - 1)
        mSceneTabPresenter.selectScene(newPosition, false)
        mDraftBoxManager.saveDraft(DraftBoxAgent.ERestoreScenes.SCENES_GO_DEL_MATERIAL)
        doPreRebuildTimeLine(rebuildData, ACTION_SCENE_DEL, newPosition)
    }

    override fun doAddOrDeleteMaterial() {
        mPreviewPresenter.pauseVideo()
        val paramStruct = mRepository.effectTopicInfoStruct
        if (paramStruct == null) {
            LogUtil.i(TAG, "doAddOrDeleteMaterial, effectTopicStruct is null.")
            return
        }
        val outList = ArrayList<EditMediaFileData>()
        val mediaList = mRepository.rawMaterialList
        LogUtil.i(TAG, "doAddOrDeleteMaterial, current rawMaterialList size: ${mediaList.size}")
        // Assumes the raw media list and the local materials line up by index, so each item
        // carries its current time range back to the gallery.
        for ((index, mediaFileData) in mediaList.withIndex()) {
            //从rebuildData中获取当前range, 用于修改时回显
            val materialInfo = mRepository.rebuildData.localMaterial[index]
            val editMediaFileData = EditMediaFileData.create(mediaFileData, materialInfo.timeRange)
            LogUtil.i(TAG, "doAddOrDeleteMaterial material path: ${mediaFileData.path}, uniqueId: ${editMediaFileData.uniqueId}")
            outList.add(editMediaFileData)
        }
        mDraftBoxManager.saveDraft(DraftBoxAgent.ERestoreScenes.SCENES_GO_ADD_DELETE_MATERIAL)
        LogUtil.i(TAG, "doAddOrDeleteMaterial go Gallery Page")
        val effectTopicInfo = paramStruct.jceStruct as? EffectTopicInfo
        val inputParam = TemplateModifyParam(outList, effectTopicInfo)
        PortalRouter.from(mActivity).url("intoo://intoo.com/workshop")
                .putParcelable("GalleryActivity.inputParam", inputParam)
                .launch()
    }

    override fun doReplaceMaterial(selectIndex: Int) {
        mPreviewPresenter.pauseVideo()
        if (mEditParam.isFromTemplate) {
            doReplaceMaterialByTemplate(selectIndex)
        } else {
            doReplaceMaterialByFree()
        }
        mDraftBoxManager.saveDraft(DraftBoxAgent.ERestoreScenes.SCENES_GO_REPLACE_MATERIAL)
    }

    private fun doReplaceMaterialByTemplate(selectIndex: Int) {
        val paramStruct = mRepository.effectTopicInfoStruct
        if (paramStruct == null) {
            LogUtil.i(TAG, "doAddOrDeleteMaterial, effectTopicStruct is null.")
            return
        }
        val topicLimitTime = mRepository.getEffectTopicLimitTime(selectIndex)
        // -1 marks a scene with no usable topic limit, so no replacement is started.
        if (topicLimitTime == -1L) {
            LogUtil.i(TAG, "doReplaceMaterial, topicLimitTime is invalid, don't process.")
            return
        }
        LogUtil.i(TAG, "doReplaceMaterialByTemplate go Gallery Page, topicLimitTime; $topicLimitTime")
        val effectTopicInfo = paramStruct.jceStruct as? EffectTopicInfo
        val modifyParam = TemplateReplaceParam(topicLimitTime, effectTopicInfo)
        PortalRouter.from(mActivity).url("intoo://intoo.com/workshop")
                .putParcelable("GalleryActivity.inputParam", modifyParam)
                .launch()
    }

    private fun doReplaceMaterialByFree() {
        LogUtil.i(TAG, "doFreeMaterialReplace go Gallery Page, currentMaterialSize: ${mRepository.getMaterialListSize()}")
        val modifyParam = MusicAlbumReplaceParam(mEditParam.galleryConfig)
        PortalRouter.from(mActivity).url("intoo://intoo.com/workshop")
                .putParcelable("GalleryActivity.inputParam", modifyParam)
                .launch()
    }

    override fun doCopyMaterial(selectIndex: Int) {
        mPreviewPresenter.pauseVideo()
        if (mRepository.isFixedTimeMode()) {
            LogUtil.i(TAG, "doCopyMaterial and isFixedTimeMode, don't process.")
            ToastUtil.showMessage(ResourceUtil.getString(R.string.no_support_copy_material))
            return
        }
        val maxNum = if (mEditParam.isFromTemplate) mRepository.getMaxAssetNum().toInt() else 100
        val currentSize = mRepository.rawMaterialList.size
        LogUtil.i(TAG, "doCopyMaterial index: $selectIndex, maxNum: $maxNum, currentSize: $currentSize")
        // Copying is allowed only below the limit: the template's max asset count, or 100
        // otherwise. The copy is inserted after the source, so rebuilding starts at selectIndex +
        // 1.
        if (currentSize < maxNum) {
            val rebuildData = mRepository.updateDataByCopyScene(selectIndex)
            doPreRebuildTimeLine(rebuildData, ACTION_SCENE_COPY, selectIndex + 1)
        } else {
            ToastUtil.showMessage(AppContextHolder.context.getResources().getString(R.string.max_asset_num_tips, maxNum.toString()))
        }
        // The draft is saved even when the copy was refused at the limit.
        mDraftBoxManager.saveDraft(DraftBoxAgent.ERestoreScenes.SCENES_GO_COPY_MATERIAL)
    }

    override fun onMaterialCrop(materialInfo: MaterialInfo, tsInfo: TransformSection) {
        mPreviewPresenter.pauseVideo()
        val cropIndex = mRepository.findIndexByMaterialInfo(materialInfo)
        val mediaFileData = mRepository.getMediaFileData(cropIndex)
        if (mediaFileData == null) {
            LogUtil.i(TAG, "onMaterialCrop failed, mediaFileData is null.")
            return
        }
        mDraftBoxManager.saveDraft(DraftBoxAgent.ERestoreScenes.SCENES_GO_LENS_CROP)
        val materialInfoList = mRepository.rebuildData.localMaterial
        val suitCropMaterialInfo = materialInfoList[cropIndex]
        val cropData = MaterialCropManager.ToCropData(mediaFileData, suitCropMaterialInfo, tsInfo)
        mMaterialCropManager.startCrop(cropData) { _, cropConfig ->
            onMaterialCropComplete(materialInfo, cropConfig)
        }
    }

    private fun onMaterialCropComplete(materialInfo: MaterialInfo, cropConfig: CropConfig) {
        LogUtil.i(TAG, "onMaterialCropComplete, and update data.")
        mRepository.updateDataByMaterialCrop(materialInfo, cropConfig)
        mPreviewPresenter.pauseVideo()
        //如果设置了素材裁剪信息, 则把裁剪数据设置到editor中使生效.
        mPreviewPresenter.setMaterialCropConfig(materialInfo)
        mDraftBoxManager.saveDraft(DraftBoxAgent.ERestoreScenes.SCENES_BACK_LENS_CROP)
    }

    private fun updateCropConfig(enforce: Boolean) {
        val outputSize = mPreviewPresenter.getVideoOutputSize()
        val theme = mRepository.transformTheme
        val group = theme?.transformGroup
        // 是否自动裁剪视频
        val autoCropVideo = group != null && !group.isDisableAutoCrop
        LogUtil.i(TAG, "updateCropConfig outputSize width: ${outputSize.getWidth()}, height: ${outputSize.getHeight()}, auto crop $autoCropVideo")
        val materialInfo = mRepository.rebuildData.localMaterial
        for (material in materialInfo) {
            // A forced reset drops manual crops first. The crop is then reapplied for every
            // material, whether or not a face-based auto crop was found.
            if (enforce) {
                material.setCropConfig(null) // 清除缓存，删除原先手动裁剪的信息
            }
            if ((autoCropVideo && MaterialAutoCropHelper.updateCropConfigFromFaceInfo(material, outputSize)) || enforce) {
                mPreviewPresenter.setMaterialCropConfig(material)
            }
        }
    }

    //素材时间裁剪
    override fun onMaterialTimeTrim(materialInfo: MaterialInfo, tsInfo: TransformSection) {
        val timeLine = mRepository.timeLine
        if (timeLine == null) {
            LogUtil.w(TAG, "onMaterialTimeTrim >>> no timeline, skip trim material time")
            return
        }
        mPreviewPresenter.pauseVideo()
        val trimData = mRepository.getToTrimData(materialInfo, tsInfo)

        // The trimmed timeline replaces the materials, and the rebuild starts past the old last
        // index, so existing sections keep their placement.
        mMaterialTrimManager.startTrim(trimData, isEnableFitBeat()) { newTimeline: Timeline, materialPosition: Int ->
            mSceneTabPresenter.doSetSceneSelectByCursor(materialPosition, false)
            mRepository.rebuildData.resetMaterials(ArrayList(newTimeline.materials))
            mRepository.updateTimeLineAndTheme(newTimeline, mRepository.transformTheme)
            doPreRebuildTimeLine(mRepository.rebuildData, ACTION_SCENE_COMEBACK_FROM_TRIMTIME, timeLine.materials.lastIndex + 1)
            maybeShowTimeLackDialog(newTimeline)
        }
        mDraftBoxManager.saveDraft(DraftBoxAgent.ERestoreScenes.SCENES_GO_TRIM_TIME)
    }

    /**
     * A section has a time lack when its first and last material durations differ; one such
     * section is enough to show the dialog.
     */
    private fun maybeShowTimeLackDialog(timeline: Timeline) {
        var hasTimeLack = false
        for (transform in timeline.transformSections) {
            val materialList = transform.materials
            val materialTimeList = materialList.map { transform.getMaterialDuration(it) }
            if (materialTimeList.firstOrNull() != materialTimeList.lastOrNull()) {
                hasTimeLack = true
                break
            }
        }
        if (hasTimeLack) {
            doShowTimeLackDialog()
        }
    }

    override fun getGlobalFilterEntry(): FilterEntry? {
        return mPreviewPresenter.getGlobalFilter()
    }

    override fun getMaterialFilter(material: MaterialInfo): FilterEntry? {
        return mPreviewPresenter.getMaterialFilter(material)
    }

    override fun hasLyricContentWithoutLyricId(): Boolean {
        return mPreviewPresenter.hasLyricContentWithoutLyricId()
    }

    override fun hasLyricEffect(): Boolean {
        return mPreviewPresenter.hasLyricEffect()
    }

    override fun setPreviewEnableClick(clickAble: Boolean) {
        mPreviewPresenter.setEnableClick(clickAble)
    }

    override fun onClickTimeIndicator(view: View) {
        val timeLine = mRepository.timeLine ?: return
        mTimeOverUtil.checkToShowTimeOverLimit(timeLine, mActivity)
    }

    override fun doSelectSceneFilter(filterRebuildData: FilterRebuildData) {
        doShowPanel(0)
        mPreviewPresenter.resetVideoPlaySection()
        val filterEntry = filterRebuildData.filterEntry
        LogUtil.i(TAG, "doSelectSceneFilter, filterID: ${filterEntry?.filterId}")
        val sceneTabInfo = mRepository.updateDataByApplySceneFilter(filterRebuildData)
        mSceneTabPresenter.updateSceneTabInfo(sceneTabInfo)
        val material = filterRebuildData.materialInfo
        val filter = filterRebuildData.filterEntry
        if (filter != null) {
            mPreviewPresenter.setFilter(material!!, filter)
        }
        mDraftBoxManager.saveDraft(DraftBoxAgent.ERestoreScenes.SCENES_GO_FILTER)
    }

    override fun seekSelectScentTime() {
        val selectIndex = mSceneTabPresenter.getCurrentSceneIndex()
        val ts = mSceneTabPresenter.findTransformSection(selectIndex)
        val seekTime = ts?.startTime ?: 0L
        mPreviewPresenter.seekTo(seekTime)
        mPreviewPresenter.pauseVideo()
    }

    override fun updateSceneFilter(material: MaterialInfo, filter: FilterEntry) {
        mPreviewPresenter.setFilter(material, filter)
    }

    override fun doSelectGlobalFilter(filterRebuildData: FilterRebuildData, isApplyAll: Boolean) {
        doShowPanel(0)
        if (isApplyAll) {
            LogUtil.i(TAG, "doSelectGlobalFilter is from apply all.")
            mPreviewPresenter.resetVideoPlaySection()
        }
        val filterEntry = filterRebuildData.filterEntry
        LogUtil.i(TAG, "doSelectGlobalFilter, filterID: ${filterEntry?.filterId}")
        val sceneTabInfo = mRepository.updateDataByApplyGlobalFilter(filterRebuildData)
        mSceneTabPresenter.updateSceneTabInfo(sceneTabInfo)
        val globalFilter = filterRebuildData.filterEntry
        mPreviewPresenter.setGlobalFilter(globalFilter)
        mDraftBoxManager.saveDraft(DraftBoxAgent.ERestoreScenes.SCENES_GO_FILTER)
    }

    override fun updateGlobalFilter(filter: FilterEntry) {
        mPreviewPresenter.setGlobalFilter(filter)
    }

    override fun getCommonMetaInfo(): Map<String, String> {
        return mRepository.mCommonMetas
    }

    //模板覆字Start
    override fun getFragmentManager(): FragmentManager {
        return this.mActivity.supportFragmentManager
    }

    override fun doShowFontPanel() {
        LogUtil.i(TAG, "doShowFontPanel")
        val data = mRepository.setDecalsOrientation(mPreviewPresenter.getDecalsTemplateInfo())
        // An empty decals list keeps the current panel and shows a toast instead.
        if (data.size > 0) {
            doShowPanel(5)
            mPreviewPresenter.showDecalsRect(data.first().decalsId)
            mPreviewPresenter.pauseVideo()
            mPreviewPresenter.seekTo(data.first().getStartTime())
            mPreviewPresenter.setEnableClick(false)
            val playTime = mPreviewPresenter.getPlayTime()
            mDecalsPresenter?.setDecalsEditorTabInfo(mRepository.getDecalsEditorTabInfo(data, playTime), 0)
        } else {
            ToastUtil.show(R.string.no_text_to_modify)
        }
    }

    override fun doShowCaptionPanel() {
        LogUtil.i(TAG, "doShowCaptionPanel")
        val captionTemplateInfo = mRepository.setDecalsOrientation(mPreviewPresenter.getCaptionTemplateInfo())
        if (captionTemplateInfo.size > 0) {
            doShowPanel(5)
            mPreviewPresenter.setEnableHint(true)
            mPreviewPresenter.showDecalsRect(captionTemplateInfo.first().decalsId)
            mPreviewPresenter.pauseVideo()
            mPreviewPresenter.seekTo(captionTemplateInfo.first().getStartTime())
            mPreviewPresenter.setEnableClick(false)
            val playTime = mPreviewPresenter.getPlayTime()
            mDecalsPresenter?.setDecalsEditorTabInfo(mRepository.getDecalsEditorTabInfo(captionTemplateInfo, playTime), 1)
        } else {
            ToastUtil.show(R.string.no_text_to_modify)
        }
    }

    private fun doShowPanel(@Panels panel: Int) {
        mTemplateUI.showPanel(panel)
        mPreviewPresenter.setPanelVisible(panel)
        mAudioCutPresenter.setPanelVisible(panel)
        mFilterPresenter.setPanelVisible(panel)
        mDecalsPresenter?.setPanelVisible(panel)
        mVolumePresenter.setPanelVisible(panel)
        mLyricPresenter?.setPanelVisible(panel)
        mEffectTabPresenter?.setPanelVisible(panel)
        mMusicTabPresenter.setPanelVisible(panel)
        if (mTemplateUI.isShowPanel() && mHeaderPresenter.isRatioGroupExpand()) {
            mHeaderPresenter.setRatioGroupVisible(false)
        }
    }

    override fun onClickDecalsRect(id: String) {
        mDecalsPresenter?.onClickDecalsRect(id)
    }

    override fun doClickFontItem(decalsTemplateInfo: DecalsTemplateInfo, model: Int) {
        mPreviewPresenter.seekTo(decalsTemplateInfo.getStartTime())
        mPreviewPresenter.showDecalsRect(decalsTemplateInfo.decalsId)
    }

    override fun doClickFontConfirm(model: Int, userInputText: Boolean) {
        doShowPanel(0)
        mUserInputCaption = userInputText

        val ts = mSceneTabPresenter.findTransformSection(0)
        val seekTime = ts?.startTime ?: 0L
        mPreviewPresenter.seekTo(seekTime)

        // The check runs before playback, so the video does not start while the caption dialog is
        // about to appear.
        val needDialog = checkShowUserInputTextDialog(userInputText)
        if (!needDialog) playVideoAndReport()
        mPreviewPresenter.showDecalsRect(null)
        mPreviewPresenter.setEnableClick(true)
        if (model == 1) {
            //隐藏编辑提示
            mPreviewPresenter.setEnableHint(false)
            mPreviewPresenter.useEditCaptionData()
            showUserInputTextDialog(needDialog)
        } else {
            mPreviewPresenter.useEditDecalsData()
        }
    }

    private fun checkShowUserInputTextDialog(userInputText: Boolean): Boolean
    {
        // Shown at most once per presenter, and only when the user typed text and a lyric effect
        // is present.
        if (userInputText && !mShowDecalsDialog) {
            if (mPreviewPresenter.hasLyricEffect()) {//只有在目前有歌词时弹窗
                return true
            }
        }
        return false
    }

    private fun showUserInputTextDialog(show: Boolean)
    {
        if (!show) {
            return
        }
        mShowDecalsDialog = true
        val builder     = ICommonDialog.CommonDialogBuilder(this.mActivity)
        // Not cancelable, so the user must pick keeping or hiding the lyric.
        builder.setCancelable(false) // 返回键不能取消
        builder.setTitle(ResourceUtil.getString(R.string.caption_dialog_title))
        val positive = ResourceUtil.getString(R.string.caption_dialog_button_positive)
        val negative = ResourceUtil.getString(R.string.caption_dialog_button_negative)
        builder.setPositiveButton(positive, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
        builder.setNegativeButton(negative,
                DialogInterface.OnClickListener { dialog: DialogInterface, _: Int ->
                    setEnableLyric(false)
                    mLyricPresenter?.setSelectInfo(null, false)//不用动画效果
                    dialog.dismiss()
                })

        builder.create().show()
    }

    override fun doClickFontCancel(seekTime: Long, model: Int) {
        doShowPanel(0)
        mPreviewPresenter.seekTo(seekTime)
        pauseVideoAndReport()
        mPreviewPresenter.showDecalsRect(null)
        mPreviewPresenter.setEnableClick(true)
        if (model == 1) {
            //隐藏编辑提示
            mPreviewPresenter.setEnableHint(false)
            mPreviewPresenter.useOriginalCaptionData()
        } else {
            mPreviewPresenter.useOriginalDecalsData()
        }
    }

    override fun updateDecalsElement(decalsElement: DecalsElement, model: Int) {
        if (model == 1) {
            mPreviewPresenter.updateCaptionElement(decalsElement)
        } else {
            mPreviewPresenter.updateDecalsElement(decalsElement)
        }
    }

    // 声音轨道控制 Start
    override fun doShowVolumePanel(materialInfo: MaterialInfo, section: TransformSection) {
        LogUtil.i(TAG, "doShowVolumePanel.")
        // When every material is silent, only a tip is shown and the volume panel stays closed.
        if (mRepository.isAllMaterialSilent()) {
            showVolumeTips()
            return
        }
        doShowPanel(4)
        val originalBgmVolume = mPreviewPresenter.getBgmVolume()
        val volumeData = VolumeData(materialInfo, originalBgmVolume)
        mVolumePresenter.updateVolumeData(volumeData)
        val startTime = section.startTime
        val duration = section.duration
        mPreviewPresenter.setVideoPlaySection(startTime, duration)
    }

    private fun showVolumeTips() {
        val dialogHelper = ICommonDialog.CommonDialogBuilder(this.mActivity)
        dialogHelper.setTitle(ResourceUtil.getString(R.string.volume_tips))
        dialogHelper.setPositiveButton(ResourceUtil.getString(R.string.volume_tips_ensure), DialogInterface.OnClickListener { _, _ -> })
        dialogHelper.create().show()
    }

    // 声音轨道控制 end

    override fun onActivityDestroy() {
        LogUtil.i(TAG, "onActivityDestroy.")
        doCleanEditJob()
    }

    override fun doShowSceneFilterPanel(materialInfo: MaterialInfo, section: TransformSection) {
        doShowPanel(2)
        val filterPanelData = mRepository.getSceneFilterData(materialInfo)
        filterPanelData.setShowApplyAll(!mEditParam.isPresetMode)
        val filterEntry = filterPanelData.selectedFilter
        LogUtil.i(TAG, "doShowFilterPanel, filterID: ${filterEntry?.filterId}, data: $filterPanelData")
        mFilterPresenter.setFilterPanelData(filterPanelData)
        val startTime = section.startTime
        val duration = section.duration
        mPreviewPresenter.setVideoPlaySection(startTime, duration)
    }

    override fun getVideoScreenRatio(): Int {
        return mRepository.getVideoScreenRatio()
    }

    override fun exportEditorData(): RestoreData? {
        val effectSettings = mPreviewPresenter.exportSettings() ?: return null
        val songId = mRepository.rebuildData.songMid
        val musicTabItem = mMusicTabPresenter.getMusicItemByMid(songId)
        val effectTabItem = exportUseEffectItem()
        val lyricEffectItemInfo = mLyricPresenter?.getUsedLyricInfo()
        val mediaList = mRepository.rawMaterialList
        val sourceFrom = mRepository.sourceFrom
        val categoryId = mRepository.musicEditorTabInfo.getCategoryId()
        val karaokeMakeStruct = mRepository.karaokeMakeStruct
        // Type 1 is written into every draft this presenter exports.
        val type = 1

        return RestoreData(mediaList, musicTabItem, effectTabItem, effectSettings,
                sourceFrom, categoryId, karaokeMakeStruct, lyricEffectItemInfo, type)
    }

    /**
     * Free mode uses the effect currently in the rebuild data, preset mode the first preset item.
     * Both fall back to an empty item, so a non-null item is always returned.
     */
    private fun exportUseEffectItem(): EffectTabItemInfo {
        if (mEditParam.isFreeMode) {
            val effectId = mRepository.rebuildData.effectId
            val item = mEffectTabPresenter?.getEffectInfoById(effectId)
            return item
                   ?: EffectTabItemInfo()
        } else if (mEditParam.isPresetMode) {
            val info = mRepository.effectEditorTabInfo
            val itemList = info?.effectTabList ?: ArrayList()
            return if (itemList.isEmpty())
                EffectTabItemInfo()
            else
                itemList[0]
        } else {
            return EffectTabItemInfo()
        }
    }

    private fun isEnableFitBeat(): Boolean {
        return mSceneTabPresenter.isEnableFitBeat()
    }

    /**
     * 样式更改
     */

    override fun doExitLyric() {
        doShowPanel(0)
    }

    override fun doSelectLyric(lyricInfo: LyricEffectItemInfo) {
        LogUtil.i(TAG, "doSelectLyric")
        // Shows the loading dialog only when it is not already up, so repeated selections do not
        // stack it; onRebuildTimeLineFinish dismisses it.
        if (!mRebuildDialog.isShow()) {
            mRebuildDialog.show(this.mActivity, ResourceUtil.getString(R.string.switch_music_or_theme_loading))
        }
        pauseVideo()
        val rebuildData = mRepository.updateDataBySwitchLyric(lyricInfo)
        val transformTheme = mRepository.transformTheme
        // With no theme yet, no lyric change is sent to the preview and the loading dialog stays
        // up.
        if (transformTheme != null) {
            mPreviewPresenter.changeLyricEffect(rebuildData, transformTheme, ACTION_SWITCH_LYRIC)
        }
    }

    /**
     * 样式更改结束
     */
    override fun showEffectPanel() {
        LogUtil.i(TAG, "showEffectPanel")
        doShowPanel(7)
    }

    override fun isShowEffectTab(): Boolean {
        return mTemplateUI.isShowEffectTab()
    }

    override fun isUseRecommendEffect(): Boolean {
        return mEffectTabPresenter?.isUseAutoEffect() ?: false
    }

    override fun getSelectRatio(): Int {
        return mHeaderPresenter.getSelectRatio()
    }

    override fun doExitEffect() {
        doShowPanel(0)
    }

    override fun getActivity(): BaseActivity {
        return mActivity
    }

    override fun doSelectEffect(effectInfo: EffectTabItemInfo) {
        LogUtil.i(TAG, "doSelectEffect")
        if (!mRebuildDialog.isShow()) {
            mRebuildDialog.show(this.mActivity, ResourceUtil.getString(R.string.switch_music_or_theme_loading))
        }
        pauseVideo()
        // Lyrics are re-enabled before the effect switch, so an effect's auto-lyric is visible
        // even after the user hid lyrics.
        mPreviewPresenter.setEnableLyric(true)
        changeAutoLyricInfoAndSelect(effectInfo.lyricInfo)
        val rebuildData = mRepository.updateRebuildDataEffectInfo(effectInfo)
        doPreRebuildTimeLine(rebuildData, ACTION_SWITCH_EFFECT, 0)
    }

    override fun onClickFeatureBtn(featureType: Int) {
        LogUtil.i(TAG, "onClickFeatureBtn: $featureType")
        when (featureType) {
            0 -> showMusicPanel()
            1 -> showEffectPanel()
            2 -> mHideLyricHelper.onClickHideLyric()
            3 -> {
                doShowCaptionPanel()
                EditorReport.reportClickCaption()
            }
            4 -> mHideLyricHelper.onClickShowLyric()
            5 -> doShowFontPanel()
            else -> {}
        }
    }

}
