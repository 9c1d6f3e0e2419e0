/*
 * Owns the page's state and wires the four tab UIs to it: each UI receives this controller, and
 * the event handler set later is passed on to the effect and music UIs. bindProductionData should
 * come before the timeline and music calls, since most of them do nothing while the edit is null.
 * initTimeLine redraws the strip from scratch, and the selected index survives redraws, clamped to
 * the new length. Selecting a scene updates the strip, the scene list and the filter panel
 * together, and rebuildTimeLine reads the shared RebuildData to decide whether the chosen effect
 * goes into the edit.
 */
package com.tencent.intoo.production.ui

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.compoent_wrap.MusicTabItemInfo
import com.tencent.intoo.module.main.R
import com.tencent.intoo.production.ProductionData
import com.tencent.intoo.production.binding.ProductionPageBinding
import com.tencent.intoo.production.ui.effect.EffectUI
import com.tencent.intoo.production.ui.effect.IEffectUI
import com.tencent.intoo.production.ui.music.IMusicUI
import com.tencent.intoo.production.ui.filter.FilterUI
import com.tencent.intoo.production.ui.music.MusicUI
import com.tencent.intoo.production.ui.scene.SceneUI
import com.tencent.intoo.story.config.MaterialInfo
import com.tencent.intoo.story.effect.IntooEffectManager
import com.tencent.intoo.story.effect.utils.SystemClock2

/**
 * The production editor's page: it holds the edit ([ProductionData]), shows the timeline's scenes
 * (one per material, in order; a tap selects the scene that a replace swaps and after which an add
 * inserts), keeps the music state (the applied track, its start point per track, playing or not)
 * and the loading dialog shown while the timeline is rebuilt.
 */
