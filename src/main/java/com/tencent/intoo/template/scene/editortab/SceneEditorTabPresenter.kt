package com.tencent.intoo.template.scene.editortab

import android.content.Context
import android.text.TextUtils
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.story.config.MaterialInfo
import com.tencent.intoo.story.effect.processor.Timeline
import com.tencent.intoo.story.effect.processor.TransformTheme
import com.tencent.intoo.story.effect.processor.transform.TransformSection
import com.tencent.intoo.template.EditorParam
import com.tencent.intoo.template.editor.FitBeatManager
import com.tencent.intoo.template.editor.ITemplateContract.ITemplatePresenter
import com.tencent.intoo.template.editor.report.EditorReport
import com.tencent.intoo.template.filter.FilterPanelData
import com.tencent.intoo.template.scene.ISceneEditorTabContract.ISceneTabPresenter
import com.tencent.intoo.template.scene.ISceneEditorTabContract.ISceneTabUI
import com.tencent.intoo.template.scene.business.model.SceneTabInfo
import com.tencent.intoo.template.scene.icon.SceneIconItemInfo
import com.tencent.intoo.toproduction.timeline.RebuildTimelineUtil
import java.util.ArrayList
import java.util.Collections

class SceneEditorTabPresenter(
    private val mContext: Context,
    private val editorParam: EditorParam,
    private var sceneTabUI: ISceneTabUI?
) : ISceneTabPresenter {

    private var isSeeking = false
    private var currentCursor = -1

    private var isFirstSelectByCursor = true

    private var hasAutoExpandEditBar = false

    private var sceneTabInfo: SceneTabInfo? = null

    private var templatePresenter: ITemplatePresenter? = null

    private val fitBeatManager: FitBeatManager

    init {
        sceneTabUI?.setPresenter(this)
        fitBeatManager = FitBeatManager(mContext, editorParam)

        EditorReport.reportSceneTabExposure(sceneTabInfo?.reportId ?: "")
    }

    override fun setTemplatePresenter(templatePresenter: ITemplatePresenter?) {
        this.templatePresenter = templatePresenter
    }

    override fun onClickEditorBarItem(itemType: Int) {
        LogUtil.i(TAG, "onClickEditorBarItem itemType: $itemType")
        // Item types 0 to 7 map to the edit bar buttons; unknown types are ignored.
        when (itemType) {
            0 -> onClickReplaceBtn()
            1 -> onClickDeleteBtn()
            2 -> onClickCropBtn()
            3 -> onClickTimeTrimBtn()
            4 -> onClickFilterBtn()
            5 -> onClickVolumeBtn()
            6 -> onClickCompleteBtn()
            7 -> onClickCopyBtn()
            else -> {
            }
        }
    }

    private fun onClickReplaceBtn() {
        LogUtil.i(TAG, "onClickReplaceBtn")
        EditorReport.reportReplaceClick()
        val index = getCurrentSceneIndex()
        templatePresenter?.doReplaceMaterial(index)
    }

    private fun onClickCopyBtn() {
        LogUtil.i(TAG, "onClickCopyBtn")
        EditorReport.reportCopyClick()
        val index = getCurrentSceneIndex()
        templatePresenter?.doCopyMaterial(index)
    }

    private fun onClickDeleteBtn() {
        LogUtil.i(TAG, "onClickDeleteBtn")
        EditorReport.reportDeleteClick()
        val index = getCurrentSceneIndex()
        templatePresenter?.doDeleteMaterial(index)
    }

    private fun onClickCropBtn() {
        LogUtil.i(TAG, "onClickCropBtn")
        EditorReport.reportCropClick()
        val materialInfo = getSelectedMaterialInfo()

        if (materialInfo == null) {
            LogUtil.i(TAG, "onClickCropBtn, but current materialInfo is null")
        } else {
            val tsInfo = findTransformSectionByMaterial(materialInfo)
            if (tsInfo != null) {
                templatePresenter?.onMaterialCrop(materialInfo, tsInfo)
            }
        }
    }

    private fun onClickTimeTrimBtn() {
        LogUtil.i(TAG, "onClickTimeTrimBtn")
        EditorReport.reportTimeTrimClick()
        val materialInfo = getSelectedMaterialInfo()
        if (materialInfo == null) {
            LogUtil.i(TAG, "onClickTimeTrimBtn, but current materialInfo is null")
        } else {
            val tsInfo = findTransformSectionByMaterial(materialInfo)
            if (tsInfo != null) {
                templatePresenter?.onMaterialTimeTrim(materialInfo, tsInfo)
            }
        }
    }

    private fun onClickFilterBtn() {
        LogUtil.i(TAG, "onClickFilterBtn")
        EditorReport.reportFilterClick()
        val materialInfo = getSelectedMaterialInfo()
        if (materialInfo != null) {
            val transformSection = findTransformSectionByMaterial(materialInfo)
            if (transformSection == null) {
                LogUtil.i(TAG, "onClickFilterBtn, but current section is null")
                return
            }

            templatePresenter?.doShowSceneFilterPanel(materialInfo, transformSection)
        }
    }

    private fun onClickVolumeBtn() {
        LogUtil.i(TAG, "onClickVolumeBtn")
        val materialInfo = getSelectedMaterialInfo()
        if (materialInfo == null) {
            LogUtil.i(TAG, "onClickVolumeBtn, but current materialInfo is null")
        } else {
            // Without a section on the timeline the method returns before the volume click is
            // reported.
            val transformSection = findTransformSectionByMaterial(materialInfo) ?: return

            if (templatePresenter != null) {
                templatePresenter?.doShowVolumePanel(materialInfo, transformSection)
            } else {
                LogUtil.i(TAG, "onClickVolumeBtn, but current materialInfo is null")
            }
        }
        EditorReport.reportVolumeClick()
    }

    private fun onClickCompleteBtn() {
        LogUtil.i(TAG, "onClickCompleteBtn")
        EditorReport.reportCompleteClick()
        exitSceneEditMode()
    }

    private fun getSelectedMaterialInfo(): MaterialInfo? {
        return getMaterialInfoByIndex(getCurrentSceneIndex())
    }

    private fun getMaterialInfoByIndex(index: Int): MaterialInfo? {
        val materialList = sceneTabInfo?.materialList ?: arrayListOf()
        val size = materialList.size
        // Returns null for any index outside the current material list, including the -1 sentinel.
        return if (index < 0 || size <= index) {
            LogUtil.i(TAG, "getSelectMaterialInfo failed, material is null.")
            null
        } else {
            materialList[index]
        }
    }

    override fun shouldAutoFitBeatTip(listener: FitBeatManager.OnTipsListener): Boolean {
        return fitBeatManager.shouldAutoFitBeatTip(listener)
    }

    override fun initFitBeatEnable(isEnable: Boolean) {
        fitBeatManager.initFitBeatEnable(isEnable)
        sceneTabUI?.updateFitBeatSelect(isEnable)
    }

    // 底部渲染场景编辑列表
    override fun updateSceneTabInfo(sceneTabInfo: SceneTabInfo) {
        if (!checkDataValid(sceneTabInfo)) {
            return
        }
        // Stored before the lists are built, because the duration and section lookups read the
        // timeline from this field.
        this.sceneTabInfo = sceneTabInfo
        val sceneIconList = fillSceneIconData(
            sceneTabInfo.rawMaterialList,
            sceneTabInfo.materialList,
            sceneTabInfo.filterDataList
        )
        sceneTabUI?.updateSceneIconList(sceneIconList)

        val sceneTextList = buildShortTitles(
            sceneTabInfo.materialList,
            sceneTabInfo.transformTheme
        )
        sceneTabUI?.updateSceneTextList(sceneTextList)

        tryAutoExpandEditBar(sceneIconList)
    }

    private fun checkDataValid(sceneTabInfo: SceneTabInfo): Boolean {
        val sizeRawMaterialList = sceneTabInfo.rawMaterialList.size
        val sizeMaterialList = sceneTabInfo.materialList.size
        val sizeFilterList = sceneTabInfo.filterDataList.size

        LogUtil.i(TAG, "checkDataValid, size of rawMaterialList: $sizeRawMaterialList," +
                "materialList: $sizeMaterialList, filterDataList: $sizeFilterList")

        // All three lists are read in parallel by index in fillSceneIconData, so any size mismatch
        // rejects the whole update and the previous tab info stays in place.
        return (sizeRawMaterialList == sizeMaterialList
                && sizeRawMaterialList == sizeFilterList)
    }

    /**
     * Auto-expansion runs at most once per presenter, never for drafts, and is posted with a 200
     * ms delay; the flag is set only once the list is non-empty, so an empty first update leaves
     * it to a later one.
     */
    private fun tryAutoExpandEditBar(sceneIconList: ArrayList<SceneIconItemInfo>) {
        if (editorParam != null && editorParam.isFromDraft) {
            return
        }

        if (hasAutoExpandEditBar) {
            return
        }
        ThreadUtil.postDelayed(Runnable {
            if (sceneIconList.size > 0) {
                LogUtil.i(TAG, "tryAutoExpandEditBar.")
                hasAutoExpandEditBar = true
                val info = sceneIconList[0]
                // 默认展开选中0号素材
                onClickSceneItem(0, info)
            }
        }, 200)
    }

    private fun fillSceneIconData(rawMaterialList: ArrayList<MediaFileData>,
                                  materialList: ArrayList<MaterialInfo>,
                                  filterDataList: ArrayList<FilterPanelData>
    ): ArrayList<SceneIconItemInfo> {
        val sceneIconList = ArrayList<SceneIconItemInfo>()
        val size = materialList.size
        // Selection and mark state are read from the adapter's current list by the same index, so
        // they carry over from the old list; new indices beyond the old list start unselected and
        // unmarked.
        for (i in 0 until size) {
            val rawMaterialInfo = rawMaterialList[i]
            val materialInfo = materialList[i]
            val filterData = filterDataList[i]
            val displayDuration = getSceneDisplayDuration(i, materialList[i])
            val floatStartTime = materialList[i].startTime
            val isSelected = isSceneItemSelected(i)
            val isMarked = isSceneItemMarked(i)
            sceneIconList.add(
                SceneIconItemInfo(
                    rawMaterialInfo,
                    materialInfo,
                    filterData,
                    displayDuration,
                    floatStartTime,
                    isSelected,
                    isMarked
                )
            )
        }
        return sceneIconList
    }

    private fun getSceneDisplayDuration(index: Int, materialInfo: MaterialInfo): Long {
        val duration = getMaterialDisplayTime(materialInfo)
        LogUtil.d(TAG, "getSceneDisplayDuration index: $index, duration: $duration")
        return duration
    }

    private fun getMaterialDisplayTime(materialInfo: MaterialInfo): Long {
        val tsInfo = findTransformSectionByMaterial(materialInfo)
        if (tsInfo == null) {
            LogUtil.i(TAG, "getMaterialDisplayTime failed, tsInfo is null")
            return 0L
        }
        // A material without a section on the timeline is shown with a duration of 0.
        return tsInfo.getMaterialDuration(materialInfo)
    }

    private fun isSceneItemSelected(index: Int): Boolean {
        val sceneIconList = sceneTabUI?.getSceneIconAdapterList() ?: arrayListOf()
        val size = sceneIconList.size
        return if (index < 0 || size <= index) {
            false
        } else {
            sceneIconList[index].isSelected
        }
    }

    private fun isSceneItemMarked(index: Int): Boolean {
        val sceneIconList = sceneTabUI?.getSceneIconAdapterList() ?: arrayListOf()
        val size = sceneIconList.size
        return if (index < 0 || size <= index) {
            false
        } else {
            sceneIconList[index].isMarked
        }
    }

    private fun buildShortTitles(materialList: ArrayList<MaterialInfo>,
                                 transformTheme: TransformTheme?): ArrayList<String> {
        val list = ArrayList<String>()
        if (transformTheme == null) {
            val size = materialList.size
            for (i in 0 until size) {
                list.add(formatSceneTitle("", i))
            }
            return list
        }

        val size = materialList.size
        for (i in 0 until size) {
            if (i == 0) {
                list.add(formatSceneTitle(transformTheme.beginTitle, i))
            } else {
                // Titles for scenes after the first come from transformTitles shifted by one,
                // because the first scene uses beginTitle; scenes beyond the available titles fall
                // back to a number.
                if (i - 1 <= transformTheme.transformTitles.size - 1) {
                    val title = transformTheme.transformTitles.get(i - 1)
                    list.add(formatSceneTitle(title, i))
                } else {
                    list.add(formatSceneTitle("", i))
                }
            }
        }
        return list
    }

    private fun formatSceneTitle(title: String, index: Int): String {
        var shortTitle = title
        if (TextUtils.isEmpty(shortTitle)) {
            // Empty titles become the one-based index padded to two digits, e.g. index 0 gives
            // "01" and index 11 gives "12".
            shortTitle = String.format("%02d", index + 1)
        }
        return shortTitle
    }

    override fun getCurrentSceneIndex(): Int {
        // Falls back to index 0 when no UI is attached.
        return sceneTabUI?.getSelectPosition() ?: 0
    }

    override fun doHandlerSceneCursor(currentTimeMillis: Long, isSeekFromUser: Boolean) {
        val timeLine = sceneTabInfo?.timeline
        if (timeLine == null) {
            LogUtil.i(TAG, "shouldn't handlerSceneCursor, timeLine is null.")
            return
        }
        if (isSeekFromUser) {
            selectSceneByTime(currentTimeMillis, timeLine)
        } else {
            // Progress updates from playback are ignored while the seek bar is being dragged, so
            // the drag position and playback ticks do not fight over the selection; user seeks
            // always go through.
            if (isSeeking) {
                LogUtil.i(TAG, "doHandlerSceneCursor isSeeking.")
                return
            }
            selectSceneByTime(currentTimeMillis, timeLine)
        }
    }

    override fun notifyOnSeekBarState(seeking: Boolean) {
        LogUtil.i(TAG, "notifyOnSeekBarState: $seeking")
        isSeeking = seeking
    }

    private fun selectSceneByTime(currentTimeMillis: Long, timeLine: Timeline) {
        val tsInfo = findTransformSectionByProgress(currentTimeMillis, timeLine)
        if (tsInfo == null) {
            LogUtil.i(
                TAG, "doSetSceneSelectByCursor findTransformSectionByProgress failed, " +
                    "currentTimeMillis: $currentTimeMillis, TransformSection size: ${timeLine.transformSections.size}"
            )
            return
        }

        if (isInTransformSection(tsInfo)) {
            return
        }

        // An end section with no materials has nothing to select, so the cursor stays on the last
        // scene instead of jumping.
        if (tsInfo.isEndSection) {
            val materials = tsInfo.materials
            LogUtil.i(TAG, "doSetSceneSelectByCursor is end transformSection, size: ${materials.size}")
            if (materials.isEmpty()) {
                return
            }
        }

        val materialInfo = getFirstMaterialInSection(tsInfo)
        if (materialInfo == null) {
            LogUtil.i(TAG, "doSetSceneSelectByCursor can't find materialInfo.")
            return
        }
        val index = findCursorIndex(materialInfo)
        if (index == -1) {
            LogUtil.i(TAG, "doSetSceneSelectByCursor findCursorIndex index is invalid.")
            return
        }
        // Skipping an unchanged index avoids re-scrolling the list on every playback tick.
        if (index == currentCursor) {
            LogUtil.d(TAG, "doSetSceneSelectByCursor is same Index.")
            return
        }
        doSetSceneSelectByCursor(index, true)
    }

    private fun isInTransformSection(tsInfo: TransformSection): Boolean {
        // The first cursor-driven call always reports "not inside" and clears the flag, so the
        // initial playback position selects a scene even though the UI already has a selection.
        if (isFirstSelectByCursor) {
            LogUtil.i(TAG, "isInTransformSection, isFirstSelectByCursor.")
            isFirstSelectByCursor = false
            return false
        }
        val materialInfo = getSelectedMaterialInfo()
        if (materialInfo == null) {
            LogUtil.i(TAG, "isInTransformSection, currentMaterial is null.")
            return false
        }

        // When the current time lies in the section that holds the selected material, the
        // selection is kept, so playback does not yank the highlight back while the user sits on
        // that scene.
        if (RebuildTimelineUtil.hasInTransformSection(tsInfo, materialInfo)) {
            return true
        }
        return false
    }

    private fun getFirstMaterialInSection(tsInfo: TransformSection): MaterialInfo? {
        return if (tsInfo.materials.isEmpty()) {
            LogUtil.i(TAG, "getFirstMaterialInSection failed, materials is empty.")
            null
        } else {
            // The cast assumes a section's materials are MaterialInfo instances.
            tsInfo.materials[0] as MaterialInfo
        }
    }

    private fun findCursorIndex(materialInfo: MaterialInfo): Int {
        val materialList = sceneTabInfo?.materialList ?: arrayListOf()
        val size = materialList.size
        for (i in 0 until size) {
            val info = materialList[i]
            // Matching is by uniqueId rather than by object identity.
            if (materialInfo.uniqueId == info.uniqueId) {
                return i
            }
        }
        return -1
    }

    private fun findTransformSectionByProgress(currentTimeMillis: Long,
                                               timeLine: Timeline): TransformSection? {
        val size = timeLine.transformSections.size
        for (i in 0 until size) {
            val transformSection = timeLine.transformSections[i]
            // The last section also matches a time equal to its end, so a cursor parked at the
            // very end of playback still resolves to a section instead of returning null; every
            // other section is half-open, start inclusive and end exclusive.
            val isInCurTs = i == timeLine.transformSections.size - 1
                    && currentTimeMillis == transformSection.endTime
            if (isInCurTs) {
                return transformSection
            }
            if (currentTimeMillis >= transformSection.startTime
                && currentTimeMillis < transformSection.endTime) {
                return transformSection
            }
        }
        return null
    }

    override fun onClickAddOrDeleteBtn() {
        LogUtil.i(TAG, "onClickAddOrDeleteBtn")
        templatePresenter?.doAddOrDeleteMaterial()
        EditorReport.reportAddMaterialClick(sceneTabInfo?.reportId ?: "")
    }

    override fun onClickAddBtn() {
        LogUtil.i(TAG, "onClickAddBtn")
        templatePresenter?.doAddMaterial()
        EditorReport.reportAddMaterialClick(sceneTabInfo?.reportId ?: "")
    }

    override fun onSceneItemMoving(fromPosition: Int) {
        templatePresenter?.pauseVideoAndReport()
    }

    /**
     * All four parallel lists are swapped together so they keep the same index order the validity
     * check relies on; the timeline is not touched here.
     */
    override fun onSceneItemMove(fromPosition: Int, toPosition: Int) {
        Collections.swap(sceneTabInfo?.materialList, fromPosition, toPosition)
        Collections.swap(sceneTabInfo?.rawMaterialList, fromPosition, toPosition)
        Collections.swap(sceneTabInfo?.sourceDataList, fromPosition, toPosition)
        Collections.swap(sceneTabInfo?.filterDataList, fromPosition, toPosition)
    }

    // 拖动素材顺序发生变化后，移动到了指定位置时调用；
    override fun onSceneItemMoveFinish(fromPosition: Int, toPosition: Int) {
        LogUtil.i(TAG, "onSceneItemMoveFinish, fromPosition: $fromPosition, toPosition: $toPosition")

        val materialList = sceneTabInfo?.materialList ?: arrayListOf()
        val size = materialList.size
        if (toPosition < 0 || size <= toPosition) { // 允许0号位置播放；
        } else {
            // Both branches give toPosition, so position 0 is selected like any other position in
            // range.
            val index = if (toPosition == 0) 0 else toPosition
            LogUtil.i(TAG, "onSceneItemMoveFinish, index: $index")
            doSetSceneSelectByCursor(index, true)
        }

        // The template presenter is notified even when toPosition is out of range and no selection
        // is made.
        templatePresenter?.onSceneItemMoveFinish(fromPosition, toPosition)

        EditorReport.reportSceneItemMove()
    }

    // 计算选中段素材在主轨上开始位置；
    override fun doComputerBeginPlayTime(timeLine: Timeline): Long {
        val selectIndex = getCurrentSceneIndex()
        val tsInfo = findTransformSectionByIndex(timeLine, selectIndex)
        if (tsInfo == null) {
            LogUtil.i(TAG, "doComputerBeginPlayTime failed, tsInfo is null")
            // Playback starts from 0 when the selected index has no material or section.
            return 0
        }
        val beginTime = tsInfo.playBeginTime
        LogUtil.i(TAG, "doComputerBeginPlayTime, selectIndex: $selectIndex, beginTime: $beginTime")
        return beginTime
    }

    override fun onClickSceneItem(position: Int, sceneIconItem: SceneIconItemInfo) {
        val isShowSceneEditBar = sceneTabUI?.isShowSceneEditBar() ?: false
        val isPreSelect = getCurrentSceneIndex() == position
        // Tapping the already selected scene while the edit bar is open closes edit mode; any
        // other tap selects the scene, opens the bar, pauses and seeks to its start.
        if (isPreSelect && isShowSceneEditBar) {
            exitSceneEditMode()
        } else {
            // Selection here does not smooth scroll, unlike cursor-driven selection.
            doSetSceneSelectByCursor(position, false)
            sceneTabUI?.setIsSceneEditMode(true)
            sceneTabUI?.setSceneEditorBarVisible(true)
            templatePresenter?.pauseVideoAndReport()
            seekVideoToScene(position)
        }

        // The click is reported only when the edit bar was closed before the tap.
        if (!isShowSceneEditBar) {
            EditorReport.reportSceneItemClick()
        }
    }

    override fun exitSceneEditMode() {
        sceneTabUI?.setIsSceneEditMode(false)
        sceneTabUI?.setSceneEditorBarVisible(false)
    }

    override fun doSetSceneSelectByCursor(index: Int, smoothScroll: Boolean) {
        // currentCursor is updated on every selection, including taps, so the cursor logic does
        // not reselect the same index.
        currentCursor = index
        sceneTabUI?.setSceneSelectByCursor(index, smoothScroll)
    }

    private fun seekVideoToScene(index: Int) {
        val timeLine = sceneTabInfo?.timeline
        if (timeLine == null) {
            LogUtil.i(TAG, "doOnVideoSeek failed, timeLine is null.")
            return
        }
        val tsInfo = findTransformSectionByIndex(timeLine, index)
        if (tsInfo == null) {
            LogUtil.i(TAG, "doOnVideoSeek failed, can't find materialInfo")
            return
        }

        val seekTime = tsInfo.playBeginTime
        LogUtil.i(TAG, "doOnVideoSeek, current index: $index, seekTo time: $seekTime")
        templatePresenter?.videoSeekTo(seekTime)
    }

    private fun findTransformSectionByIndex(timeLine: Timeline, selectIndex: Int): TransformSection? {
        val materialList = sceneTabInfo?.materialList
        // getOrNull keeps out-of-range indices from throwing and turns them into a null result.
        val materialInfo: MaterialInfo? = materialList?.getOrNull(selectIndex)
        if (materialInfo == null) {
            LogUtil.i(TAG, "findTransformSection failed, materialInfo is null")
            return null
        }
        return RebuildTimelineUtil.findTransformSection(timeLine, materialInfo)
    }

    private fun findTransformSectionByMaterial(materialInfo: MaterialInfo): TransformSection? {
        val timeLine = sceneTabInfo?.timeline
        if (timeLine == null) {
            LogUtil.i(TAG, "findTransformSection failed, current timeline is null")
            return null
        }
        return RebuildTimelineUtil.findTransformSection(timeLine, materialInfo)
    }

    override fun findTransformSection(index: Int): TransformSection? {
        val timeLine = sceneTabInfo?.timeline
        if (timeLine == null) {
            LogUtil.i(TAG, "doOnVideoSeek failed, timeLine is null.")
            return null
        }
        return findTransformSectionByIndex(timeLine, index)
    }

    override fun onFitBeatSettingChanged(isEnable: Boolean) {
        fitBeatManager.onFitBeatSettingChanged(isEnable)
    }

    override fun updateShowHideLyricBtn(isShowLyric: Boolean) {
        sceneTabUI?.updateShowHideLyricBtn(isShowLyric)
    }

    override fun isEnableFitBeat(): Boolean {
        return fitBeatManager.isEnableFitBeat()
    }

    override fun setSceneEditorBarVisible(visible: Boolean) {
        sceneTabUI?.setSceneEditorBarVisible(visible)
    }

    override fun isShowSceneEditBar() = sceneTabUI?.isShowSceneEditBar() ?: false

    override fun onClickFeatureBtn(featureType: Int) {
        // Only feature type 5 is reported, but every type is forwarded.
        if (featureType == 5) {
            EditorReport.reportFeatureBtnClick()
        }
        templatePresenter?.onClickFeatureBtn(featureType)
    }

    companion object {
        const val TAG = "SceneEditorTabPresenter"
    }
}
