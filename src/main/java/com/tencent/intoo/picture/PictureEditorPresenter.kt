package com.tencent.intoo.picture

import android.content.DialogInterface
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.compoent_wrap.MusicInfoConverter
import com.tencent.intoo.compoent_wrap.MusicTabItemInfo
import com.tencent.intoo.component.base.music.MusicPlayerManager
import com.tencent.intoo.component.utils.FileUtil
import com.tencent.intoo.component.utils.download.MusicDownloadManager
import com.tencent.intoo.component.widget.longimage.LongImageManager
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.module.combination.share.wave.WaveDataCache
import com.tencent.intoo.module.editor.picture.compose.PictureComposeManager
import com.tencent.intoo.module.editor.picture.compose.SplitBitmapResultHolder
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.publish.publish.report.PublishReportHelper
import com.tencent.intoo.story.kit.EffectContext
import com.tencent.intoo.story.kit.FilterEntry
import com.tencent.intoo.story.kit.FilterRegistry
import com.tencent.intoo.template.audiocut.MusicCutInfo
import com.tencent.karaoke.ui.dialog.ICommonDialog
import com.tencent.portal.PortalRouter
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import solbedex.AssetItem
import eltaza.GetRecommendTrackRsp

/**
 * Presenter for the photo editor page: holds the chosen music, its start offset and the chosen
 * filter, and drives playback, panels and reporting. Call start() only after ui is assigned, since
 * ui is lateinit.
 */
