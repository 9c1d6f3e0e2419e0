/*
 * Connects the audio cut panel to the template editor's presenter: panel events go up to the
 * editor, and the music and progress go down to the panel. It adds no logic of its own beyond
 * showing the panel for panel 3 and treating back as cancel.
 */
package com.tencent.intoo.template.audiocut

import android.view.View
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.template.editor.ITemplateContract

/**
 * The audio cut panel's presenter (panel 3 of the template editor): hands the panel the music to
 * cut and the video's progress, and the panel's start, confirm and cancel to the editor.
 */
class AudioCutPresenter(private val mPanelUI: AudioCutPanelUI) : IAudioCutContract.IAudioCutPresenter {
    /**
     * Set later by the editor; until then, every call meant for the editor is dropped.
     */
    private var mTemplatePresenter: ITemplateContract.ITemplatePresenter? = null
    private var mMusicCutInfo: MusicCutInfo? = null

    init {
        // Registers at once, so the panel's buttons reach this presenter as soon as it exists.
        mPanelUI.setPresenter(this)
    }

    override fun setTemplatePresenter(presenter: ITemplateContract.ITemplatePresenter?) {
        mTemplatePresenter = presenter
    }

    override fun setPanelVisible(panel: Int) {
        // Every panel number other than 3 hides this panel, 0 included.
        mPanelUI.visibility = if (panel == 3) View.VISIBLE else View.GONE
    }

    override fun setMusicCutInfo(musicCutInfo: MusicCutInfo) {
        // Kept only so that back can cancel with the music last given.
        mMusicCutInfo = musicCutInfo
        mPanelUI.setMusicCutInfo(musicCutInfo)
    }

    override fun setVideoPlayOrPause(play: Boolean) {
        if (play) {
            mTemplatePresenter?.playVideoAndReport()
        } else {
            mTemplatePresenter?.pauseVideoAndReport()
        }
    }

    override fun restartVideoAndReport() {
        mTemplatePresenter?.restartVideoAndReport()
    }

    override fun startHighLight() {
        mPanelUI.startHighLight()
    }

    override fun onUpdateVideoProgress(playTime: Long, duration: Long) {
        mPanelUI.onUpdateVideoProgress(playTime, duration)
    }

    override fun onClickMusicSelectedCancel(musicCutInfo: MusicCutInfo) {
        mTemplatePresenter?.doCancelMusicCut(musicCutInfo)
    }

    override fun onClickMusicSelectedConfirm(musicCutInfo: MusicCutInfo) {
        mTemplatePresenter?.doFinishMusicCut(musicCutInfo)
    }

    override fun updateMusicCutInfo(musicCutInfo: MusicCutInfo) {
        mTemplatePresenter?.updateMusicCutInfo(musicCutInfo)
    }

    /** The panel draws no wave; the music's mid is only logged. */
    override fun prepareGetWave(musicMid: String) {
        LogUtil.i(TAG, "prepareGetWave: $musicMid")
    }

    /** Back on the panel is its cancel. */
    override fun onPressBack() {
        // Nothing happens if no music has been given yet.
        mMusicCutInfo?.let { onClickMusicSelectedCancel(it) }
    }

    companion object {
        private const val TAG = "AudioCutPresenter"
    }
}
