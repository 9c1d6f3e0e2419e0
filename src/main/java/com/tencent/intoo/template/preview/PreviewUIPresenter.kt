/*
 * Keeps one effect manager and one main-thread Handler for the preview's whole life.
 * rebuildTimeLine reads the effect package and builds a timeline. setTimeLine then hands the
 * timeline, theme and lyric theme to the manager, reapplies the lyric switch and bgm volume, and
 * resizes the seek bar. Playing starts a 50 ms progress loop that moves the bar, loops a chosen
 * section and stops at the end. Filters, volumes, output size and decal and caption edits are held
 * here, pending edits apart from confirmed ones, and buildSettings turns this state into compose
 * settings; calls meant for the editor are dropped while setTimeLine's editor presenter is unset.
 */
package com.tencent.intoo.template.preview

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.View
import android.widget.SeekBar
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.utils.TimeUtils
import com.tencent.intoo.story.business.timeline.buildTimeline
import com.tencent.intoo.story.business.timeline.getDefaultBeatPoint
import com.tencent.intoo.story.config.MaterialInfo
import com.tencent.intoo.story.effect.IntooEffectManager
import com.tencent.intoo.story.effect.IntooEffectSettings
import com.tencent.intoo.story.effect.TextPatternConfig
import com.tencent.intoo.story.effect.lyric.LyricTheme
import com.tencent.intoo.story.effect.processor.Timeline
import com.tencent.intoo.story.effect.processor.TransformTheme
import com.tencent.intoo.story.effect.text.DecalsElement
import com.tencent.intoo.story.effect.text.DecalsTemplateInfo
import com.tencent.intoo.story.effect.utils.SystemClock2
import com.tencent.intoo.story.kit.FilterEntry
import com.tencent.intoo.template.editor.ITemplateContract
import com.tencent.karaoke.ui.widget.player.OnPanelEventListener
import java.io.File

/**
 * The template editor's live preview: builds the timeline from the editor's [RebuildData] with the
 * effect (theme) package, hands it to the [IntooEffectManager] the preview's [MagicEffectView]
 * renders, plays it by the device's clock and keeps the play bar on its time. It holds what the
 * editor sets on the preview (output size, filters, volumes, lyric switch, decals and captions)
 * and exports them as the compose settings.
 */
class PreviewUIPresenter(private val mUI: IPreviewUiContract.IPreviewUI) : IPreviewUiContract.IPreviewPresenter {

    companion object {
        const val TAG = "PreviewUIPresenter"
        /**
         * Delay between progress ticks, so the bar moves about 20 times a second.
         */
        private const val PROGRESS_INTERVAL = 50L
        /**
         * The default output is portrait 720 x 1280; setVideoOutputSize picks among 1280 x 720,
         * 720 x 720 and that.
         */
        private const val SHORT_SIDE = 720
        private const val LONG_SIDE = 1280
    }

    /**
     * Created once here and shared with the view through getEffectManager; releasePreview releases
     * it.
     */
    private val mEffectManager = IntooEffectManager(SystemClock2(), true)
    /**
     * Bound to the main looper, so the progress runnable runs on the UI thread beside the view
     * calls it makes.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private var mTemplatePresenter: ITemplateContract.ITemplatePresenter? = null

    /**
     * Last data given to rebuildTimeLine or changeLyricEffect; its lyric path, music type and
     * times feed setTimeLine and buildSettings.
     */
    private var mRebuildData: RebuildData? = null
    private var mTheme: TransformTheme? = null
    private var mLyricTheme: LyricTheme? = null
    private var mTimeline: Timeline? = null
    private var mEffectConfig: IntooEffectSettings? = null