class ProductionUIController(
        private val mContext: Context,
        private val mActivity: Activity,
        private val mPageBinding: ProductionPageBinding,
        private val hasNotch: Boolean
) : ProductionUIOperation {

    /** The live preview's effect manager (the device's clock, real time). */
    val effectManager = IntooEffectManager(SystemClock2(), true)

    private var mEventHandler: ProductionEventHandler? = null
    private var mProductionData: ProductionData? = null
    /**
     * An index into the material list; initTimeLine clamps it, while selectScene stores whatever
     * index it is given.
     */
    private var mSelectedIndex = 0
    private var mPickerPageCount = 1
    private var mMusicPath = ""
    private var mCurrentMid = ""
    private var mCurrentMusic: MusicTabItemInfo? = null
    private var mMusicPlaying = false
    /**
     * Keyed by mid; a track that was never set starts at 0.
     */
    private val mMusicStartPoints = HashMap<String, Long>()
    /**
     * Per-mid status ints, written by updateMusicStatus and emptied by resetMusicState.
     */
    private val mMusicStatus = HashMap<String, Int>()
    private val mRebuildData = RebuildData()
    private var mSelectAutoRecEffect = false
    /**
     * A main-thread handler whose pending work doCleanJob drops.
     */
    private val mMainHandler = Handler(Looper.getMainLooper())

    /** The effect tab's UI: the effect list, the loading dialogs while an effect is switched or the timeline rebuilt. */
    private val mEffectUI = EffectUI(mContext, mActivity, mPageBinding, this)

    /** The music tab's UI: the recommended tracks; a tapped one (downloaded first) becomes the edit's music. */
    private val mMusicUI = MusicUI(mContext, mActivity, mPageBinding, this)

    /** The scene tab's UI: the chosen scene's filter and its intensity. */
    private val mFilterUI = FilterUI(mContext, mActivity, mPageBinding, this)

    /** The scene tab's list of the edit's scenes. */
    private val mSceneUI = SceneUI(mContext, mActivity, mPageBinding, this)

    /**
     * A tap on a tab entry is handed to the UI that owns that tab rather than switched here.
     */
    init {
        mPageBinding.getTabView(0).setOnClickListener { mFilterUI.clickSceneTab() }
        mPageBinding.getTabView(1).setOnClickListener { mMusicUI.selectMusicTab() }
        mPageBinding.getTabView(2).setOnClickListener { mEffectUI.clickEffectTab() }
    }

    fun setEventHandler(eventHandler: ProductionEventHandler) {
        // The filter and scene UIs are not given the handler.
        mEventHandler = eventHandler
        mEffectUI.setEventHandler(eventHandler)
        mMusicUI.setEventHandler(eventHandler)
    }

    fun getOperation(): ProductionUIOperation = this

    fun getActivity(): Activity = mActivity

    fun getMusicUI(): IMusicUI = mMusicUI

    fun getEffectUI(): IEffectUI = mEffectUI

    fun bindProductionData(data: ProductionData) {
        // Seeds the current mid and music path from the edit, overriding any earlier
        // setDefaultMusic or applyMusicPath.
        mProductionData = data
        mCurrentMid = data.mid
        mMusicPath = data.localMusicPath
    }

    fun getProductionData(): ProductionData? = mProductionData

    override fun getFromPage(): String = mProductionData?.fromPage ?: ""

    /** Shows the materials as the timeline's scenes, the selected one marked. */
    fun initTimeLine(materialList: List<MaterialInfo>) {
        val timeline = mPageBinding.getTimelineView()
        timeline.removeAllViews()
        // Keeps the selection inside the new list: with 3 materials an index of 5 becomes 2, and
        // an empty list leaves 0.
        if (mSelectedIndex >= materialList.size) {
            mSelectedIndex = maxOf(0, materialList.size - 1)
        }
        val size = mContext.resources.getDimensionPixelSize(R.dimen.production_scene_size)
        val spacing = mContext.resources.getDimensionPixelSize(R.dimen.production_scene_spacing)
        materialList.forEachIndexed { index, material ->
            val scene = ImageView(mContext)
            // Square tiles of the dimension's size, each spaced by a trailing margin.
            scene.layoutParams = LinearLayout.LayoutParams(size, size).apply { marginEnd = spacing }
            scene.tag = material.path
            scene.contentDescription = material.path
            scene.setImageResource(if (material.isVideo) R.drawable.production_scene_video else R.drawable.production_scene_image)
            scene.setOnClickListener { selectScene(index) }
            timeline.addView(scene)
        }
        // Runs after all tiles are added, because markSelected walks the strip's children.
        markSelected()
        // The scene list gets the materials drawn here plus the edit's raw media, which are empty
        // when no edit is bound.
        mSceneUI.setScenes(materialList, mProductionData?.getRawMaterialList().orEmpty(), mSelectedIndex)
    }

    fun selectScene(index: Int) {
        LogUtil.i(TAG, "selectScene: $index")
        mSelectedIndex = index
        // The order is strip, then scene list, then filter panel; the filter panel reads the
        // material at the new index.
        markSelected()
        mSceneUI.select(index)
        mFilterUI.showSceneFilter()
    }

    private fun markSelected() {
        val timeline = mPageBinding.getTimelineView()
        for (i in 0 until timeline.childCount) {
            // Exactly one tile is selected when the index is in range, and none otherwise.
            timeline.getChildAt(i).isSelected = i == mSelectedIndex
        }
    }

    fun getSelectedIndex(): Int = mSelectedIndex

    /** The material of the scene chosen on the timeline. */
    fun getSelectedMaterial(): MaterialInfo? = mProductionData?.getMaterialList()?.getOrNull(mSelectedIndex)

    fun setLocalMaterialList(materialList: List<MaterialInfo>, rawMaterialList: List<MediaFileData>) {
        LogUtil.i(TAG, "setLocalMaterialList: ${materialList.size} materials, ${rawMaterialList.size} raw")
        // Only the materials are drawn; the raw list is just logged, and the scene list takes its
        // raw media from the bound edit instead.
        initTimeLine(materialList)
    }

    override fun getRebuildData(): RebuildData = mRebuildData

    /**
     * Rebuilds the timeline from the edit's materials (the reason is logged; a rebuild of type 2 applies
     * the chosen effect to the edit), then closes the loading dialog.
     */
    override fun rebuildTimeLine(reason: Int) {
        LogUtil.i(TAG, "rebuildTimeLine, reason: $reason, type: ${mRebuildData.getRebuildType()}")
        // Type 2 is the one case treated as an effect switch: the chosen path is copied into the
        // edit before the redraw.
        val effectSwitched = mRebuildData.getRebuildType() == 2
        if (effectSwitched) {
            // With no edit bound the path is dropped, but the dialog below still closes.
            mProductionData?.localEffectPath = mRebuildData.getEffectPath()
        }
        mProductionData?.let { initTimeLine(it.getMaterialList()) }
        // The dialog closes whatever the rebuild type; only after that is an effect switch
        // reported complete.
        mEffectUI.closeLoadingDialog()
        if (effectSwitched) {
            mEffectUI.switchEffectComplete()
        }
    }

    override fun videoPause(pause: Boolean) {
        // False leaves the manager as it is; nothing resumes here.
        if (pause) {
            effectManager.pause()
        }
    }

    override fun setSelectAutoRecEffect(select: Boolean) {
        mSelectAutoRecEffect = select
    }

    fun setPickerPageCount(count: Int) {
        mPickerPageCount = count
    }

    fun setDefaultMusic(mid: String) {
        // An empty mid keeps the current one.
        if (mid.isNotEmpty()) {
            mCurrentMid = mid
        }
    }

    fun applyMusicPath(path: String) {
        // The path is kept here and in the edit, so onResumePlay sees it even when no edit is
        // bound.
        mMusicPath = path
        mProductionData?.localMusicPath = path
    }

    fun getMusicStartPoint(mid: String): Long = mMusicStartPoints[mid] ?: 0L

    fun setMusicStartPoint(mid: String, pos: Long) {
        mMusicStartPoints[mid] = pos
    }

    /** The track becomes the edit's music, from its start point. */
    fun applyMusic(info: MusicTabItemInfo) {
        mCurrentMusic = info
        // A null mid or song name is stored as empty, and the start comes from the per-track map,
        // 0 when none was set; without a bound edit only mCurrentMusic changes.
        mProductionData?.let {
            it.mid = info.getMid() ?: ""
            it.songName = info.getSongName() ?: ""
            it.musicStart = getMusicStartPoint(it.mid)
        }
    }

    fun resetMusicState() {
        // Playing stops and every per-track status is forgotten, but start points are kept.
        mMusicStatus.clear()
        mMusicPlaying = false
    }

    fun setMusicPlaying(playing: Boolean) {
        mMusicPlaying = playing
    }

    fun setCurrentMid(mid: String) {
        mCurrentMid = mid
    }

    fun updateMusicStatus(mid: String, status: Int) {
        mMusicStatus[mid] = status
    }

    fun seekMusicStart(pos: Long) {
        mProductionData?.musicStart = pos
    }

    /** The track is edited from the music hall: it is the edit's music, its part starting where it was. */
    fun editMusic(info: MusicTabItemInfo, from: String) {
        LogUtil.i(TAG, "editMusic from $from: ${info.getMid()}")
        info.setMusicFrom(from)
        // The edit's start is read before applyMusic overwrites it with the new track's stored
        // start, then written back, so a start of 12000 stays 12000 whatever the per-track map
        // holds.
        val start = mProductionData?.musicStart ?: 0L
        applyMusic(info)
        seekMusicStart(start)
    }

    fun isSubPageShowing(): Boolean = false

    fun onResumePlay() {
        // Counts as playing when a track was applied or a music path is set, for example one bound
        // from the edit.
        mMusicPlaying = mCurrentMusic != null || mMusicPath.isNotEmpty()
    }

    fun onPageEntry() {
        LogUtil.i(TAG, "onPageEntry")
    }

    fun onPageLeave() {
        mMusicPlaying = false
    }

    fun handleBackPressed() {
        mActivity.finish()
    }

    fun doCleanJob() {
        mEffectUI.closeLoadingDialog()
        mMusicUI.doCleanJob()
        // Drops every pending callback and message on the main handler, so nothing posted runs
        // after cleanup.
        mMainHandler.removeCallbacksAndMessages(null)
    }

    companion object {
        private const val TAG = "ProductionUIController"
    }
}
