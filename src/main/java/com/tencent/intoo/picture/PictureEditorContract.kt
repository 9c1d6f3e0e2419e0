/*
 * Declares the picture editor's two-way contract and its panel identifiers. The presenter fills
 * the View through setup and then switches panels, the music and filter in use, the music-cut
 * highlight and the loading dialog. The View reports clicks, selections, music-cut steps and page
 * visibility back to the Presenter.
 */
package com.tencent.intoo.picture

import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.compoent_wrap.MusicTabItemInfo
import com.tencent.intoo.component.widget.longimage.LongImageManager
import com.tencent.intoo.module.editor.picture.compose.SplitBitmapResultHolder
import com.tencent.intoo.story.kit.FilterEntry
import com.tencent.intoo.template.audiocut.MusicCutInfo
import eltaza.GetRecommendTrackRsp
import solbedex.AssetItem

/**
 * The picture editor's parts: the page ([View], `PictureEditorUI`), its logic ([Presenter],
 * `PictureEditorPresenter`) and the panels the page shows below the preview ([Panel]).
 */
interface PictureEditorContract {

    /**
     * The panels showPanel can open; passing null instead of a Panel returns the page to its entry
     * bar.
     */
    enum class Panel {
        MUSIC,
        FILTER,
        CUT_MUSIC
    }

    interface View {
        /**
         * Hands the page all it shows in one call: the long image manager, the media and assets,
         * the music list with the selected music and filter, the preloaded track response, the
         * page of origin, the recommend reason and the split bitmap holder.
         */
        fun setup(longImageManager: LongImageManager, materials: List<MediaFileData>, assetItems: ArrayList<AssetItem>,
                  musicList: List<MusicTabItemInfo>, selectedMusic: MusicTabItemInfo?, selectedFilter: FilterEntry?,
                  preloadRsp: GetRecommendTrackRsp?, pageFrom: String, recommendReason: String,
                  splitBitmapResultHolder: SplitBitmapResultHolder)
        fun appendUserChoosenMusic(music: MusicTabItemInfo)
        fun setUsingMusic(music: MusicTabItemInfo?)
        fun setUsingFilter(filter: FilterEntry?)
        /** null shows the entry bar. */
        fun showPanel(panel: Panel?)
        /**
         * Gives the cut panel its music; startCutMusicHighlight and updateHighlightProgress then
         * follow playback with a position against the music's duration.
         */
        fun setCutMusicInfo(music: MusicCutInfo)
        fun startCutMusicHighlight()
        fun updateHighlightProgress(playPosition: Long, musicDuration: Long)
        fun setEnableLoadingDialog(enable: Boolean)
        fun closePage()
        fun onBackPressed()
        fun onPageShow(isBackToFront: Boolean)
    }

    /**
     * Each View callback here has a matching Presenter handler: back presses and page show go both
     * ways.
     */
    interface Presenter {
        fun start()
        fun onClickPanelEntry(panel: Panel)
        fun onClickTab(panel: Panel)
        fun onClickBack()
        fun onClickToNext()
        fun onFilterChanged(filter: FilterEntry)
        fun onFilterIntensityChanged(filter: FilterEntry)
        fun onBackPressed()
        fun onStopCutMusic(music: MusicCutInfo)
        fun onClickQQMusicEntry()
        fun onClickKgUgcEntry()
        fun onClickFavoritesEntry()
        fun onSelectMusic(music: MusicTabItemInfo)
        fun onReceiveMusicHallMusic(music: MusicTabItemInfo)
        /**
         * The cut flow ends in one of three calls: onConfirmCutMusic with the new MusicCutInfo,
         * onCancelCutMusic or onDismissCutMusicPanel.
         */
        fun onRequestCutMusic(music: MusicTabItemInfo)
        fun onClickSelectedMusic(music: MusicTabItemInfo)
        fun onCancelCutMusic()
        fun onDismissCutMusicPanel()
        fun onPageEntry()
        fun onPageShow(isBackToFront: Boolean)
        fun onPageLeave()
        fun onConfirmCutMusic(cutInfo: MusicCutInfo)
        fun onCuttingMusic(isPlay: Boolean)
    }
}