    /**
     * Set only by playVideo and cleared only by pauseVideo; the progress loop stops when it is
     * false.
     */
    private var mIsPlaying = false
    /**
     * Play state saved when a seek drag starts, so releasing the thumb resumes only what was
     * playing.
     */
    private var mPlayingBeforeSeek = false
    /**
     * Loop section bounds, with -1 for both meaning no section; every check tests mSectionEnd >=
     * 0.
     */
    private var mSectionStart = -1L
    private var mSectionEnd = -1L
    private var mOutputSize = Size(SHORT_SIDE, LONG_SIDE)
    /**
     * A percent, overwritten from the rebuild data on each rebuild and reapplied to the manager by
     * setTimeLine.
     */
    private var mBgmVolume = 100
    private var mEnableLyric = true
    private var mEnableHint = false
    private var mClickEnabled = true

    private var mGlobalFilter: FilterEntry? = null
    /**
     * Keyed by materialId, so copies of one material on the timeline share a filter.
     */
    private val mMaterialFilters = HashMap<String, FilterEntry>()

    // decals and captions: the edits in the panel, and the ones confirmed (what the video shows)
    private val mEditDecals = LinkedHashMap<String, DecalsElement>()
    private val mUsedDecals = LinkedHashMap<String, DecalsElement>()
    private val mEditCaptions = LinkedHashMap<String, DecalsElement>()
    private val mUsedCaptions = LinkedHashMap<String, DecalsElement>()
    /**
     * The list returned last by either template-info getter; showDecalsRect searches only this
     * list.
     */
    private var mShownTemplateInfo: List<DecalsTemplateInfo> = emptyList()

    /**
     * mIsPlaying is checked again after onProgress because reaching the end pauses, and the loop
     * must then stop instead of reposting.
     */
    private val mProgressRunnable = object : Runnable {
        override fun run() {
            if (!mIsPlaying) return
            onProgress()
            if (mIsPlaying) {
                mHandler.postDelayed(this, PROGRESS_INTERVAL)
            }
        }
    }

    private val mPanelEventListener = object : OnPanelEventListener {
        override fun onClickPlay() {
            // Goes through the editor so it can report the click; it plays here directly when the
            // editor presenter is null.
            mTemplatePresenter?.playVideoAndReport() ?: playVideo()
        }

        override fun onClickPause() {
            mTemplatePresenter?.pauseVideoAndReport() ?: pauseVideo()
        }

        override fun onSeekBarProgressChanged(seekBar: SeekBar, progress: Int, velocity: Float, byUser: Boolean) {
            // Only user drags seek, so progress the presenter itself pushes into the bar never
            // turns into a seek.
            if (byUser) {
                seekTo(progress.toLong())
                mTemplatePresenter?.onSeekVideoProgressChange(progress)
            }
        }

        override fun onSeekBarStartTrackingTouch(seekBar: SeekBar) {
            // Pausing during the drag stops the progress ticks from moving the bar under the
            // user's thumb.
            mPlayingBeforeSeek = mIsPlaying
            pauseVideo()
            mTemplatePresenter?.notifySeekBarState(true)
        }

        override fun onSeekBarStopTrackingTouch(seekBar: SeekBar) {
            mTemplatePresenter?.notifySeekBarState(false)
            if (mPlayingBeforeSeek) {
                playVideo()
            }
        }
    }

    init {
        // The manager renders at the default portrait size until setVideoOutputSize changes it.
        mEffectManager.setRenderSize(mOutputSize.width, mOutputSize.height)
        mUI.setPresenter(this)
    }

    fun setTemplatePresenter(presenter: ITemplateContract.ITemplatePresenter) {
        mTemplatePresenter = presenter
    }

    override fun getEffectManager(): IntooEffectManager = mEffectManager

    override fun getOnPanelEventListener(): OnPanelEventListener = mPanelEventListener

    override fun onPreviewClickEvent(): Boolean = mTemplatePresenter?.onPreviewClickEvent() ?: false

    /** A click on the video plays or pauses it. */
    override fun onClickEffectView() {
        if (!mClickEnabled) return
        // Goes through the panel listener, so a tap on the video is reported like the play and
        // pause buttons.
        if (mIsPlaying) mPanelEventListener.onClickPause() else mPanelEventListener.onClickPlay()
    }

