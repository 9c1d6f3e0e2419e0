package com.tencent.intoo.template.volume.presenter

import android.media.MediaExtractor
import android.text.TextUtils
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.wrap.sdk.AppContextHolder as AppContextHolder2
import com.tencent.intoo.module.main.R
import com.tencent.intoo.story.codec.selectAudioTrack
import com.tencent.intoo.template.editor.ITemplateContract
import com.tencent.intoo.template.editor.report.EditorReport
import com.tencent.intoo.template.volume.IVolumeContract
import com.tencent.intoo.template.volume.OnVolumeListener
import com.tencent.intoo.template.volume.data.VolumeData
import com.tencent.karaoke.ui.toast.ToastUtil

class VolumePresenter(private val volumeUI: IVolumeContract.IVolumePanelUI) : IVolumeContract.IVolumePresenter {

    companion object {
        private const val TAG = "VolumePresenter"
    }

    private var videoVolume: Int = 0
    private var globalSound: Int = 0

    private var volumeData: VolumeData? = null

    private var listener: OnVolumeListener? = null

    /**
     * Stays true until updateVolumeData has checked the material, so no toast appears before data
     * arrives.
     */
    private var hasAudioTrack: Boolean = true

    init {
        volumeUI.setPresenter(this)
    }

    override fun setPanelVisible(panel: Int) {
        // The panel is shown only for id 4 and is hidden for every other id.
        volumeUI.setPanelVisible(panel == 4, null)
    }

    override fun setOnSingleVolumeListener(listener: OnVolumeListener) {
        this.listener = listener
    }

    override fun updateVolumeData(data: VolumeData) {
        volumeData = data
        videoVolume = volumeData?.materialInfo?.volume ?: 0
        globalSound = volumeData?.bgmVolume ?: 0
        val materialPath = volumeData?.materialInfo?.path ?: ""
        hasAudioTrack = checkHasAudioTrack(materialPath)

        LogUtil.i(TAG, "updateVolumeData mInitVideoVolume: $videoVolume, mInitGlobalSound: $globalSound, mHasAudioTrack: $hasAudioTrack")
        if (volumeData?.materialInfo?.isVideo == true) {
            volumeUI.updateVideoVolume(videoVolume)
            volumeUI.setVideoVolumeVisible(true)
            volumeUI.setApplyAllBtnVisible(true)
            volumeUI.updateVideoVolumeTips(AppContextHolder2.getString(R.string.editor_current_video_original))
        } else {
            // Non-video materials show a zero, hidden video slider. The stored videoVolume still
            // keeps the material's value.
            volumeUI.updateVideoVolume(0)
            volumeUI.setVideoVolumeVisible(false)
            volumeUI.setApplyAllBtnVisible(false)
        }

        volumeUI.updateGlobalSoundTips(AppContextHolder2.getString(R.string.editor_global_background_music))
        volumeUI.updateGlobalSound(volumeData?.bgmVolume ?: 0)
    }

    override fun onClickEnsureBtn(videoVolumeValue: Double, globalSoundValue: Double) {
        volumeData?.materialInfo?.let { info ->
            videoVolume = (videoVolumeValue * 100).toInt()
            globalSound = (globalSoundValue * 100).toInt()
            LogUtil.i(TAG, "onClickEnsureBtn, videoVolumeValue: $videoVolume, globalSoundValue: $globalSound")

            listener?.doHandleSceneVolume(info, videoVolume, globalSound)
        }

        // Runs even when no material is set. In that case it reports the unchanged baseline
        // values.
        EditorReport.reportVolumeConfirm(globalSound.toString(), videoVolume.toString())
    }

    override fun onClickCancelBtn() {
        volumeData?.materialInfo?.let { info ->
            LogUtil.i(TAG, "onClickCancelBtn, mInitVideoVolume: $videoVolume, mInitGlobalSound: $globalSound")

            // Resends the baseline values, which are the values from updateVolumeData or the last
            // confirm or apply-all. Live drags in onAdjustVideoVolume have already written
            // info.volume, so this call is what reverts the preview.
            listener?.doHandleSceneVolume(info, videoVolume, globalSound)
        } ?: run {
            LogUtil.i(TAG, "onClickCancelBtn failed.")
        }
    }

    override fun onClickApplyAllBtn(videoVolumeValue: Double, globalSoundValue: Double) {
        // Moves the baseline, so a cancel after apply-all keeps these values instead of the
        // earlier ones.
        videoVolume = (videoVolumeValue * 100).toInt()
        globalSound = (globalSoundValue * 100).toInt()

        LogUtil.i(TAG, "onClickApplyAllBtn, mInitVideoVolume: $videoVolume, mInitGlobalSound: $globalSound")

        listener?.doApplyAllSceneVolume(videoVolume, globalSound)
    }

    override fun onPressBack() {
        LogUtil.i(TAG, "onPressBack")
        onClickCancelBtn()
    }

    override fun onAdjustVideoVolume(progress: Double) {
        val volume = (progress * 100).toInt()
        LogUtil.d(TAG, "onAdjustVideoVolume volume: $volume")
        // Only the material's volume changes here, not videoVolume. The baseline stays untouched,
        // so a later cancel can restore it.
        volumeData?.materialInfo?.let { info ->
            info.volume = volume
            listener?.adjustMaterialVolume(info, volume)
        }
    }

    override fun onAdjustVideoVolumeFinish(progress: Double) {
        onAdjustVideoVolume(progress)
        EditorReport.reportVolumeAdjust()

        // The slider change is still applied, and the toast only tells the user that nothing will
        // be heard.
        if (!hasAudioTrack) {
            ToastUtil.show(AppContextHolder2.getString(R.string.current_video_no_audio))
        }
    }

    override fun onAdjustGlobalSound(progress: Double) {
        val volume = (progress * 100).toInt()
        LogUtil.d(TAG, "onAdjustGlobalSound volume: $volume")
        listener?.adjustBgmVolume(volume)
    }

    override fun onAdjustGlobalSoundFinish(progress: Double) {
        onAdjustGlobalSound(progress)
        EditorReport.reportVolumeAdjust()
    }

    override fun setTemplatePresenter(presenter: ITemplateContract.ITemplatePresenter?) {}

    /**
     * Returns false for an empty path, a source that cannot be opened, or a source with no audio
     * track. The extractor is released on every path.
     */
    private fun checkHasAudioTrack(url: String): Boolean {
        if (TextUtils.isEmpty(url)) {
            LogUtil.i(TAG, "checkVideoHasAudioTrack url is empty.")
            return false
        }
        val extractor = MediaExtractor()
        try {
            extractor.setDataSource(url)
            val audioTrackIndex = extractor.selectAudioTrack()
            return audioTrackIndex != null
        } catch (e: Exception) {
            LogUtil.e(TAG, "checkVideoHasAudioTrack occurs error, release extractor", e)
        } finally {
            extractor.release()
        }
        return false
    }
}
