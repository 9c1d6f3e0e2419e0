/*
 * Pairs the preview's view with its presenter. The presenter registers itself with the view
 * through setPresenter and pushes play state, seek bar range, time texts and decal rects into it.
 * It gets back the view's clicks, full-screen switches and play bar events through the listener it
 * hands out. The editor drives the rest of the presenter: it rebuilds or sets the timeline, plays,
 * pauses, seeks or loops a section, and changes the output size, filters, volumes, lyrics, decals
 * and captions, which feed the settings the presenter exports. Playing, seeking and exporting do
 * nothing until a timeline is set.
 */
package com.tencent.intoo.template.preview

import android.graphics.Bitmap
import android.util.Size
import android.view.View
import com.tencent.intoo.story.config.MaterialInfo
import com.tencent.intoo.story.effect.IntooEffectSettings
import com.tencent.intoo.story.effect.IntooEffectManager
import com.tencent.intoo.story.effect.processor.Timeline
import com.tencent.intoo.story.effect.processor.TransformTheme
import com.tencent.intoo.story.effect.text.DecalsElement
import com.tencent.intoo.story.effect.text.DecalsTemplateInfo
import com.tencent.intoo.story.kit.FilterEntry
import com.tencent.karaoke.ui.widget.player.OnPanelEventListener

/**
 * The template editor's live preview: the view (effect view, play control bar, full-screen button,
 * decals rects) and the presenter the editor drives it through.
 */
interface IPreviewUiContract {

    interface IPreviewUI {
        fun setPresenter(presenter: IPreviewPresenter)
        fun setFullTimeTextColor(color: Int)
        fun exitFullScreen()
        fun setFullScreenBtnVisible(visible: Boolean, withAnim: Boolean)
        fun setControlViewVisible(visible: Boolean)
        /**
         * Gets null when no scene id is given or none matches the last template list built.
         */
        fun showDecalsRect(rectList: ArrayList<DecalsElement>?)
        fun setEnableClick(clickAble: Boolean)
        /**
         * The presenter passes true when playback starts and false on every pause, even when
         * nothing was playing.
         */
        fun updateSeekBarControlIcon(boolean: Boolean)
        fun seekBarIsPlay(): Boolean
        /**
         * The presenter passes the timeline's duration here, and progress values use the same
         * unit.
         */
        fun setSeekBarMaxProgress(maxProgress: Long)
        fun setSeekBarFullTime(fullTime: String)
        fun setSeekBarProgress(progress: Long)
        fun setSeekBarCurrentTime(time: String)
    }

    interface IPreviewPresenter {
        // the view's events
        fun getEffectManager(): IntooEffectManager
        fun getOnPanelEventListener(): OnPanelEventListener
        /**
         * The editor answers, and the answer is false when no editor presenter is set.
         */
        fun onPreviewClickEvent(): Boolean
        fun onClickEffectView()
        fun onPreviewFullScreen(isFullScreen: Boolean, bitmap: Bitmap)
        fun OnClickTimeIndicator(view: View)
        fun onClickDecalsRect(decalsId: String)

        // the timeline
        fun rebuildTimeLine(rebuildData: RebuildData, action: Int)
        /**
         * A null effectConfig makes the presenter build fresh settings from its own state.
         */
        fun setTimeLine(theme: Pair<TransformTheme, Timeline>, effectConfig: IntooEffectSettings?, time: Long, action: Int)
        fun changeLyricEffect(rebuildData: RebuildData, theme: TransformTheme, action: Int)
        /**
         * Null until both a timeline and a theme exist.
         */
        fun exportSettings(): IntooEffectSettings?

        // playing
        fun playVideo()
        fun pauseVideo()
        fun restartVideo()
        fun seekTo(time: Long)
        fun getPlayTime(): Long
        /**
         * Loops startTime to startTime + duration and starts playing it; resetVideoPlaySection
         * ends the loop but leaves playback running.
         */
        fun setVideoPlaySection(startTime: Long, duration: Long)
        fun resetVideoPlaySection()
        fun releasePreview()
        fun exitFullScreen()
        fun setEnableClick(clickAble: Boolean)
        /**
         * 0 means no panel is open, which is the only case where the full-screen button shows.
         */
        fun setPanelVisible(panel: Int)

        // the output size (a ratio of the header's)
        fun setVideoOutputSize(ratio: Int)
        fun getVideoOutputSize(): Size
        fun setMaterialCropConfig(materialInfo: MaterialInfo)

        // filters
        fun setFilter(material: MaterialInfo, filter: FilterEntry)
        fun getMaterialFilter(material: MaterialInfo): FilterEntry?
        fun setGlobalFilter(filter: FilterEntry?)
        fun getGlobalFilter(): FilterEntry?

        // volumes (percent)
        fun setMaterialVolume(materialInfo: MaterialInfo, volumePercent: Int)
        fun setAllMaterialVolume(volumePercent: Int)
        fun setBgmVolume(volumePercent: Int)
        fun getBgmVolume(): Int

        // lyrics
        fun setEnableLyric(enable: Boolean)
        fun isEnableLyricEffect(): Boolean
        fun hasLyricEffect(): Boolean
        fun hasLyricContentWithoutLyricId(): Boolean

        // decals and captions
        fun getDecalsTemplateInfo(): ArrayList<DecalsTemplateInfo>
        fun getCaptionTemplateInfo(): ArrayList<DecalsTemplateInfo>
        fun showDecalsRect(decalsId: String?)
        fun setEnableHint(enable: Boolean)
        fun updateDecalsElement(decalsElement: DecalsElement)
        fun updateCaptionElement(decalsElement: DecalsElement)
        /**
         * In each pair, useEdit commits the panel's pending edits, and useOriginal drops them and
         * redraws the committed ones.
         */
        fun useEditDecalsData()
        fun useEditCaptionData()
        fun useOriginalDecalsData()
        fun useOriginalCaptionData()
    }
}