    /** The play bar goes in full screen; the editor lays the page out. */
    override fun onPreviewFullScreen(isFullScreen: Boolean, bitmap: Bitmap) {
        mUI.setControlViewVisible(!isFullScreen)
        mTemplatePresenter?.onPreviewFullScreen(isFullScreen, bitmap)
    }

    override fun OnClickTimeIndicator(view: View) {
        mTemplatePresenter?.onClickTimeIndicator(view)
    }

    override fun onClickDecalsRect(decalsId: String) {
        mTemplatePresenter?.onClickDecalsRect(decalsId)
    }

    /**
     * Builds the timeline of the rebuild data's materials over the effect package's transforms,
     * cut on the music's beats (the default cut when the music has none), then shows it from the
     * time the editor gives for [action]. A package that can't be read goes to the editor's
     * effect error.
     */
    override fun rebuildTimeLine(rebuildData: RebuildData, action: Int) {
        LogUtil.i(TAG, "rebuildTimeLine action: $action, effect: ${rebuildData.localEffectPath}, materials: ${rebuildData.localMaterial.size}")
        // Stored before the build, so it holds the new data even when the build below throws.
        mRebuildData = rebuildData
        val theme: TransformTheme
        val timeline: Timeline
        try {
            theme = TransformTheme(rebuildData.localEffectPath)
            // The music part is passed as its length: startTime 10000 and endTime 40000 give
            // 30000. The materials go in as a new list, not the caller's.
            timeline = buildTimeline(ArrayList(rebuildData.localMaterial), theme.transformGroup, theme.transformDescriptionMap,
                    rebuildData.startTime, rebuildData.endTime - rebuildData.startTime, rebuildData.musicPath ?: "",
                    rebuildData.volume, mTemplatePresenter?.getCommonMetaInfo(),
                    priorityBeatPoint = rebuildData.bgmInfo ?: getDefaultBeatPoint())
        } catch (e: Exception) {
            LogUtil.e(TAG, "rebuildTimeLine failed: ${rebuildData.localEffectPath}", e)
            // A failed build returns here, so the shown timeline and playback stay as they were.
            mTemplatePresenter?.onEffectManagerError(e.message ?: "", rebuildData.localEffectPath)
            return
        }
        // Loaded only after the build succeeds; a lyric theme that fails is reported and gives
        // null, and the rebuild goes on without lyrics.
        mLyricTheme = loadLyricTheme(rebuildData)
        mBgmVolume = rebuildData.volume
        // Without an editor presenter, the new timeline shows from 0.
        val beginTime = mTemplatePresenter?.computerBeginPlayTime(timeline, action) ?: 0L
        setTimeLine(Pair(theme, timeline), null, beginTime, action)
    }

    /** Shows a timeline already built (the theme with it), from [time]; the settings are made anew when none are given. */
    override fun setTimeLine(theme: Pair<TransformTheme, Timeline>, effectConfig: IntooEffectSettings?, time: Long, action: Int) {
        val (transformTheme, timeline) = theme
        // Stops the progress loop and the manager before the manager is set up again.
        pauseVideo()
        mTheme = transformTheme
        mTimeline = timeline
        val rebuildData = mRebuildData
        mEffectManager.setup(IntooEffectManager.EffectParams(timeline, transformTheme, mLyricTheme),
                rebuildData?.lyricPath ?: "", rebuildData?.musicType ?: 0, time)
        mEffectManager.setLyricEnabled(mEnableLyric)
        mEffectManager.setBgmVolume(mBgmVolume)
        // Settings the caller gives are kept as they are; otherwise they are made from the new
        // timeline and the current state.
        mEffectConfig = effectConfig ?: buildSettings()
        // Written back, so the editor's rebuild data holds the settings of the last build.
        rebuildData?.effectConfig = mEffectConfig
        mUI.setSeekBarMaxProgress(timeline.duration())
        mUI.setSeekBarFullTime(TimeUtils.formatMinutesSeconds(timeline.duration().toInt()))
        showProgress(time)
        mTemplatePresenter?.onRebuildTimeLineFinish(timeline, transformTheme, action)
    }

