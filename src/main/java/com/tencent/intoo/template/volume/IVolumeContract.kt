/*
 * Pairs the volume panel's presenter with its view. The view reports slider moves and button taps
 * to the presenter as Double values, and the presenter pushes back Int progress, tip text and
 * visibility.
 */
package com.tencent.intoo.template.volume

import android.view.animation.Animation
import com.tencent.intoo.common.mvp.IBaseUI
import com.tencent.intoo.template.editor.IBasePanelPresenter
import com.tencent.intoo.template.volume.data.VolumeData

/** The volume panel: a scene's original sound and the background music, as percentages. */
interface IVolumeContract {

    interface IVolumePresenter : IBasePanelPresenter {
        fun setOnSingleVolumeListener(listener: OnVolumeListener)
        fun updateVolumeData(data: VolumeData)
        /**
         * Ensure and apply-all carry both slider values with the tap, so the values committed are
         * the view's values at that moment.
         */
        fun onClickEnsureBtn(videoVolumeValue: Double, globalSoundValue: Double)
        fun onClickCancelBtn()
        fun onClickApplyAllBtn(videoVolumeValue: Double, globalSoundValue: Double)
        /**
         * The adjust calls stream values during a drag, and the Finish variants mark where the
         * drag ends.
         */
        fun onAdjustVideoVolume(progress: Double)
        fun onAdjustVideoVolumeFinish(progress: Double)
        fun onAdjustGlobalSound(progress: Double)
        fun onAdjustGlobalSoundFinish(progress: Double)
    }

    interface IVolumePanelUI : IBaseUI<IVolumePresenter?> {
        fun updateVideoVolume(progress: Int)
        fun updateGlobalSound(progress: Int)
        fun updateVideoVolumeTips(tips: String)
        fun updateGlobalSoundTips(tips: String)
        /**
         * Lets the view hide the scene-sound slider and leave only the music one.
         */
        fun setVideoVolumeVisible(visible: Boolean)
        fun setApplyAllBtnVisible(visible: Boolean)
        fun setPanelVisible(visible: Boolean, listener: Animation.AnimationListener?)
    }
}
