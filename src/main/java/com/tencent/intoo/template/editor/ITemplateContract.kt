package com.tencent.intoo.template.editor

import android.content.Intent
import android.graphics.Bitmap
import android.support.v4.app.FragmentManager
import android.view.View
import com.tencent.intoo.common.mvp.IBasePresenter
import com.tencent.intoo.common.mvp.IBaseUI
import com.tencent.intoo.compoent_wrap.EffectTabItemInfo
import com.tencent.intoo.compoent_wrap.LyricEffectItemInfo
import com.tencent.intoo.compoent_wrap.MusicTabItemInfo
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.module.combination.draft.module.RestoreData
import com.tencent.intoo.story.config.MaterialInfo
import com.tencent.intoo.story.effect.processor.Timeline
import com.tencent.intoo.story.effect.processor.TransformTheme
import com.tencent.intoo.story.effect.processor.transform.TransformSection
import com.tencent.intoo.story.effect.text.DecalsElement
import com.tencent.intoo.story.effect.text.DecalsTemplateInfo
import com.tencent.intoo.story.kit.FilterEntry
import com.tencent.intoo.template.audiocut.MusicCutInfo
import com.tencent.intoo.template.filter.FilterRebuildData
import com.tencent.intoo.template.music.model.MusicRebuildData

/**
 * The template video editor: its page (the panels' node views by mode type, which panel shows) and
 * its main presenter, which the panels' presenters call back.
 */
interface ITemplateContract {

    interface ITemplateUI : IBaseUI<ITemplatePresenter> {
        fun findNodeViewByModeType(modeType: Int): View
        fun getWhichPanel(): Int
        fun isShowPanel(): Boolean
        fun isShowTopBar(): Boolean
        fun isShowEffectTab(): Boolean
        fun showPanel(panel: Int)
        fun setPreviewAreaFullScreen(isFullScreen: Boolean, bitmap: Bitmap)
        fun showKaraokeBgmNotAvailableDialog()
    }

    interface ITemplatePresenter : IBasePresenter {
        override fun start(intent: Intent)
        fun onPageEntry()
        fun onPageLeave()
        fun onPageShow(isBackToFront: Boolean)
        fun doClickBackBtn()
        fun onNormalExitDraft()
        fun onEffectManagerError(message: String, effectPackagePath: String)
        fun onEffectManagerLyricError(message: String, effectPackagePath: String)
        fun onUpdateVideoProgress(currentTimeMillis: Long, totalTimeMillis: Long)
        fun onPreviewFullScreen(isFullScreen: Boolean, bitmap: Bitmap)
        fun playVideoAndReport()
        fun pauseVideo()
        fun pauseVideoAndReport()
        fun restartVideoAndReport()
        fun doShowLyricPanel()
        fun videoSeekTo(time: Long)
        fun onPreviewClickEvent(): Boolean
        fun onSeekVideoProgressChange(progress: Int)
        fun notifySeekBarState(isSeeking: Boolean)
        fun onSceneItemMoveFinish(fromPosition: Int, toPosition: Int)
        fun onRebuildTimeLineFinish(timeLine: Timeline, theme: TransformTheme, action: Int)
        fun computerBeginPlayTime(timeLine: Timeline, action: Int): Long
        fun showMusicPanel()
        fun doSelectMusic(musicRebuildData: MusicRebuildData, action: Int)
        fun doJumpToMusicHall(select: Int, categoryId: Int)
        fun getMusicItemByMid(musicMid: String): MusicTabItemInfo
        fun getEffectItemById(effectId: String): EffectTabItemInfo?
        fun getUsedLyricInfo(): LyricEffectItemInfo?
        fun isUseRecommendMusic(): Boolean
        fun doShowMusicEditorPanel(itemInfo: MusicTabItemInfo)
        fun doEditorFromMusicLibrary(itemInfo: MusicTabItemInfo)
        fun doFinishMusicCut(musicCutInfo: MusicCutInfo)
        fun doCancelMusicCut(musicCutInfo: MusicCutInfo)
        fun updateMusicCutInfo(musicCutInfo: MusicCutInfo)
        fun setEnableLyric(enable: Boolean)
        fun isEnableLyricEffect(): Boolean
        fun doAddMaterial()
        fun doDeleteMaterial(selectIndex: Int)
        fun doAddOrDeleteMaterial()
        fun doReplaceMaterial(selectIndex: Int)
        fun doCopyMaterial(selectIndex: Int)
        fun onMaterialCrop(materialInfo: MaterialInfo, tsInfo: TransformSection)
        fun onMaterialTimeTrim(materialInfo: MaterialInfo, tsInfo: TransformSection)
        fun getGlobalFilterEntry(): FilterEntry?
        fun getMaterialFilter(material: MaterialInfo): FilterEntry?
        fun hasLyricContentWithoutLyricId(): Boolean
        fun hasLyricEffect(): Boolean
        fun setPreviewEnableClick(clickAble: Boolean)
        fun onClickTimeIndicator(view: View)
        fun doSelectSceneFilter(filterRebuildData: FilterRebuildData)
        fun seekSelectScentTime()
        fun updateSceneFilter(material: MaterialInfo, filter: FilterEntry)
        fun doSelectGlobalFilter(filterRebuildData: FilterRebuildData, isApplyAll: Boolean)
        fun updateGlobalFilter(filter: FilterEntry)
        fun getCommonMetaInfo(): Map<String, String>
        fun getFragmentManager(): FragmentManager
        fun doShowFontPanel()
        fun doShowCaptionPanel()
        fun onClickDecalsRect(id: String)
        fun doClickFontItem(decalsTemplateInfo: DecalsTemplateInfo, model: Int)
        fun doClickFontConfirm(model: Int, userInputText: Boolean)
        fun doClickFontCancel(seekTime: Long, model: Int)
        fun updateDecalsElement(decalsElement: DecalsElement, model: Int)
        fun doShowVolumePanel(materialInfo: MaterialInfo, section: TransformSection)
        fun doShowSceneFilterPanel(materialInfo: MaterialInfo, section: TransformSection)
        fun getVideoScreenRatio(): Int
        fun exportEditorData(): RestoreData?
        fun doExitLyric()
        fun doSelectLyric(lyricInfo: LyricEffectItemInfo)
        fun showEffectPanel()
        fun isShowEffectTab(): Boolean
        fun isUseRecommendEffect(): Boolean
        fun getSelectRatio(): Int
        fun doExitEffect()
        fun getActivity(): BaseActivity
        fun doSelectEffect(effectInfo: EffectTabItemInfo)
        fun onClickFeatureBtn(featureType: Int)
    }
}