    /** A new lyric effect over the timeline shown: the timeline stays, the lyric theme changes. */
    override fun changeLyricEffect(rebuildData: RebuildData, theme: TransformTheme, action: Int) {
        mRebuildData = rebuildData
        mLyricTheme = loadLyricTheme(rebuildData)
        val timeline = mTimeline
        // With no timeline yet there is nothing to keep, so a full rebuild runs instead.
        if (timeline == null) {
            rebuildTimeLine(rebuildData, action)
            return
        }
        // The passed theme replaces the stored one, and the kept timeline restarts at 0.
        setTimeLine(Pair(theme, timeline), null, 0L, action)
    }

    private fun loadLyricTheme(rebuildData: RebuildData): LyricTheme? {
        val path = rebuildData.lyricEffectPath
        // Both a lyric effect id and a path are needed; if either is blank there is no lyric
        // theme, and no error.
        if (rebuildData.lyricEffectId.isBlank() || path.isBlank()) return null
        return try {
            LyricTheme(path)
        } catch (e: Exception) {
            LogUtil.e(TAG, "lyric theme failed: $path", e)
            mTemplatePresenter?.onEffectManagerLyricError(e.message ?: "", path)
            null
        }
    }

    /** The compose settings of what the preview shows; null before a timeline is built. */
    override fun exportSettings(): IntooEffectSettings? {
        if (mTimeline == null || mTheme == null) {
            LogUtil.i(TAG, "exportSettings: no timeline yet")
            return null
        }
        // Made anew on each call, so volume, size, lyric switch and decal changes since the last
        // build are included.
        mEffectConfig = buildSettings()
        return mEffectConfig
    }

    private fun buildSettings(): IntooEffectSettings? {
        val timeline = mTimeline ?: return null
        val theme = mTheme ?: return null
        val rebuildData = mRebuildData
        // The rebuild data's music times win over the timeline's when present. The lyric flag is
        // true only with lyrics on and a theme loaded. Only confirmed decals and captions go in;
        // edits still pending in a panel do not.
        return IntooEffectSettings(
                materialInfos = ArrayList(timeline.materials),
                effectPackagePath = theme.effectPackagePath,
                audioPath = timeline.musicPath ?: "",
                startTimeMillis = rebuildData?.startTime ?: timeline.musicStartTime,
                endTimeMillis = rebuildData?.endTime ?: timeline.endTime,
                outputWidth = mOutputSize.width,
                outputHeight = mOutputSize.height,
                musicVolume = mBgmVolume,
                lyricPackagePath = mLyricTheme?.lyricEffectPath,
                priorityBeatPointList = timeline.priorityBeatPoint,
                isEnableLyricEffect = mEnableLyric && mLyricTheme != null,
                textPatterns = mUsedDecals.values.map { TextPatternConfig(it.id, it.sceneId, it.text) },
                lyricConfigs = mUsedCaptions.values.map { TextPatternConfig(it.id, it.sceneId, it.text) })
    }

    override fun playVideo() {
        // Nothing plays before a timeline is set.
        val timeline = mTimeline ?: return
        var time = mEffectManager.currentTime()
        // Outside the section, playback jumps to its start: with a 2000 to 5000 section, a current
        // time of 6000 restarts at 2000. Without a section, a time at or past the end restarts at
        // 0.
        if (mSectionEnd >= 0 && (time < mSectionStart || time >= mSectionEnd)) {
            time = mSectionStart
            mEffectManager.seekTo(time)
        } else if (time >= timeline.duration()) {
            time = 0L
            mEffectManager.seekTo(time)
        }
        mEffectManager.play()
        mIsPlaying = true
        mUI.updateSeekBarControlIcon(true)
        // Dropping any pending tick before posting keeps a single progress loop even when play is
        // called twice.
        mHandler.removeCallbacks(mProgressRunnable)
        mHandler.postDelayed(mProgressRunnable, PROGRESS_INTERVAL)
    }