class PictureEditorPresenter(
    private val activity: AppCompatActivity,
    private val materials: List<MediaFileData>,
    private val assetList: ArrayList<AssetItem>,
    private val preloadTrackResponse: GetRecommendTrackRsp,
    private val sourceFrom: String
    ) : PictureEditorContract.Presenter {

    /**
     * Start offset, in the same units as MusicCutInfo.startPosition, that is forwarded as
     * "music_start" to the publish page.
     */
    private var selectedMusicStart: Long = 0L
    private var selectedMusic: MusicTabItemInfo? = null

    override fun start() {
        EffectContext.init(activity)

        activity.lifecycle.addObserver(lifecycleListener)

        // A null track list or items the converter rejects leave an empty list, so recommendMusic
        // below can be null and start() then selects no music.
        val recommendMusicList: List<MusicTabItemInfo> = preloadTrackResponse.vctRecommendTrackInfo
                ?.map { item ->
                    MusicInfoConverter.fromRecommendTrack(item, item.stRecTrace)
                }?.filterNotNull() ?: listOf()
        val recommendMusic = recommendMusicList.firstOrNull()
        val perfectPoint = parseMusicPerfectPosition(recommendMusic?.mid.orEmpty())
        // Kept to compute "is_recommend_music" at publish time; when this is null, no track counts
        // as recommended.
        initialRecommendMusic = recommendMusic

        // Logged before updateSelectedMusic, so this shows the values from before start() chose a
        // track.
        LogUtil.i(TAG, "start >>> ${selectedMusic?.name} - ${selectedMusic?.singerName} - ${selectedMusic?.mid}, from=$selectedMusicStart")
        updateSelectedMusic(recommendMusic, perfectPoint)
        // A null or blank mid makes playMusic stop any player and start nothing.
        playMusic(selectedMusic?.mid.orEmpty(), selectedMusicStart)
        // The UI receives a reference to selectedFilter here; later filter changes reach it only
        // through setUsingFilter.
        ui.setup(longImageManager, materials, assetList, recommendMusicList, selectedMusic, selectedFilter,preloadTrackResponse, sourceFrom, preloadTrackResponse.strRecReasonTitle.orEmpty(), splitBitmapResultHolder)
        ui.showPanel(null)
    }

    override fun onClickPanelEntry(panel: PictureEditorContract.Panel) {
        ui.showPanel(panel)

        when (panel) {
            PictureEditorContract.Panel.MUSIC -> reportShowMusicTab()
            PictureEditorContract.Panel.FILTER -> reportShowFilterTab()
            else -> Unit
        }
    }

    override fun onClickTab(panel: PictureEditorContract.Panel) {
        ui.showPanel(panel)

        when (panel) {
            PictureEditorContract.Panel.MUSIC -> reportShowMusicTab()
            PictureEditorContract.Panel.FILTER -> reportShowFilterTab()
            else -> Unit
        }
    }

    override fun onClickBack() {
        handleExistEvent()
    }

    /**
     * Without a selected music the page stays open and nothing is reported.
     */
    override fun onClickToNext() {
        val music = selectedMusic
        if (music == null) {
            LogUtil.w(TAG, "onClickToNext >>> no selected music")
            return
        }

        // Report data must be bound before gotoPublish navigates; preparePublishReportData reads
        // selectedMusic, whose null case was handled above.
        preparePublishReportData()
        gotoPublish(music)
        ui.closePage()

        reportClickToNext()
    }

    override fun onFilterChanged(filter: FilterEntry) {
        selectedFilter = filter
        ui.setUsingFilter(filter)
        reportChangedFilter(filter.title)
    }

    override fun onFilterIntensityChanged(filter: FilterEntry) {
        selectedFilter = filter
        ui.setUsingFilter(filter)
        reportChangedFilterIntensity()
    }

    override fun onBackPressed() {
        handleExistEvent()
    }

    /**
     * Built once on first use, so the same dialog is reused and handleExistEvent can test
     * isShowing to avoid stacking it.
     */
    private val exitDialog by lazy {
        ICommonDialog.CommonDialogBuilder(activity).run {
            setCancelable2(true)
            setMessage("放弃已编辑的照片？")
            setNegativeButton("取消", null)
            setPositiveButton("放弃", DialogInterface.OnClickListener { _, _ ->
                ui.closePage()
                releaseResourceWhenCancel()
            })
            setPositiveTextColor(R.color.i_c_red)
            create()
        }
    }

    /**
     * Restarts playback from the position the user dragged to, without changing the selected start
     * until the cut is confirmed.
     */
    override fun onStopCutMusic(music: MusicCutInfo) {
        LogUtil.i(TAG, "onStopCutMusic >>> ${music.name} - ${music.mid}, position=${music.startPosition}")
        playMusic(music.mid, music.startPosition)
        ui.startCutMusicHighlight()
    }

    override fun onClickQQMusicEntry() {
        PortalRouter.from(activity)
                .url("intoo://intoo.com/musiclib_module_library_home")
                .putInt("selectItem", 0)
                .putString("result_activity_url", "intoo://intoo.com/picture_editor_home")
                .putInt("categoryId", this.categoryId)
                .putString("album_enter_from", sourceFrom)
                .launch()
    }

    override fun onClickKgUgcEntry() {
        PortalRouter.from(activity)
                .url("intoo://intoo.com/musiclib_module_library_home")
                .putInt("selectItem", 1)
                .putString("result_activity_url", "intoo://intoo.com/picture_editor_home")
                .putInt("categoryId", this.categoryId)
                .putString("album_enter_from", sourceFrom)
                .launch()
    }

    override fun onClickFavoritesEntry() {
        PortalRouter.from(activity)
                .url("intoo://intoo.com/musiclib_module_library_home")
                .putInt("selectItem", 3)
                .putString("result_activity_url", "intoo://intoo.com/picture_editor_home")
                .putInt("categoryId", this.categoryId)
                .putString("album_enter_from", sourceFrom)
                .launch()
    }

    /**
     * The saved position for this mid is used as the start, or 0 when none is stored.
     */
    override fun onSelectMusic(music: MusicTabItemInfo) {
        val perfectPoint = parseMusicPerfectPosition(music.mid.orEmpty())
        LogUtil.i(TAG, "onSelectMusic >>> ${music.name} - ${music.singerName} - ${music.mid}, perfectPoint=$perfectPoint")
        updateSelectedMusic(music, perfectPoint)
        playMusic(music.mid.orEmpty(), perfectPoint)
        ui.setUsingMusic(music)

        reportSelectedMusic(music.mid.orEmpty(), music.name.orEmpty(), music.musicType, music.mFrom, sourceFrom)
    }

    override fun onReceiveMusicHallMusic(music: MusicTabItemInfo) {
        LogUtil.i(TAG, "onReceiveMusicHallMusic >>> ${music.name} - ${music.singerName} - ${music.mid}")
        val start = parseMusicPerfectPosition(music.mid.orEmpty())
        updateSelectedMusic(music, start)
        playMusic(music.mid.orEmpty(), start)

        ui.appendUserChoosenMusic(music)
        ui.setUsingMusic(music)
        ui.showPanel(PictureEditorContract.Panel.MUSIC)

        reportSelectedMusic(music.mid.orEmpty(), music.name.orEmpty(), music.musicType, music.mFrom, sourceFrom)
    }

    /**
     * Music the user opened in the cut panel but has not confirmed yet. It is cleared on confirm
     * and on cancel.
     */
    private var pendingSelectedMusic: MusicTabItemInfo? = null
    override fun onRequestCutMusic(music: MusicTabItemInfo) {
        pendingSelectedMusic = music

        LogUtil.i(TAG, "onRequestCutMusic >>> ${music.name} - ${music.singerName} - ${music.mid}")
        // These non-null assertions throw if the item has no mid or name.
        val perfectPoint = parseMusicPerfectPosition(music.mid!!)
        LogUtil.i(TAG, "onRequestCutMusic >>> switch to ${music.mid}, start from $perfectPoint")
        playMusic(music.mid!!, perfectPoint)
        // Duration is multiplied by 1000, so a 180 duration becomes 180000, which assumes duration
        // is in seconds and positions are in milliseconds.
        val musicCutInfo = MusicCutInfo(
            music.mid!!,
            music.name!!,
            MusicDownloadManager.Companion.getInstance().getCachePath(music.mid!!),
            perfectPoint,
            music.duration * 1000,
            music.bgmType.toString(),
            music.mFrom,
            sourceFrom,
            true,
            music.duration * 1000,
            music
        )
        ui.showPanel(PictureEditorContract.Panel.CUT_MUSIC)
        ui.setCutMusicInfo(musicCutInfo)
        ui.startCutMusicHighlight()

        reportClickCutMusic(musicCutInfo.mid, musicCutInfo.name, musicCutInfo.musicFrom)
    }

    /**
     * Reopens the cut panel for the current music at its confirmed start. The false flag here
     * differs from the true flag that onRequestCutMusic passes.
     */
    override fun onClickSelectedMusic(music: MusicTabItemInfo) {
        LogUtil.i(TAG, "onClickSelectedMusic >>> ${music.name} - ${music.singerName} - ${music.mid}, start from: $selectedMusicStart")
        playMusic(music.mid.orEmpty(), selectedMusicStart)

        val musicCutInfo = MusicCutInfo(
            music.mid!!,
            music.name!!,
            MusicDownloadManager.Companion.getInstance().getCachePath(music.mid!!),
            selectedMusicStart,
            music.duration * 1000,
            music.musicType,
            music.mFrom,
            sourceFrom,
            false,
            music.duration * 1000,
            music
        )

        ui.showPanel(PictureEditorContract.Panel.CUT_MUSIC)
        ui.setCutMusicInfo(musicCutInfo)
        ui.startCutMusicHighlight()

        reportClickCutMusic(musicCutInfo.mid, musicCutInfo.name, musicCutInfo.musicFrom)
    }

    override fun onCancelCutMusic() {
        handleCancelCutMusic()
    }

    override fun onDismissCutMusicPanel() {
        handleCancelCutMusic()
    }

    override fun onPageEntry() {
        ReportManager.BeaconReport.newReport("stay_time_edit_photo_page")
                .addParam("album_enter_from", sourceFrom)
                .begin()
    }

    override fun onPageShow(isBackToFront: Boolean) {
        ui.onPageShow(isBackToFront)

        // Reports the first show, and every show that is not a return from background.
        if (!isReportShow.getAndSet(true) || !isBackToFront) {
            reportShowPictureEditor()
        }
    }

    override fun onPageLeave() {
        ReportManager.BeaconReport.newReport("stay_time_edit_photo_page")
                .addParam("album_enter_from", sourceFrom)
                .end()
    }

    override fun onConfirmCutMusic(cutInfo: MusicCutInfo) {
        // The start counts as changed when the offset differs, or when the offset is equal but the
        // confirmed mid differs from the selected one.
        val isStartChanged = if (selectedMusicStart == cutInfo.startPosition) cutInfo.mid != selectedMusic?.mid else true
        // Reads and clears the pending music in one step, so a later confirm cannot reuse it.
        val forcePlay = with(pendingSelectedMusic) {
            pendingSelectedMusic = null
            this
        }
        // A pending track only replaces the selection when it is the track being confirmed and
        // differs from the current one. Otherwise only the offset is updated.
        if (forcePlay != null && selectedMusic?.mid != cutInfo.mid && forcePlay.mid == cutInfo.mid) {
            updateSelectedMusic(forcePlay, cutInfo.startPosition)
            ui.appendUserChoosenMusic(forcePlay)
            ui.setUsingMusic(forcePlay)
        } else if (cutInfo.startPosition != selectedMusicStart) {
            updateSelectedMusic(selectedMusic, cutInfo.startPosition)
        }
        playMusic(cutInfo.mid, cutInfo.startPosition)
        ui.showPanel(PictureEditorContract.Panel.MUSIC)

        reportEditMusic(cutInfo.mid, cutInfo.name, cutInfo.musicFrom, isStartChanged)
    }

    override fun onCuttingMusic(isPlay: Boolean) {}

    private fun releaseResourceWhenCancel() {
        longImageManager.cancelLoadImage()
    }

    /**
     * Drops the unconfirmed pick and resumes the confirmed music from its confirmed start.
     */
    private fun handleCancelCutMusic() {
        pendingSelectedMusic = null
        playMusic(selectedMusic?.mid.orEmpty(), selectedMusicStart)
        ui.setUsingMusic(selectedMusic)
        ui.showPanel(PictureEditorContract.Panel.MUSIC)
    }

    private fun preloadWaveData(mid: String) {
        val cacheFile = MusicDownloadManager.Companion.getInstance().getCachePath(mid)
        WaveDataCache.Companion.getInstance().preload(cacheFile, null)
    }

    private val musicStartMap = mutableMapOf<String, Long>()
    /**
     * Results are memoised per mid, but only when a backup file exists. A missing file returns 0
     * without caching, so it is checked again next time. A non-numeric file content throws from
     * toLong.
     */
    private fun parseMusicPerfectPosition(mid: String): Long {
        val perfectPosition = if (musicStartMap.containsKey(mid)) {
            musicStartMap[mid] ?: 0
        } else {
            val backupFile = File(FileUtil.getQrcBackupPath(mid))
            val perfectPoint: Long = if (backupFile.exists()) {
                with(FileUtil.readFileAsString(backupFile)) {
                    if (!TextUtils.isEmpty(this)) toLong() else 0L
                }
            } else return 0L

            musicStartMap[mid] = perfectPoint
            perfectPoint
        }

        return perfectPosition
    }

    private var playingMusic: String? = null
    private var playingMusicStart = 0L
    private var musicPlayer: MusicPlayerManager? = null

    /**
     * Any existing player is torn down first, so at most one player runs at a time.
     */
    @Synchronized
    private fun playMusic(mid: String, startPosition: Long) {
        musicPlayer?.stop()
        musicPlayer?.release()
        musicPlayer?.setProgressUpdateListener(null)
        musicPlayer = null

        // With a blank mid no cache path is requested and playback simply stops.
        val cacheFile = if (mid.isNotBlank()) MusicDownloadManager.Companion.getInstance().getCachePath(mid) else ""
        LogUtil.i(TAG, "playMusic >>> $cacheFile, mid=$mid, startPosition=$startPosition")
        if (cacheFile.isNotBlank()) {
            playingMusic = mid
            playingMusicStart = startPosition

            musicPlayer = MusicPlayerManager(activity.lifecycle).apply {
                setLooping(true)
                prepare(cacheFile, startPosition)
                start()
                setProgressUpdateListener(object : MusicPlayerManager.OnProgressUpdateListener {
                    override fun onProgressUpdate(currPos: Long, totalDuration: Long) {
                        // Progress is reported relative to the start offset. For example, position
                        // 45000 with start 30000 gives 15000.
                        ui.updateHighlightProgress(currPos - playingMusicStart, totalDuration)
                    }
                })
            }
            preloadWaveData(mid)
        }
    }

    /**
     * 这里将所选音乐和滤镜的信息绑定至发布组件
     */
    private fun preparePublishReportData() {
        val builder = PublishReportHelper.get()
        val music = selectedMusic!!
        val isRecommendMusic = music.mid!! == initialRecommendMusic?.mid
        builder?.run {
            addUnTrack("music_id", music.mid)
            addUnTrack("music_name", music.name)
            addUnTrack("music_from", music.mFrom)
            addUnTrack("is_recommend_music", if (isRecommendMusic) "1" else "0")

            // A filter parameter already set by the caller wins over the local filter.
            val filterParam = getUnTrack("filter_parm")
            if (filterParam.isNullOrEmpty()) {
                // 如果外部没有配置滤镜参数，则取本地的滤镜配置
                addUnTrack("filter_parm", selectedFilter.title)
            }

            if (music.musicType.length > 0) addUnTrack("music_type", music.musicType)

            addPassThrough("singer", music.singerName)
        }
    }

    private fun updateSelectedMusic(music: MusicTabItemInfo?, start: Long) {
        LogUtil.i(TAG, "update selected music >>> ${music?.name} - ${music?.singerName}, mid=${music?.mid}, start position: $start")
        selectedMusic = music
        selectedMusicStart = start
    }

    private fun handleExistEvent() {
        if (!exitDialog.isShowing) exitDialog.show()
    }

    /**
     * 前往发布页
     */
    private fun gotoPublish(musicInfo: MusicTabItemInfo) {
        val files = materials.map { it.path }

        // Composing the images is submitted before navigation, and only the task id is passed on
        // to the publish page.
        val task = PictureComposeManager.submit(files, splitBitmapResultHolder, selectedFilter,
            File(FileUtil.getSavedPicturesDir()))
        LogUtil.i(TAG, "goto publish with materials: $files, compose task: $task")

        PortalRouter.from(activity)
            .url("intoo://intoo.com/publish")
            .putString("intoo://intoo.com/publish.source_from", activity.intent.getStringExtra("source").orEmpty())
            .putString("TaskId", task)
            .putString("effectId", "0")
            .putString("mId", musicInfo.mid)
            .putInt("bgmType", musicInfo.bgmType)
            .putString("singerMid", musicInfo.singerMid)
            .putString("kgMid", musicInfo.kgMid)
            .putLong("music_start", selectedMusicStart)
            .putParcelable("karaoke_struct", activity.intent.getParcelableExtra("karaoke_struct"))
            .putSerializable("file_ids", ArrayList(materials.map { it.md5 }))
            .putSerializable("category_info_list", assetList)
            .putSerializable("photos", ArrayList(files))
            .putInt("publish_type", 2)
            .putParcelable("intoo://intoo.com/publish.topic_item", activity.intent.getParcelableExtra("intoo://intoo.com/publish.topic_item"))
            .launch()
    }

    private fun reportEditMusic(
            mid: String,
            musicName: String,
            musicType: String,
            isMusicStartChanged: Boolean
    ) {
        with(ReportManager.BeaconReport.newReport("click_cutting_music_finish_button")) {
            addParam("music_id", mid)
            addParam("music_name", musicName)
            addParam("music_from", musicType)
            addParam("change_music_starting_point", if (isMusicStartChanged) "1" else "0")
        }.report()
    }

    private fun reportClickCutMusic(
            mid: String,
            musicName: String,
            musicFrom: String
    ) {
        with(ReportManager.BeaconReport.newReport("click_cutting_music_button")) {
            addParam("music_id", mid)
            addParam("music_name", musicName)
            addParam("music_from", musicFrom)
        }.report()
    }

    private fun reportSelectedMusic(
            mid: String,
            musicName: String,
            musicType: String,
            musicFrom: String,
            albumEnterFrom: String
    ) {
        with(ReportManager.BeaconReport.newReport("click_another_music")) {
            addParam("music_id", mid)
            addParam("music_name", musicName)
            addParam("music_type", musicType)
            addParam("music_from", musicFrom)
            addParam("album_enter_from", albumEnterFrom)
        }.report()
    }

    private fun reportShowMusicTab() {
        ReportManager.BeaconReport.newReport("enter_music_tab")
                .addParam("album_enter_from", sourceFrom)
                .report()
    }

    private fun reportShowPictureEditor() {
        ReportManager.BeaconReport.newReport("show_edit_photo_page")
                .addParam("album_enter_from", sourceFrom)
                .report()
    }

    private fun reportClickToNext() {
        ReportManager.BeaconReport.newReport("click_edit_photo_next_button")
                .addParam("overall_filter_name", selectedFilter.title)
                .addParam("album_enter_from", sourceFrom)
                .report()
    }

    private fun reportShowFilterTab() {
        ReportManager.BeaconReport.newReport("enter_filter_tab")
                .addParam("album_enter_from", sourceFrom)
                .report()
    }

    private fun reportChangedFilterIntensity() {
        ReportManager.BeaconReport.newReport("adjust_opacity")
                .report()
    }

    private fun reportChangedFilter(filterName: String) {
        ReportManager.BeaconReport.newReport("click_another_filter")
                .addParam("filter_parm", filterName)
                .report()
    }

    companion object {
        private const val TAG = "PictureEditorPresenter"
    }

    private val categoryId: Int = preloadTrackResponse.iCategoryId;
    /**
     * Throws at construction if the registry has no filter with id "origin".
     */
    private var selectedFilter: FilterEntry = FilterRegistry.getAllFilters().first { it.id == "origin" }

    private var initialRecommendMusic: MusicTabItemInfo? = null

    private val splitBitmapResultHolder = SplitBitmapResultHolder()

    private val longImageManager by lazy { LongImageManager() }

    /**
     * Must be assigned before start() or any callback runs.
     */
    lateinit var ui: PictureEditorContract.View

    private val lifecycleListener = LifecycleListener()

    private val isReportShow = AtomicBoolean(false)
}
