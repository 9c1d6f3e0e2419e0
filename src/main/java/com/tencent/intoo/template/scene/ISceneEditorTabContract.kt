/*
 * Splits the scene bar into a view and a presenter. The view lists scene covers and texts, tracks
 * the selected position, and shows the edit bar and fit-beat state. The editor's main presenter
 * feeds the scene presenter with scene data, play time and seek state, and the presenter turns
 * these into the selected scene. It also handles adding, deleting and dragging scenes. It answers
 * the editor with a begin play time for a timeline and the transform section of a scene index.
 * selectScene is the one method with a body, and it only forwards.
 */
package com.tencent.intoo.template.scene

import com.tencent.intoo.story.effect.processor.Timeline
import com.tencent.intoo.story.effect.processor.transform.TransformSection
import com.tencent.intoo.template.editor.FitBeatManager
import com.tencent.intoo.template.editor.ITemplateContract
import com.tencent.intoo.template.scene.business.model.SceneTabInfo
import com.tencent.intoo.template.scene.icon.SceneIconItemInfo

/**
 * The template editor's scene bar: its view (the scene covers, their numbers, the scene edit bar,
 * the feature buttons) and its presenter, which the editor's main presenter drives.
 */
interface ISceneEditorTabContract {

    interface ISceneTabUI {
        /**
         * Accepts null as well as a presenter.
         */
        fun setPresenter(presenter: ISceneTabPresenter?)
        fun updateSceneIconList(list: ArrayList<SceneIconItemInfo>)
        fun updateSceneTextList(list: ArrayList<String>)
        fun getSceneIconAdapterList(): ArrayList<SceneIconItemInfo>
        fun setSceneSelectByCursor(position: Int, shouldRefresh: Boolean)
        fun getSelectPosition(): Int
        fun setIsSceneEditMode(isEditMode: Boolean)
        fun getCurrentItemInfo(): SceneIconItemInfo?
        fun updateFitBeatSelect(isSelect: Boolean)
        fun setSceneEditorBarVisible(visible: Boolean)
        fun isShowSceneEditBar(): Boolean
        fun updateShowHideLyricBtn(show: Boolean)
    }

    interface ISceneTabPresenter {
        fun setTemplatePresenter(templatePresenter: ITemplateContract.ITemplatePresenter?)
        fun onClickEditorBarItem(itemType: Int)
        fun shouldAutoFitBeatTip(listener: FitBeatManager.OnTipsListener): Boolean
        fun initFitBeatEnable(isEnable: Boolean)
        fun updateSceneTabInfo(sceneTabInfo: SceneTabInfo)
        fun getCurrentSceneIndex(): Int
        /**
         * Called with the current play time and whether the move came from the user's own seek.
         */
        fun doHandlerSceneCursor(currentTimeMillis: Long, isSeekFromUser: Boolean)
        fun notifyOnSeekBarState(seeking: Boolean)
        fun onClickAddOrDeleteBtn()
        fun onClickAddBtn()
        fun onSceneItemMoving(fromPosition: Int)
        fun onSceneItemMove(fromPosition: Int, toPosition: Int)
        fun onSceneItemMoveFinish(fromPosition: Int, toPosition: Int)
        fun doComputerBeginPlayTime(timeLine: Timeline): Long
        fun onClickSceneItem(position: Int, sceneIconItem: SceneIconItemInfo)
        fun exitSceneEditMode()
        fun doSetSceneSelectByCursor(index: Int, smoothScroll: Boolean)
        /**
         * The return type allows null, so callers must check it.
         */
        fun findTransformSection(index: Int): TransformSection?
        fun onFitBeatSettingChanged(isEnable: Boolean)
        fun updateShowHideLyricBtn(isShowLyric: Boolean)
        fun isEnableFitBeat(): Boolean
        fun setSceneEditorBarVisible(visible: Boolean)
        fun isShowSceneEditBar(): Boolean
        fun onClickFeatureBtn(featureType: Int)

        /** The editor's name for selecting a scene: the cursor's selection. */
        fun selectScene(index: Int, smoothScroll: Boolean) {
            doSetSceneSelectByCursor(index, smoothScroll)
        }
    }
}