    override fun pauseVideo() {
        mHandler.removeCallbacks(mProgressRunnable)
        // The manager is paused only if it was playing, but the icon is set to paused in any case.
        if (mIsPlaying) {
            mEffectManager.pause()
            mIsPlaying = false
        }
        mUI.updateSeekBarControlIcon(false)
    }

    override fun restartVideo() {
        // Starts from the section's start when a loop is set, else from 0.
        seekTo(if (mSectionEnd >= 0) mSectionStart else 0L)
        playVideo()
    }

    override fun seekTo(time: Long) {
        val duration = mTimeline?.duration() ?: return
        // Clamped to the timeline: with duration 15000, -200 seeks to 0 and 20000 seeks to 15000.
        // With no timeline there is no seek.
        val target = time.coerceIn(0L, duration)
        mEffectManager.seekTo(target)
        showProgress(target)
    }

    override fun getPlayTime(): Long = mEffectManager.currentTime()

    /** Plays only [startTime, startTime + duration] (a panel's scene), over and over. */
    override fun setVideoPlaySection(startTime: Long, duration: Long) {
        mSectionStart = startTime
        // For example, startTime 2000 and duration 3000 loop from 2000 to 5000.
        mSectionEnd = startTime + duration
        seekTo(startTime)
        playVideo()
    }

    override fun resetVideoPlaySection() {
        // Only clears the bounds; playback, if running, goes on past the old end.
        mSectionStart = -1L
        mSectionEnd = -1L
    }

    /** A played section starts over at its end; the whole timeline stops at its end. */
    private fun onProgress() {
        val duration = mTimeline?.duration() ?: return
        val time = mEffectManager.currentTime()
        // Tested before the end check, so a section that reaches the timeline's end loops rather
        // than stops.
        if (mSectionEnd >= 0 && time >= mSectionEnd) {
            mEffectManager.seekTo(mSectionStart)
            showProgress(mSectionStart)
            return
        }
        if (time >= duration) {
            pauseVideo()
            // Pinned to the exact end so the bar shows the full length, not the overshoot of the
            // last tick.
            mEffectManager.seekTo(duration)
            showProgress(duration)
            return
        }
        showProgress(time)
    }

    private fun showProgress(time: Long) {
        mUI.setSeekBarProgress(time)
        mUI.setSeekBarCurrentTime(TimeUtils.formatMinutesSeconds(time.toInt()))
        // The editor gets every shown time with the duration, or 0 as the duration when there is
        // no timeline.
        mTemplatePresenter?.onUpdateVideoProgress(time, mTimeline?.duration() ?: 0L)
    }

    override fun releasePreview() {
        pauseVideo()
        // A null token removes every pending callback and message of this handler, not only the
        // progress runnable.
        mHandler.removeCallbacksAndMessages(null)
        mEffectManager.release()
    }

    override fun exitFullScreen() {
        mUI.exitFullScreen()
    }

    override fun setEnableClick(clickAble: Boolean) {
        mClickEnabled = clickAble
        mUI.setEnableClick(clickAble)
    }

    /** The full-screen button shows only while no panel is open. */
    override fun setPanelVisible(panel: Int) {
        mUI.setFullScreenBtnVisible(panel == 0, true)
    }

    /** Ratio codes of the header: 1 is 16:9, 2 is 9:16, 3 is square. */
    override fun setVideoOutputSize(ratio: Int) {
        // Codes other than 1 to 3 keep the current size. The chosen size reaches the manager at
        // once and goes into the next exported settings.
        mOutputSize = when (ratio) {
            1 -> Size(LONG_SIDE, SHORT_SIDE)
            2 -> Size(SHORT_SIDE, LONG_SIDE)
            3 -> Size(SHORT_SIDE, SHORT_SIDE)
            else -> mOutputSize
        }
        LogUtil.i(TAG, "setVideoOutputSize ratio: $ratio, size: $mOutputSize")
        mEffectManager.setRenderSize(mOutputSize.width, mOutputSize.height)
    }

