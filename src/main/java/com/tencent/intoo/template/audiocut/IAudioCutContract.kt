/*
 * Declares the presenter side of the audio cut panel. A MusicCutInfo is passed in to set, update,
 * confirm or cancel a cut, and prepareGetWave takes a music mid. Video progress arrives as a play
 * time together with a duration.
 */
package com.tencent.intoo.template.audiocut

import com.tencent.intoo.template.editor.IBasePanelPresenter

/** The audio cut panel: choose where the music starts under the video. */
interface IAudioCutContract {
    interface IAudioCutPresenter : IBasePanelPresenter {
        fun setVideoPlayOrPause(play: Boolean)
        fun restartVideoAndReport()
        fun startHighLight()
        fun onUpdateVideoProgress(playTime: Long, duration: Long)
        fun setMusicCutInfo(musicCutInfo: MusicCutInfo)
        fun onClickMusicSelectedCancel(musicCutInfo: MusicCutInfo)
        fun prepareGetWave(musicMid: String)
        fun onClickMusicSelectedConfirm(musicCutInfo: MusicCutInfo)
        fun updateMusicCutInfo(musicCutInfo: MusicCutInfo)
    }
}