    override fun getVideoOutputSize(): Size = mOutputSize

    /** The timeline's copy of the material takes the material's crop. */
    override fun setMaterialCropConfig(materialInfo: MaterialInfo) {
        // Every other object with the same materialId takes the crop, and the passed object itself
        // is skipped by identity. With no timeline nothing changes.
        mTimeline?.materials?.filter { it !== materialInfo && it.materialId == materialInfo.materialId }
                ?.forEach { it.cropConfig = materialInfo.cropConfig }
    }

    override fun setFilter(material: MaterialInfo, filter: FilterEntry) {
        // Stored only here; the manager is not told, so it counts only where getMaterialFilter is
        // read.
        mMaterialFilters[material.materialId] = filter
    }

    /** A material's own filter, else the global one. */
    override fun getMaterialFilter(material: MaterialInfo): FilterEntry? =
            mMaterialFilters[material.materialId] ?: mGlobalFilter

    /** The global filter is applied to every material: their own filters go. */
    override fun setGlobalFilter(filter: FilterEntry?) {
        mGlobalFilter = filter
        // Clearing the per-material filters makes getMaterialFilter fall back to this filter for
        // every material.
        mMaterialFilters.clear()
    }

    override fun getGlobalFilter(): FilterEntry? = mGlobalFilter

    override fun setMaterialVolume(materialInfo: MaterialInfo, volumePercent: Int) {
        mEffectManager.setMaterialVolume(materialInfo, volumePercent)
    }

    override fun setAllMaterialVolume(volumePercent: Int) {
        // Only materials on the timeline, with one call each; with no timeline nothing changes.
        // Unlike the bgm volume, the percent is not stored.
        mTimeline?.materials?.forEach { mEffectManager.setMaterialVolume(it, volumePercent) }
    }

    override fun setBgmVolume(volumePercent: Int) {
        // Kept so later setTimeLine calls reapply it and buildSettings exports it; a rebuild takes
        // the rebuild data's volume instead.
        mBgmVolume = volumePercent
        mEffectManager.setBgmVolume(volumePercent)
    }

    override fun getBgmVolume(): Int = mBgmVolume

    override fun setEnableLyric(enable: Boolean) {
        mEnableLyric = enable
        // Stored as well, so setTimeLine reapplies it to each new setup.
        mEffectManager.setLyricEnabled(enable)
    }

    override fun isEnableLyricEffect(): Boolean = mEnableLyric

    /**
     * The switch alone is not enough; a lyric theme must also have loaded.
     */
    override fun hasLyricEffect(): Boolean = mEnableLyric && mLyricTheme != null

    /** The music has a lyric file but no lyric effect is chosen. */
    override fun hasLyricContentWithoutLyricId(): Boolean {
        val rebuildData = mRebuildData ?: return false
        val lyricPath = rebuildData.lyricPath
        // True only when no lyric effect id is set and the lyric path names a file that exists.
        return rebuildData.lyricEffectId.isBlank() && !lyricPath.isNullOrBlank() && File(lyricPath).isFile
    }

    /**
     * The theme's decals by scene: each section whose transform names a scene of the theme's
     * decal texts gives the decals of that scene (the edits in place of the theme's text).
     */
    override fun getDecalsTemplateInfo(): ArrayList<DecalsTemplateInfo> {
        val result = ArrayList<DecalsTemplateInfo>()
        val timeline = mTimeline ?: return result
        val messages = mTheme?.decalsMessageDict ?: return result
        timeline.sections.forEachIndexed { index, section ->
            val sceneId = section.transformConfig?.id ?: return@forEachIndexed
            // Sections without a transform id or a material are skipped, but index stays the
            // section's place on the timeline, so indices can have gaps.
            val material = section.materials.firstOrNull() ?: return@forEachIndexed
            val elements = ArrayList<DecalsElement>()
            messages.forEach { (id, message) ->
                if (message.sceneId == sceneId) {
                    // A pending edit beats a confirmed one, which beats the theme's own text
                    // placed at a zero rect.
                    elements.add(mEditDecals[id] ?: mUsedDecals[id] ?: DecalsElement(id, sceneId, message.text ?: "", 0f, 0f, 0f, 0f))
                }
            }
            if (elements.isNotEmpty()) {
                result.add(DecalsTemplateInfo(index, material, section.startTime, section.endTime, elements))
            }
        }
        // Cached for showDecalsRect; a later caption call replaces it.
        mShownTemplateInfo = result
        return result
    }

    /** The captions set so far, by the scene each is on (the engine's caption processor draws them). */
    override fun getCaptionTemplateInfo(): ArrayList<DecalsTemplateInfo> {
        val result = ArrayList<DecalsTemplateInfo>()
        val timeline = mTimeline ?: return result
        // Pending edits replace confirmed captions with the same id. Unlike decals, scenes get
        // only captions already set, with no theme defaults.
        val captions = LinkedHashMap(mUsedCaptions).apply { putAll(mEditCaptions) }
        timeline.sections.forEachIndexed { index, section ->
            val sceneId = section.transformConfig?.id ?: return@forEachIndexed
            val material = section.materials.firstOrNull() ?: return@forEachIndexed
            val elements = ArrayList(captions.values.filter { it.sceneId == sceneId })
            if (elements.isNotEmpty()) {
                result.add(DecalsTemplateInfo(index, material, section.startTime, section.endTime, elements))
            }
        }
        mShownTemplateInfo = result
        return result
    }

    /** Marks the decals of one scene on the video (null: none). */
    override fun showDecalsRect(decalsId: String?) {
        // Searches the last list either getter built, so one of them must have run first; no match
        // passes null to the view.
        val info = if (decalsId == null) null else mShownTemplateInfo.firstOrNull { it.decalsId == decalsId }
        mUI.showDecalsRect(info?.decalsElements)
    }

    override fun setEnableHint(enable: Boolean) {
        mEnableHint = enable
    }

    override fun updateDecalsElement(decalsElement: DecalsElement) {
        // Kept as pending until useEditDecalsData or useOriginalDecalsData, but the manager draws
        // it at once.
        mEditDecals[decalsElement.id] = decalsElement
        mEffectManager.updateDecalsElement(decalsElement)
    }

    override fun updateCaptionElement(decalsElement: DecalsElement) {
        mEditCaptions[decalsElement.id] = decalsElement
        mEffectManager.updateCaptionElement(decalsElement)
    }

    override fun useEditDecalsData() {
        // Edits overwrite confirmed entries with the same id, then the pending map is emptied.
        mUsedDecals.putAll(mEditDecals)
        mEditDecals.clear()
        mEffectManager.useEditDecalsData()
    }

    override fun useEditCaptionData() {
        mUsedCaptions.putAll(mEditCaptions)
        mEditCaptions.clear()
        mEffectManager.useEditCaptionData()
    }

    /** The panel was cancelled: the edits go, the decals confirmed before stay. */
    override fun useOriginalDecalsData() {
        val messages = mTheme?.decalsMessageDict
        // Edits to decals that were never confirmed go back to the theme's text at a zero rect;
        // ids missing from the theme's messages are skipped.
        mEditDecals.keys.filter { it !in mUsedDecals }.forEach { id ->
            val message = messages?.get(id) ?: return@forEach
            mEffectManager.updateDecalsElement(DecalsElement(id, message.sceneId ?: "", message.text ?: "", 0f, 0f, 0f, 0f))
        }
        mEditDecals.clear()
        // Every confirmed decal is then drawn again over its edit before the manager takes these
        // as its data.
        mUsedDecals.values.forEach { mEffectManager.updateDecalsElement(it) }
        mEffectManager.useEditDecalsData()
    }

    override fun useOriginalCaptionData() {
        mEditCaptions.clear()
        // Confirmed captions are redrawn so edits to them are undone before the manager commits.
        mUsedCaptions.values.forEach { mEffectManager.updateCaptionElement(it) }
        mEffectManager.useEditCaptionData()
    }
}
